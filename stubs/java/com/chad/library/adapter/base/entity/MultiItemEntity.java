// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), not served by any registry here.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

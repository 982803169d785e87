// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), not served by any registry here.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}

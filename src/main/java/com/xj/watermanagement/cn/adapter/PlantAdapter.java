/*
 * Shows PlantBeanParent rows (type 0) with a name and an arrow, which expand to PlantBeanChildren
 * rows (type 1) that show a name. Parent taps only expand or collapse the group through the
 * library, while child taps go to the optional ClickCallBack with the tapped child. The
 * constructor maps both types to their layouts and keeps the callback for those child clicks.
 */
package com.xj.watermanagement.cn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.PlantBeanChildren;
import com.xj.watermanagement.cn.bean.PlantBeanParent;

import java.util.List;

public class PlantAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Null is allowed, and child clicks then do nothing.
     */
    private ClickCallBack clickCallBack;

    public PlantAdapter(List<MultiItemEntity> data, ClickCallBack clickCallBack) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_plant_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_plant_children);
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final PlantBeanParent plantParent = (PlantBeanParent) item;
                helper.setText(R.id.tv_name, plantParent.getName());
                helper.setImageResource(R.id.iv_arrow, plantParent.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // The position is fetched on each tap because expanding or collapsing
                            // other groups moves this row.
                            int pos = helper.getAdapterPosition();
                            if (plantParent.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final PlantBeanChildren plantChildren = (PlantBeanChildren) item;
                helper.setText(R.id.tv_name2, plantChildren.getName());

                // Set again on each bind because holders are recycled, so the callback always gets
                // the child currently shown.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBack != null) {
                            clickCallBack.clickCallBack(plantChildren);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Only child rows call this, and parents never reach it.
     */
    public interface ClickCallBack {
        void clickCallBack(PlantBeanChildren object);
    }
}

/*
 * Shows an expandable list of CostInfoBeanParent rows (type 0), each with a time, an amount and an
 * arrow, over CostInfoBeanChildren rows (type 1) that spell out one record's fields. The
 * constructor maps each type to its layout, and convert binds a row by its holder's view type.
 * Tapping a parent toggles it through the library's expand and collapse, which insert or remove
 * its children right after it; children have no click handling.
 */
package com.xj.watermanagement.cn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.CostInfoBeanChildren;
import com.xj.watermanagement.cn.bean.CostInfoBeanParent;

import java.util.List;

public class CostInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public CostInfoAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_costinfo_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_costinfo_children);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CostInfoBeanParent costParent = (CostInfoBeanParent) item;
                helper.setText(R.id.tv_time, costParent.getTime());
                helper.setText(R.id.tv_money, costParent.getMoney());
                // The arrow follows the parent's expanded flag as it stands when the row is bound:
                // down when open, right when closed.
                helper.setImageResource(R.id.iv_arrow, costParent.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                // The listener is set again on each bind because holders are reused, and it
                // captures this bind's bean so the toggle acts on the right parent.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        if (costParent.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final CostInfoBeanChildren costChildren = (CostInfoBeanChildren) item;
                helper.setText(R.id.ttmc, costChildren.getTtmc());
                helper.setText(R.id.address, costChildren.getAddress());
                helper.setText(R.id.crop, costChildren.getCrops());
                helper.setText(R.id.acreage, costChildren.getAcreage());
                helper.setText(R.id.bill, costChildren.getBill());
                helper.setText(R.id.sum, costChildren.getSum());
                helper.setText(R.id.jsgc, costChildren.getProcess());
                helper.setText(R.id.jsgcsm, costChildren.getProcessInfo());
                helper.setText(R.id.money, costChildren.getMoney());
                helper.setText(R.id.time, costChildren.getTime());
                break;
        }
    }

}

/*
 * Shows expandable cost rows: CostBeanParent rows (type 0) carry a name, an icon and an arrow, and
 * CostBeanChildren rows (type 1) carry a name and an amount. A parent whose own type is 2 expands
 * or collapses on tap, while any other parent is handed to the caller instead. Every tap is
 * reported through the optional ClickCallBack, whose third argument tells the three cases apart.
 */
package com.xj.watermanagement.cn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.CostBeanChildren;
import com.xj.watermanagement.cn.bean.CostBeanParent;

import java.util.List;

public class CostAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * May be null, and every use checks it first, so without a callback taps only expand or
     * collapse.
     */
    private ClickCallBack clickCallBack;

    public CostAdapter(List<MultiItemEntity> data, ClickCallBack clickCallBack) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_cost_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_cost_children);
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CostBeanParent costParent = (CostBeanParent) item;
                helper.setText(R.id.tv_name, costParent.getName());
                helper.setImageResource(R.id.iv_arrow, costParent.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                // The parent's own type picks the icon: ns for type 2, the expandable kind, and nz
                // for every other value.
                if (costParent.getType() == 2) {
                    helper.setImageResource(R.id.iv, R.mipmap.ns);
                } else {
                    helper.setImageResource(R.id.iv, R.mipmap.nz);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (costParent.getType() == 2) {
                            // Read when tapped, because earlier expansions shift this row's
                            // position.
                            int pos = helper.getAdapterPosition();
                            if (costParent.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }

                            if (clickCallBack != null) {
                                // Reports case 1 after the toggle has run, passing no object and
                                // only the parent's year.
                                clickCallBack.clickCallBack(null, costParent.getYear(), 1);
                            }
                        } else {
                            if (clickCallBack != null) {
                                // Reports case 3: the non-expandable parent itself, with no year.
                                clickCallBack.clickCallBack(costParent, null, 3);
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final CostBeanChildren costChildren = (CostBeanChildren) item;
                helper.setText(R.id.tv_name2, costChildren.getName());
                helper.setText(R.id.tv_money, costChildren.getMoney());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBack != null) {
                            // Reports case 2: the tapped child, with no year.
                            clickCallBack.clickCallBack(costChildren, null, 2);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Receives row taps. Type is 1 for toggling an expandable parent, 2 for a child and 3 for a
     * parent of another type, and only case 1 fills in year.
     */
    public interface ClickCallBack {
        void clickCallBack(Object object, String year, int type);
    }
}

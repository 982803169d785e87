/*
 * Shows a two-level expandable list: Cost2Parent rows (type 0) carry a time, a cost and an arrow,
 * and Cost2Children rows (type 1) carry order details. The constructor ties each type to its
 * layout, and convert fills a row according to the view type the library reports for its holder.
 * Tapping a parent row toggles it through the library's expand and collapse, which insert or
 * remove its children directly below it.
 */
package com.xj.watermanagement.cn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.Cost2Children;
import com.xj.watermanagement.cn.bean.Cost2Parent;

import java.util.List;

public class Cost2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must equal the item type each bean reports, because convert casts by view type
     * and a mismatch throws a ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public Cost2Adapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_cost2_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_cost2_children);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Cost2Parent cost2Parent = (Cost2Parent) item;
                helper.setText(R.id.tv_time, cost2Parent.getFstime());
                helper.setText(R.id.tv_money, cost2Parent.getCost());
                helper.setImageResource(R.id.iv_arrow, cost2Parent.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing rows above shifts where this row sits.
                        int pos = helper.getAdapterPosition();
                        if (cost2Parent.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final Cost2Children cost2Children = (Cost2Children) item;
                helper.setText(R.id.ddh, cost2Children.getOrderid());
                helper.setText(R.id.wpmc, cost2Children.getName());
                helper.setText(R.id.dj, cost2Children.getPrice());
                helper.setText(R.id.je, cost2Children.getAmount());
                helper.setText(R.id.ddrq, cost2Children.getTime());
                helper.setText(R.id.fhrq, cost2Children.getFstime());
                break;
        }
    }
}

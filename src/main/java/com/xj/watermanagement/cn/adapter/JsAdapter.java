/*
 * Shows JSInfoParent rows (type 0), labelled by date and marked with an arrow, each expanding to
 * JSInfoChildren rows (type 1) that list a record's numbers, names and figures. The constructor
 * links each type to its layout, and convert picks the binding by the holder's view type. A tap on
 * a parent flips it between expanded and collapsed through the library, and child rows take no
 * clicks.
 */
package com.xj.watermanagement.cn.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.JSInfoChildren;
import com.xj.watermanagement.cn.bean.JSInfoParent;

import java.util.List;

public class JsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must equal the item type each bean reports, because convert casts by view type
     * and a mismatch throws a ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public JsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_js_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_js_children);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final JSInfoParent jsParent = (JSInfoParent) item;
                helper.setImageResource(R.id.iv_arrow, jsParent.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);
                helper.setText(R.id.tv_time, jsParent.getC_date());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taken when tapped rather than when bound, because rows inserted or
                        // removed above move this one.
                        int pos = helper.getAdapterPosition();
                        if (jsParent.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final JSInfoChildren jsChildren = (JSInfoChildren) item;
                helper.setText(R.id.dfdj,jsChildren.getCash_no());
                helper.setText(R.id.jsdh,jsChildren.getSell_no());
                helper.setText(R.id.jgqy,jsChildren.getFac_name());
                helper.setText(R.id.jszl,jsChildren.getC_zl());
                helper.setText(R.id.jsdj,jsChildren.getC_dj());
                helper.setText(R.id.jsje,jsChildren.getC_je());
                helper.setText(R.id.dj,jsChildren.getC_level());
                helper.setText(R.id.pz,jsChildren.getC_type());
                helper.setText(R.id.hz,jsChildren.getC_hz());
                helper.setText(R.id.hc,jsChildren.getC_hc());
                // Reads the child's own c_date, the same field name the parent row shows as its
                // heading.
                helper.setText(R.id.jssj,jsChildren.getC_date());
                break;
        }
    }

}

/*
 * Binds each ConsumeBean in a flat list to an item_consume_list row, showing its time and its
 * money with a yen sign in front.
 */
package com.xj.watermanagement.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.ConsumeBean;

import java.util.List;

public class ConsumeAdapter extends BaseQuickAdapter<ConsumeBean, BaseViewHolder> {
    public ConsumeAdapter(List<ConsumeBean> list) {
        // Every row uses the one item_consume_list layout, and the given list becomes the
        // adapter's data.
        super(R.layout.item_consume_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_money, "¥ " + item.getMoney());
    }
}

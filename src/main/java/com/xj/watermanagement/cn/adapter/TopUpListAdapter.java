/*
 * Binds each TopUpBean in a flat list to an item_topup_list row, showing its time and its money
 * with a yen sign in front.
 */
package com.xj.watermanagement.cn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.bean.TopUpBean;

import java.util.List;

public class TopUpListAdapter extends BaseQuickAdapter<TopUpBean, BaseViewHolder> {
    public TopUpListAdapter(List<TopUpBean> list) {
        super(R.layout.item_topup_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopUpBean item) {
        // Binding mirrors ConsumeAdapter and differs only in the bean type and the layout.
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_money, "¥ " + item.getMoney());
    }
}

/*
 * Shows one top-up record. initEventAndData styles the bar and title, then initData reads the
 * Serializable "bean" extra, which TopUpListActivity sets, and copies its money, merchant, number,
 * time, state and channel into six text views.
 */
package com.xj.watermanagement.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.TopUpBean;

public class TopUpInfoActivity extends SimpleActivity {

    @BindView(R.id.money)
    TextView tvMoney;
    @BindView(R.id.merchant)
    TextView tvMerchant;
    @BindView(R.id.idnum)
    TextView idNum;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.state)
    TextView tvState;
    @BindView(R.id.channel)
    TextView tvChannel;
    private TopUpBean bean;



    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.blue));
        setTitle("充值详情");
        initData();
    }

    private void initData() {
        // The "bean" extra is required. Without it, bean is null and the first getter call throws.
        bean = (TopUpBean) getIntent().getSerializableExtra("bean");
        // The money text is shown after a yuan sign and a space, e.g. "¥ 50".
        tvMoney.setText("¥ "+bean.getMoney());
        tvMerchant.setText(bean.getMerchant());
        idNum.setText(bean.getIdnum());
        // Uses time2, which TopUpListActivity fills from the nested "plant" object.
        tvTime.setText(bean.getTime2());
        tvState.setText(bean.getState());
        tvChannel.setText(bean.getChannel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topup_info;
    }
}

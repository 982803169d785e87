/*
 * Shows one consumption record read from the launching intent. initEventAndData colours the status
 * bar, sets the title and copies ten bean values into the bound labels, with no network call.
 */
package com.xj.watermanagement.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.ConsumeBean;

/**
 * Read-only details of one consumption record, passed by ConsumeListActivity under "bean".
 */
public class ConsumeInfoActivity extends SimpleActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.crop)
    TextView tvCrop;
    @BindView(R.id.acreage)
    TextView tvAcreage;
    @BindView(R.id.bill)
    TextView tvBill;
    @BindView(R.id.sum)
    TextView tvSum;
    /**
     * Bound to R.id.money, which is a different view from tvMoney's R.id.tv_money.
     */
    @BindView(R.id.money)
    TextView tvMoney2;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.jsgc)
    TextView tvProcess;
    @BindView(R.id.jsgcsm)
    TextView tvProcessInfo;
    private ConsumeBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_info;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("消费详情");
        // The caller must put a ConsumeBean under "bean"; if the extra is missing, bean is null
        // and the next line throws.
        bean = (ConsumeBean) getIntent().getSerializableExtra("bean");
        // Only the headline amount gets the "¥ " prefix, e.g. money "30" shows "¥ 30"; the other
        // values are shown as given.
        tvMoney.setText("¥ " + bean.getMoney());
        tvAddress.setText(bean.getAddress());
        tvCrop.setText(bean.getCrops());
        tvAcreage.setText(bean.getAcreage());
        tvBill.setText(bean.getBill());
        tvSum.setText(bean.getSum());
        // The plant's own amount and time, not the bill's.
        tvMoney2.setText(bean.getMoney2());
        tvTime.setText(bean.getTime2());
        tvProcess.setText(bean.getProcess());
        tvProcessInfo.setText(bean.getProcessInfo());
    }
}

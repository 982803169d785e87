/*
 * Shows the details of one planting record passed in the launching intent under the key "bean".
 * initEventAndData tints the status bar, sets the title and reads the bean, then initData copies
 * seven of its values into the bound text views. The layout comes from getLayoutId.
 */
package com.xj.watermanagement.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.PlantBeanChildren;

public class PlantInfoActivity extends SimpleActivity {
    private PlantBeanChildren bean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name2)
    TextView tvCrop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mj)
    TextView tvAcreage;
    @BindView(R.id.tv_land_id)
    TextView tvLandId;
    @BindView(R.id.tv_landtype)
    TextView tvLandType;
    @BindView(R.id.tv_land_name)
    TextView tvLandName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant_info;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("种植详情");
        // The sender must put a PlantBeanChildren under "bean"; if it is absent, bean is null and
        // initData fails with a NullPointerException on its first line.
        bean = (PlantBeanChildren) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData(){
        tvName.setText(bean.getName());
        tvCrop.setText(bean.getCrop());
        tvAddress.setText(bean.getAddress());
        tvAcreage.setText(bean.getAcreage());
        tvLandId.setText(bean.getLandId());
        tvLandType.setText(bean.getLandType());
        tvLandName.setText(bean.getLandName());
    }
}

/*
 * Reads the shared UserInfo once in initEventAndData and fills three labels; the two rows only
 * open other screens.
 */
package com.xj.watermanagement.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.bean.UserInfo;

/**
 * 我的档案: the user's info loaded by HomeFragment, and the way to change password and share.
 */
public class MyInfoActivity extends SimpleActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_no)
    TextView tvIdNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.blue));
        setTitle("我的档案");
        // Copied into the labels only here, so changes to the shared object after this screen
        // opens show up only when it is reopened.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        tvName.setText(userInfo.getName());
        tvPhone.setText(userInfo.getPhone());
        tvIdNo.setText(userInfo.getIdNo());
    }

    @OnClick({R.id.ll_update_pwd, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update_pwd:
                ToOtherActivity(UpdatePwdActivity.class);
                break;
            case R.id.ll_share:
                ToOtherActivity(ShareActivity.class);
                break;
        }
    }
}

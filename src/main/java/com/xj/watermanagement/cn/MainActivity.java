package com.xj.watermanagement.cn;

import android.view.View;

import butterknife.OnClick;

import com.xj.watermanagement.cn.activity.LoginActivity;
import com.xj.watermanagement.cn.base.SimpleActivity;
import com.xj.watermanagement.cn.fragment.BankFragment;
import com.xj.watermanagement.cn.fragment.HomeFragment;

/**
 * The launcher: 首页 and 建行服务 pages in fl_content, switched by the two tabs.
 */
public class MainActivity extends SimpleActivity {

    private HomeFragment homeFragment;
    /**
     * Created together with the home page, so it is registered on EventBus before the user's info
     * arrives.
     */
    public BankFragment bankFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // No server chosen yet means nobody can be logged in; BankFragment also needs a server.
        if (MyApplication.getInstance().getCheckedIp().isEmpty()) {
            ToOtherActivity(LoginActivity.class);
            finish();
            return;
        }
        homeFragment = new HomeFragment();
        bankFragment = new BankFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, bankFragment)
                .hide(bankFragment)
                .commit();
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                getSupportFragmentManager().beginTransaction()
                        .show(homeFragment)
                        .hide(bankFragment)
                        .commit();
                break;
            case R.id.tv_tab_bank:
                getSupportFragmentManager().beginTransaction()
                        .show(bankFragment)
                        .hide(homeFragment)
                        .commit();
                break;
        }
    }
}

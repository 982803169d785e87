/*
 * Shows the share screen: initEventAndData tints the status bar blue and sets its title, and
 * getLayoutId names the layout it uses.
 */
package com.xj.watermanagement.cn.activity;

import com.jaeger.library.StatusBarUtil;
import com.xj.watermanagement.cn.R;
import com.xj.watermanagement.cn.base.SimpleActivity;

public class ShareActivity extends SimpleActivity {


    @Override
    protected void initEventAndData() {
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.blue));
        setTitle("分享APP");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }
}

/*
 * Base activity whose onCreate sets the subclass's layout, binds its ButterKnife views and then
 * calls initEventAndData, so bound views are ready when that hook runs. It owns at most one
 * progress dialog, shown and removed through showDialog and cancelDialog. onDestroy dismisses that
 * dialog and releases the view bindings before the activity is destroyed.
 */
package com.xj.watermanagement.cn.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xj.watermanagement.cn.widget.ToastUtils;

/**
 * Base of every screen: sets the layout, binds the views, then hands over to initEventAndData.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    /**
     * Shows the loading dialog; a second call while it shows does nothing.
     */
    public void showDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void cancelDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the next showDialog builds a fresh dialog.
        progressDialog = null;
    }

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    public void ToOtherActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        cancelDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

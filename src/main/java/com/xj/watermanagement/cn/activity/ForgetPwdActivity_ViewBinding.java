/*
 * Ties the views of the forgot-password layout to fields of ForgetPwdActivity and sends taps on
 * the login button, show-password icon, back text, code text and address row to the activity's
 * single onViewClicked. The constructor finds each view by id, casts it and stores it on the
 * activity. It keeps the clickable views so it can attach their listeners. unbind later clears
 * both the activity fields and those listeners, and it may run only once.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared.
     */
    private ForgetPwdActivity target;

    /**
     * These views are kept here so unbind can detach their listeners after the activity's own
     * fields have been nulled; llAddressView has no activity field at all.
     */
    private View btnLoginView;
    private View ivShowPwdView;
    private View tvBackView;
    private View tvCodeView;
    private View llAddressView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type, and the quoted
        // description names the field in that error.
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The view is looked up once as a plain View and then cast, so the same instance serves
        // both as the btnLogin field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // Every click listener here forwards to the same onViewClicked, which must tell the
        // sources apart by view id; the debouncing base class filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'ivShowPwd' and method 'onViewClicked'");
        target.ivShowPwd = Utils.castView(view, R.id.iv_pwd_show, "field 'ivShowPwd'", ImageView.class);
        ivShowPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRegister1 = Utils.findRequiredViewAsType(source, R.id.ll_register1, "field 'llRegister1'", LinearLayout.class);
        target.llRegister2 = Utils.findRequiredViewAsType(source, R.id.ll_register2, "field 'llRegister2'", LinearLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // ll_address is bound only for its click and gets no field on the activity, so the
        // listener view is the only reference kept.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind fails fast rather than touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUser = null;
        target.etUserNum = null;
        target.etPhone = null;
        target.etCode = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.ivShowPwd = null;
        target.tvBack = null;
        target.tvCode = null;
        target.llRegister1 = null;
        target.llRegister2 = null;
        target.tv_address = null;

        // Listeners are removed because each anonymous listener captures the activity; leaving
        // them would keep it reachable from the views.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivShowPwdView.setOnClickListener(null);
        ivShowPwdView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
    }
}

/*
 * Wires up RegisterActivity's views. The constructor looks up thirteen fields by id and attaches a
 * debouncing click listener to five views, all of which call onViewClicked, where the activity
 * tells them apart by view id. A view that is both a field and a click target is found once and
 * then cast. Each clicked view is also kept here so unbind can remove its listener. unbind clears
 * the target first, so a second call throws, then nulls every field and listener reference.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The five views with click listeners, held only so unbind can detach them.
     */
    private View tvCodeView;
    private View ivShowPwdView;
    private View ivShowPwdConfirmView;
    private View btnNextView;
    private View llAddressView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, which holds the layout only after the activity
        // has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View view;
        // One lookup serves both the field and the listener. The message names both uses, so a
        // missing id reports both.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has handled it. This keeps a double tap from sending a request twice.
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
        view = Utils.findRequiredView(source, R.id.iv_pwd_show_confirm, "field 'ivShowPwdConfirm' and method 'onViewClicked'");
        target.ivShowPwdConfirm = Utils.castView(view, R.id.iv_pwd_show_confirm, "field 'ivShowPwdConfirm'", ImageView.class);
        ivShowPwdConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRegister1 = Utils.findRequiredViewAsType(source, R.id.ll_register1, "field 'llRegister1'", LinearLayout.class);
        target.llRegister2 = Utils.findRequiredViewAsType(source, R.id.ll_register2, "field 'llRegister2'", LinearLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // ll_address has no field in the activity; only its listener is bound and remembered here.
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUser = null;
        target.etUserNum = null;
        target.etCode = null;
        target.etPassword = null;
        target.etConfirmPwd = null;
        target.etPhone = null;
        target.tvCode = null;
        target.ivShowPwd = null;
        target.ivShowPwdConfirm = null;
        target.btnNext = null;
        target.llRegister1 = null;
        target.llRegister2 = null;
        target.tv_address = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity through
        // the captured final target.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        ivShowPwdView.setOnClickListener(null);
        ivShowPwdView = null;
        ivShowPwdConfirmView.setOnClickListener(null);
        ivShowPwdConfirmView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
    }
}

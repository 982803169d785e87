/*
 * Connects UpdatePwdActivity's annotated fields and click handler to its layout. The constructor
 * looks each view up by id under source, casts it and stores it on the activity. For the four
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked.
 * Those four views are kept here so unbind can detach their listeners and clear every reference;
 * unbind may succeed only once per instance.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UpdatePwdActivity target;

  /**
   * Held only so unbind can remove the click listener each view received.
   */
  private View btnConfirmView;
  private View ivShowPwdView;
  private View ivShowPwd2View;
  private View ivShowPwd3View;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EditText.class);
    // Looked up once and reused for both the field cast and the listener, so the same instance
    // ends up in btnConfirmView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // All four listeners call the same onViewClicked, which tells the source apart by view id.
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
    view = Utils.findRequiredView(source, R.id.iv_pwd_show2, "field 'ivShowPwd2' and method 'onViewClicked'");
    target.ivShowPwd2 = Utils.castView(view, R.id.iv_pwd_show2, "field 'ivShowPwd2'", ImageView.class);
    ivShowPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_show3, "field 'ivShowPwd3' and method 'onViewClicked'");
    target.ivShowPwd3 = Utils.castView(view, R.id.iv_pwd_show3, "field 'ivShowPwd3'", ImageView.class);
    ivShowPwd3View = view;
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
    UpdatePwdActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvCode = null;
    target.etPwdOld = null;
    target.btnConfirm = null;
    target.ivShowPwd = null;
    target.ivShowPwd2 = null;
    target.ivShowPwd3 = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the activity
    // through them.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    ivShowPwd2View.setOnClickListener(null);
    ivShowPwd2View = null;
    ivShowPwd3View.setOnClickListener(null);
    ivShowPwd3View = null;
  }
}

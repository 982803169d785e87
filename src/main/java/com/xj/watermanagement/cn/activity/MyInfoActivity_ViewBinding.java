/*
 * Assigns three TextView fields and wires two row views to onViewClicked through debounced
 * listeners. The rows are kept in binder fields, not activity fields, so unbind can detach them
 * after clearing the three labels.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

/**
 * Binds MyInfoActivity's three info fields and sends clicks on ll_update_pwd and ll_share to
 * onViewClicked. unbind undoes all of it.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * The only references to ll_update_pwd and ll_share; unbind needs them to remove the listeners.
   */
  private View llUpdatePwdView;
  private View llShareView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The decor view root means this must run once the layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required and type-checked: a missing id or a non-TextView throws IllegalStateException
    // naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'onViewClicked'");
    llUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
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
    // The check on target turns a second unbind into an exception rather than a null dereference
    // on the cleared views.
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvIdNo = null;

    llUpdatePwdView.setOnClickListener(null);
    llUpdatePwdView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}

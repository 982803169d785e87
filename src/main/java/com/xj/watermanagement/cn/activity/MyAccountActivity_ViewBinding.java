/*
 * The three clickable views have no fields in MyAccountActivity, so this binder keeps them itself
 * and unbind can remove their listeners. The two labels become activity fields and are cleared in
 * the same call.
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
 * Binds MyAccountActivity's account and balance labels and sends clicks on btn_pay,
 * ll_topup_list and ll_consume_list to onViewClicked. unbind undoes all of it.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View btnPayView;
  private View llTopupListView;
  private View llConsumeListView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Decor view as root: run after setContentView, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Found as a plain View because only the listener is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor argument, not the field; unbind removes this
        // listener, so clicks stop after it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topup_list, "method 'onViewClicked'");
    llTopupListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consume_list, "method 'onViewClicked'");
    llConsumeListView = view;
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
    // Reading target into a local before nulling it lets the fields be cleared, and makes a repeat
    // call throw at the check.
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvBalance = null;

    // Listeners are removed before the references are dropped; the other order would leave nothing
    // to call setOnClickListener on.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llTopupListView.setOnClickListener(null);
    llTopupListView = null;
    llConsumeListView.setOnClickListener(null);
    llConsumeListView = null;
  }
}

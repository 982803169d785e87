/*
 * Connects TopUpActivity's layout to its fields and click handler. The constructor looks up three
 * views into the activity's fields and gives the two choice rows and the confirm button debounced
 * listeners that all call onViewClicked. unbind reverses both steps. A required id missing from
 * the layout makes Utils throw, and the error text names the field or method.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View rlCupView;

  private View rlCcbView;

  private View btnConfirmView;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.rbCup = Utils.findRequiredViewAsType(source, R.id.rb_cup, "field 'rbCup'", ImageView.class);
    target.rbCcb = Utils.findRequiredViewAsType(source, R.id.rb_ccb, "field 'rbCcb'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_cup, "method 'onViewClicked'");
    rlCupView = view;
    // A debounced listener ignores rapid repeat taps, so a double tap on confirm does not post
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ccb, "method 'onViewClicked'");
    rlCcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    TopUpActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCup = null;
    target.rbCcb = null;
    target.etMoney = null;

    // Detaching the listeners drops the references from the views back to the activity.
    rlCupView.setOnClickListener(null);
    rlCupView = null;
    rlCcbView.setOnClickListener(null);
    rlCcbView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

/*
 * Connects TopUpInfoActivity's layout to its six text fields. The constructor finds each required
 * view by id and casts it to TextView, and unbind clears the fields again. A missing id or a view
 * of a different type makes Utils throw, and the error names the field.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class TopUpInfoActivity_ViewBinding implements Unbinder {
  private TopUpInfoActivity target;

  @UiThread
  public TopUpInfoActivity_ViewBinding(TopUpInfoActivity target) {
    // Without an explicit root, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpInfoActivity_ViewBinding(TopUpInfoActivity target, View source) {
    this.target = target;

    // Each view id maps to one field, e.g. R.id.idnum fills idNum.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'tvMerchant'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.idnum, "field 'idNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.state, "field 'tvState'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpInfoActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views after unbinding.
    target.tvMoney = null;
    target.tvMerchant = null;
    target.idNum = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvChannel = null;
  }
}

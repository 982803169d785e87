/*
 * Fills ConsumeInfoActivity's ten TextView fields from a root view and clears them again in
 * unbind. Each lookup is required and type-checked, so a missing id, or a view that is not a
 * TextView, throws while binding.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

/**
 * ButterKnife binding for ConsumeInfoActivity; it has only view fields and no click listeners.
 */
public class ConsumeInfoActivity_ViewBinding implements Unbinder {
  private ConsumeInfoActivity target;

  @UiThread
  public ConsumeInfoActivity_ViewBinding(ConsumeInfoActivity target) {
    // Decor view as root: call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeInfoActivity_ViewBinding(ConsumeInfoActivity target, View source) {
    this.target = target;

    // Each string names the field in the exception message if the lookup fails.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvCrop = Utils.findRequiredViewAsType(source, R.id.crop, "field 'tvCrop'", TextView.class);
    target.tvAcreage = Utils.findRequiredViewAsType(source, R.id.acreage, "field 'tvAcreage'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'tvBill'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'tvSum'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.jsgc, "field 'tvProcess'", TextView.class);
    target.tvProcessInfo = Utils.findRequiredViewAsType(source, R.id.jsgcsm, "field 'tvProcessInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing after the field is nulled, and the
    // nulled field makes any second unbind throw.
    ConsumeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected with the layout instead of living on
    // through the activity.
    target.tvMoney = null;
    target.tvAddress = null;
    target.tvCrop = null;
    target.tvAcreage = null;
    target.tvBill = null;
    target.tvSum = null;
    target.tvMoney2 = null;
    target.tvTime = null;
    target.tvProcess = null;
    target.tvProcessInfo = null;
  }
}

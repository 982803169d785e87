/*
 * Assigns Cost2Activity's recyclerView from the rv_list view and releases it in unbind; it
 * attaches no listeners.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

/**
 * ButterKnife binding for Cost2Activity; it binds only the list and has no click listeners.
 */
public class Cost2Activity_ViewBinding implements Unbinder {
  private Cost2Activity target;

  @UiThread
  public Cost2Activity_ViewBinding(Cost2Activity target) {
    // Uses the decor view as root, so it only works after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Cost2Activity_ViewBinding(Cost2Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cost2Activity target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Looks up both tab views under a root view, gives each a debouncing click listener that calls
 * back through the captured activity, and keeps the two views in its own fields. Both lookups are
 * required, so building the binder before the activity's layout is set throws.
 */
package com.xj.watermanagement.cn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Sends clicks on the two tabs to MainActivity.onViewClicked. unbind detaches them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners; MainActivity has no fields for the tabs.
   */
  private View tvTabHomeView;
  private View tvTabBankView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "method 'onViewClicked'");
    tvTabHomeView = view;
    // Debounced: a tap that arrives before the previous click's re-enable has run on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_bank, "method 'onViewClicked'");
    tvTabBankView = view;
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
    // Nulling target first makes a second unbind fail here instead of touching views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabBankView.setOnClickListener(null);
    tvTabBankView = null;
  }
}

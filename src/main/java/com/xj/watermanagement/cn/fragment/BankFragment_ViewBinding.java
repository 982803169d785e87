/*
 * Connects the three click targets of BankFragment's layout to its onViewClicked. The constructor
 * looks up each view by id, keeps a reference to it and installs a debouncing listener that passes
 * the clicked view along. unbind removes the listeners and drops the references, and it may run
 * only once.
 */
package com.xj.watermanagement.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

/**
 * Butterknife框架 绑定视图控件 持有引用不用每次都写findviewById的状态
 */
public class BankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private BankFragment target;

  private View tvZxView;

  private View tvKfView;

  private View tvApplyView;

  @UiThread
  public BankFragment_ViewBinding(final BankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_zx, "method 'onViewClicked'");
    tvZxView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap cannot
    // open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    tvKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    tvApplyView = view;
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
    // A second unbind call fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    tvZxView.setOnClickListener(null);
    tvZxView = null;
    tvKfView.setOnClickListener(null);
    tvKfView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}

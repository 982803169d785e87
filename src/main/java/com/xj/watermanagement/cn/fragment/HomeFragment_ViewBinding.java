/*
 * Binds HomeFragment's views. The constructor looks up tvAddress and writes it straight into the
 * fragment's field. Then, for each of the eight tiles, it stores the view and installs a
 * debouncing listener that passes clicks to onViewClicked. unbind clears the field, the listeners
 * and the stored views, and a second call throws.
 */
package com.xj.watermanagement.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

/**
 * Butterknife框架 绑定视图控件 持有引用不用每次都写findviewById的状态
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private HomeFragment target;

  private View llMyInfoView;

  private View llMyAccountView;

  private View llPlantView;

  private View llCostView;

  private View llJsView;

  private View llBankZxView;

  private View llBankKfView;

  private View llBankApplyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Checks that the view is a TextView and throws if the id is missing or the type does not
    // match, so tvAddress is set before initEventAndData runs.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Each tile's view is kept in its own field so unbind can later remove exactly this listener.
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onViewClicked'");
    llMyInfoView = view;
    // The debouncing wrapper ignores rapid repeat taps, so a double tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_account, "method 'onViewClicked'");
    llMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plant, "method 'onViewClicked'");
    llPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cost, "method 'onViewClicked'");
    llCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_js, "method 'onViewClicked'");
    llJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_zx, "method 'onViewClicked'");
    llBankZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_kf, "method 'onViewClicked'");
    llBankKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_apply, "method 'onViewClicked'");
    llBankApplyView = view;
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
    // Copies the target into a local before the field is cleared, so the fragment's bound field
    // can still be reset afterwards.
    HomeFragment target = this.target;
    // Throws on a second unbind instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the fragment's field so it no longer holds the view after the bindings are cleared.
    target.tvAddress = null;

    // Each tile's listener is removed before its reference is dropped, so no view keeps a path
    // back to the fragment.
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
    llMyAccountView.setOnClickListener(null);
    llMyAccountView = null;
    llPlantView.setOnClickListener(null);
    llPlantView = null;
    llCostView.setOnClickListener(null);
    llCostView = null;
    llJsView.setOnClickListener(null);
    llJsView = null;
    llBankZxView.setOnClickListener(null);
    llBankZxView = null;
    llBankKfView.setOnClickListener(null);
    llBankKfView = null;
    llBankApplyView.setOnClickListener(null);
    llBankApplyView = null;
  }
}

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
  private BankFragment target;

  private View view2131296657;

  private View view2131296639;

  private View view2131296631;

  @UiThread
  public BankFragment_ViewBinding(final BankFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zx, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    view2131296631 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}

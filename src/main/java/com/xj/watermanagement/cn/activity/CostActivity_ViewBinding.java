/*
 * Binds CostActivity's list and year label by id and routes both year buttons to its onViewClicked
 * through debounced click listeners. The one-argument constructor uses the activity's decor view
 * as the lookup root, and each lookup throws if its id is absent, naming the field or method.
 * unbind clears the activity's view fields and both listeners; a second call throws
 * IllegalStateException.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class CostActivity_ViewBinding implements Unbinder {
  private CostActivity target;

  /**
   * Kept so unbind can detach their click listeners.
   */
  private View rlLastView;
  private View rlNextView;

  @UiThread
  public CostActivity_ViewBinding(CostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostActivity_ViewBinding(final CostActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_last, "method 'onViewClicked'");
    rlLastView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap moves the year by
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onViewClicked'");
    rlNextView = view;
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
    CostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvYear = null;

    rlLastView.setOnClickListener(null);
    rlLastView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;
  }
}

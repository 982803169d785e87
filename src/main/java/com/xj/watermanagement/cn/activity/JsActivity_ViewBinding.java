/*
 * Ties JsActivity's record list and year label to their views and sends taps on the previous-year
 * and next-year rows to its onViewClicked; unbind clears the fields and the listeners, and it may
 * run only once.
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

public class JsActivity_ViewBinding implements Unbinder {
  private JsActivity target;

  private View rlLastView;
  private View rlNextView;

  @UiThread
  public JsActivity_ViewBinding(JsActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsActivity_ViewBinding(final JsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // rl_last and rl_next have no fields on the activity, so only these stored views keep the
    // listeners reachable for unbind.
    view = Utils.findRequiredView(source, R.id.rl_last, "method 'onViewClicked'");
    rlLastView = view;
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
    JsActivity target = this.target;
    // Calling unbind twice throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvYear = null;

    // Removing the listeners drops their captured reference to the activity.
    rlLastView.setOnClickListener(null);
    rlLastView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;
  }
}

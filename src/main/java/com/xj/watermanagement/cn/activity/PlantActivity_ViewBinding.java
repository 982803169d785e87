/*
 * Butter Knife binding for PlantActivity. The constructor finds the list and year views in the
 * root view and stores them in the activity's fields. It also routes clicks on the two rows
 * rl_last and rl_next to the activity's onViewClicked, which tells them apart by view id. The two
 * clicked views are kept here so unbind can detach their listeners and drop every reference.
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

public class PlantActivity_ViewBinding implements Unbinder {
    private PlantActivity target;

    private View rlLastView;
    private View rlNextView;

    @UiThread
    public PlantActivity_ViewBinding(PlantActivity target) {
        // With no root given, lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantActivity_ViewBinding(final PlantActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // and the message names the field or method it was for.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_last, "method 'onViewClicked'");
        rlLastView = view;
        // A debouncing listener lets one click through and ignores further clicks until the main
        // thread has handled it.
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
        PlantActivity target = this.target;
        // Clearing target first means a second unbind call throws here instead of touching views
        // that are already gone.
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

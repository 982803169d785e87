/*
 * Binds the seven text views of PlantInfoActivity. The constructor finds each view by id in the
 * root view, casts it to TextView and writes it straight into the activity's field. unbind nulls
 * those fields again. No listeners are attached, so the only extra state is the target reference,
 * which unbind clears first so that a repeated call throws.
 */
package com.xj.watermanagement.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xj.watermanagement.cn.R;

public class PlantInfoActivity_ViewBinding implements Unbinder {
    private PlantInfoActivity target;

    @UiThread
    public PlantInfoActivity_ViewBinding(PlantInfoActivity target) {
        // Uses the window's decor view as the root, which holds the layout only after the activity
        // has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantInfoActivity_ViewBinding(PlantInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, with the field
        // name in the message. tvCrop maps to tv_name2 and tvAcreage to tv_mj.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCrop = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvCrop'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAcreage = Utils.findRequiredViewAsType(source, R.id.tv_mj, "field 'tvAcreage'", TextView.class);
        target.tvLandId = Utils.findRequiredViewAsType(source, R.id.tv_land_id, "field 'tvLandId'", TextView.class);
        target.tvLandType = Utils.findRequiredViewAsType(source, R.id.tv_landtype, "field 'tvLandType'", TextView.class);
        target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_land_name, "field 'tvLandName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvCrop = null;
        target.tvAddress = null;
        target.tvAcreage = null;
        target.tvLandId = null;
        target.tvLandType = null;
        target.tvLandName = null;
    }
}

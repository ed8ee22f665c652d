/*
 * Binds GuideActivity's four @BindView fields to views found under a layout root and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as that root. Each
 * lookup fails with an exception that names the field if the id is missing or the view has another
 * type.
 */
package com.velmevan.jiongjia.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mActivityGuide = Utils.findRequiredViewAsType(source, R.id.activity_guide, "field 'mActivityGuide'", RelativeLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.lineDotsLl = Utils.findRequiredViewAsType(source, R.id.line_dots_ll, "field 'lineDotsLl'", LinearLayout.class);
        target.lineDots = Utils.findRequiredViewAsType(source, R.id.line_dots, "field 'lineDots'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws, because the first one sets target to null; the fields are then
        // cleared through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityGuide = null;
        target.vp = null;
        target.lineDotsLl = null;
        target.lineDots = null;
    }
}

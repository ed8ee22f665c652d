/*
 * Connects ClassificationFragment's layout views to its fields and sends clicks on the toolbar's
 * right icon to onViewClicked, undoing both in unbind. The only constructor takes a source view,
 * so the caller passes the fragment's root view. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
    private ClassificationFragment target;

    /**
     * Holds the right toolbar icon so unbind can remove its listener after the field is cleared.
     */
    private View view7f080114;

    @UiThread
    public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
        this.target = target;

        View view;
        target.mGvClass = Utils.findRequiredViewAsType(source, R.id.gv_class, "field 'mGvClass'", GridView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
        target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
        view7f080114 = view;
        // Clicks in quick succession are debounced, so one tap calls onViewClicked at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
        target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationFragment target = this.target;
        // unbind may run only once; a second call throws because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvClass = null;
        target.mIvBack = null;
        target.mTvToobarTitle = null;
        target.mIvToobarRight = null;
        target.mTvToobarRight = null;
        target.mRlToobar = null;

        view7f080114.setOnClickListener(null);
        view7f080114 = null;
    }
}

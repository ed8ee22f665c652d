/*
 * Connects the views of SelectAddressSearchActivity's layout to its fields and sends back-button
 * clicks to onViewClicked. The constructor finds each required view by id inside source, casts it
 * to the field's widget type and stores it on the target. unbind reverses this: it clears the
 * fields and the listener, and it may run only once.
 */
package com.velmevan.jiongjia.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class SelectAddressSearchActivity_ViewBinding implements Unbinder {
    private SelectAddressSearchActivity target;

    /**
     * Keeps the back button view so unbind can detach its click listener after the target's field
     * has been cleared.
     */
    private View view7f0800fa;

    @UiThread
    public SelectAddressSearchActivity_ViewBinding(SelectAddressSearchActivity target) {
        // Binds against the window's decor view, so lookups search the whole activity window; the
        // content view must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressSearchActivity_ViewBinding(final SelectAddressSearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout has no iv_back view;
        // castView below fails the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f0800fa = view;
        // The debouncing listener drops clicks that come right after an accepted one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
        target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
        target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
        target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mEdSearchAddress = Utils.findRequiredViewAsType(source, R.id.ed_search_address, "field 'mEdSearchAddress'", EditText.class);
        target.mLineTvAddress = Utils.findRequiredViewAsType(source, R.id.line_tv_address, "field 'mLineTvAddress'", LinearLayout.class);
        target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressSearchActivity target = this.target;
        // A second unbind throws rather than passing silently, because target is set to null on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvToobarTitle = null;
        target.mIvToobarRight = null;
        target.mTvToobarRight = null;
        target.mRlToobar = null;
        target.mTvAddress = null;
        target.mEdSearchAddress = null;
        target.mLineTvAddress = null;
        target.mLvAddress = null;

        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
    }
}

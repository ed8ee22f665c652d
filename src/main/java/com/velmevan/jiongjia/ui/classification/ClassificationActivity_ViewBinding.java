/*
 * Connects the views of ClassificationActivity's layout to its fields and routes clicks on six of
 * them to one handler, onViewClicked(View). The main constructor finds each required view by id
 * inside source, casts it to the field's type and assigns it. For each clickable view it also
 * keeps the view in a private field and sets a debouncing listener. unbind reverses this once: it
 * clears every target field, then detaches and drops the six kept views.
 */
package com.velmevan.jiongjia.ui.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.pull.PullToRefreshLayout;
import com.velmevan.jiongjia.view.pull.PullableRecyclerView;

public class ClassificationActivity_ViewBinding implements Unbinder {
    private ClassificationActivity target;

    /**
     * These six fields hold the clickable views, in order the back button, title, shop cart,
     * search, class row and btn_gouwuche, so unbind can remove their listeners.
     */
    private View view7f0800fa;
    private View view7f080302;
    private View view7f080111;
    private View view7f080110;
    private View view7f080133;
    private View view7f080040;

    @UiThread
    public ClassificationActivity_ViewBinding(ClassificationActivity target) {
        // Uses the activity's decor view as the search root, which covers the whole window
        // including the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
        this.target = target;

        View view;
        // mRvRight and mRefreshLayout are cast to PullableRecyclerView and PullToRefreshLayout, so
        // the layout must declare those classes or subclasses of them, not a plain RecyclerView.
        target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", PullableRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        // A missing iv_back makes findRequiredView throw, with this description in the message.
        // The same holds for every lookup in this constructor, so the layout must contain all
        // sixteen ids.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f0800fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the single handler receives p0 and must tell
                // the six clicked views apart by it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shopcart, "field 'mIvShopcart' and method 'onViewClicked'");
        target.mIvShopcart = Utils.castView(view, R.id.iv_shopcart, "field 'mIvShopcart'", ImageView.class);
        view7f080111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        view7f080110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'mLvTitle'", ListView.class);
        view = Utils.findRequiredView(source, R.id.line_class, "field 'mLineClass' and method 'onViewClicked'");
        target.mLineClass = Utils.castView(view, R.id.line_class, "field 'mLineClass'", LinearLayout.class);
        view7f080133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvSonTitle = Utils.findRequiredViewAsType(source, R.id.rv_son_title, "field 'mRvSonTitle'", RecyclerView.class);
        target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
        target.mRlGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_goods_list, "field 'mRlGoodsList'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_gouwuche, "field 'btn_gouwuche' and method 'onViewClicked'");
        target.btn_gouwuche = Utils.castView(view, R.id.btn_gouwuche, "field 'btn_gouwuche'", ImageView.class);
        view7f080040 = view;
        // As with the other five, clicks that come in quick succession after an accepted one are
        // dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.line_all = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'line_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationActivity target = this.target;
        // Guards against a second unbind: target is nulled on the first call, so calling again
        // throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the old views after unbinding.
        target.mRvLeft = null;
        target.mRvRight = null;
        target.mRefreshLayout = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvShopcart = null;
        target.mIvSearch = null;
        target.mLvTitle = null;
        target.mLineClass = null;
        target.mRvSonTitle = null;
        target.mRlTitle2 = null;
        target.mRlGoodsList = null;
        target.btn_gouwuche = null;
        target.tv_price = null;
        target.tv_pay = null;
        target.line_all = null;

        // Each listener is removed before its kept view is dropped, so a later click on a view
        // that is still attached no longer reaches the activity.
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
        view7f080302.setOnClickListener(null);
        view7f080302 = null;
        view7f080111.setOnClickListener(null);
        view7f080111 = null;
        view7f080110.setOnClickListener(null);
        view7f080110 = null;
        view7f080133.setOnClickListener(null);
        view7f080133 = null;
        view7f080040.setOnClickListener(null);
        view7f080040 = null;
    }
}

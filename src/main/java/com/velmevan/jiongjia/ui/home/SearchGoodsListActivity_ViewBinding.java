/*
 * Connects SearchGoodsListActivity to its layout. The constructor finds each bound view by id in
 * the source view, casts it and stores it in the activity's field, and for the back, cart and
 * search-text views sets a click listener that forwards to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind clears those fields and removes
 * the listeners, and it can run only once for each binding.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SearchGoodsListActivity target;

    /**
     * The clickable views are kept so unbind can remove the listeners it set on them.
     */
    private View ivBackGoodsView;
    private View ivShopcartGoodsView;
    private View tvSearchGoodsView;

    @UiThread
    public SearchGoodsListActivity_ViewBinding(SearchGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsListActivity_ViewBinding(final SearchGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming this field and method when the id is not in
        // the layout, and castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back_goods, "field 'mIvBackGoods' and method 'onViewClicked'");
        target.mIvBackGoods = Utils.castView(view, R.id.iv_back_goods, "field 'mIvBackGoods'", ImageView.class);
        ivBackGoodsView = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shopcart_goods, "field 'mIvShopcartGoods' and method 'onViewClicked'");
        target.mIvShopcartGoods = Utils.castView(view, R.id.iv_shopcart_goods, "field 'mIvShopcartGoods'", ImageView.class);
        ivShopcartGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_goods, "field 'mTvSearchGoods' and method 'onViewClicked'");
        target.mTvSearchGoods = Utils.castView(view, R.id.tv_search_goods, "field 'mTvSearchGoods'", TextView.class);
        tvSearchGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSrflFlushData = Utils.findRequiredViewAsType(source, R.id.srfl_flush_data, "field 'mSrflFlushData'", SmartRefreshLayout.class);
        target.mLlGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'mLlGoodsList'", LinearLayout.class);
        target.mRlGoodsList = Utils.findRequiredViewAsType(source, R.id.rl_goods_list, "field 'mRlGoodsList'", RelativeLayout.class);
        target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsListActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvBackGoods = null;
        target.mIvShopcartGoods = null;
        target.mMRecyclerView = null;
        target.mTvSearchGoods = null;
        target.mSrflFlushData = null;
        target.mLlGoodsList = null;
        target.mRlGoodsList = null;
        target.mRlTitle2 = null;

        // The listeners hold the activity, so they are removed from the views before the
        // references to the views are dropped.
        ivBackGoodsView.setOnClickListener(null);
        ivBackGoodsView = null;
        ivShopcartGoodsView.setOnClickListener(null);
        ivShopcartGoodsView = null;
        tvSearchGoodsView.setOnClickListener(null);
        tvSearchGoodsView = null;
    }
}

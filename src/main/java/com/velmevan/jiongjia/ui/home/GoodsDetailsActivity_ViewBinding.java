/*
 * Wires GoodsDetailsActivity's view fields to views found in its window and routes clicks on seven
 * of those views to the activity's single onViewClicked(View) handler, using ButterKnife's Utils
 * and DebouncingOnClickListener. The constructor runs on the UI thread once the layout is in
 * place. Each lookup throws IllegalStateException naming the field when the id is missing or the
 * view has another type, so a layout that drops an id fails at bind time. The seven clickable
 * views are also kept in private fields so unbind() can detach their listeners, and unbind() may
 * run only once.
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
import com.velmevan.jiongjia.view.HackyViewPager;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.jiongjia.view.MyRecyclerView;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind(), and that null is how a second unbind()
   * call is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener; the six View fields below follow
   * the same pattern for the other clickable views.
   */
  private View shopcartView;

  private View couponView;

  private View moreGoodView;

  private View moreCommentView;

  private View backView;

  private View toobarRightView;

  private View shopcart2View;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable entry: it holds the raw view from findRequiredView, which is then
    // cast for the field and given a listener.
    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", HackyViewPager.class);
    target.mTvViewpager = Utils.findRequiredViewAsType(source, R.id.tv_viewpager, "field 'mTvViewpager'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", MyListView.class);
    // Clickable views are fetched untyped and cast separately, because the plain View is needed
    // both for the listener and for the field kept for unbind(). The description names both the
    // field and the method, so a lookup error points at either.
    view = Utils.findRequiredView(source, R.id.tv_shopcart, "field 'mTvShopcart' and method 'onViewClicked'");
    target.mTvShopcart = Utils.castView(view, R.id.tv_shopcart, "field 'mTvShopcart'", TextView.class);
    shopcartView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one handler can tell which of the seven views
        // fired.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen sequence as the cart text above; each remaining clickable
    // view repeats it with its own id and storage field.
    view = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon' and method 'onViewClicked'");
    target.mLineCoupon = Utils.castView(view, R.id.line_coupon, "field 'mLineCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_good, "field 'mTvMoreGood' and method 'onViewClicked'");
    target.mTvMoreGood = Utils.castView(view, R.id.tv_more_good, "field 'mTvMoreGood'", TextView.class);
    moreGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_more_comment, "field 'mLineMoreComment' and method 'onViewClicked'");
    target.mLineMoreComment = Utils.castView(view, R.id.line_more_comment, "field 'mLineMoreComment'", LinearLayout.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as MyRecyclerView; the view at this id must be one, or castView throws.
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mTvLable'", MyRecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAdvertise = Utils.findRequiredViewAsType(source, R.id.tv_advertise, "field 'mTvAdvertise'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnitStr = Utils.findRequiredViewAsType(source, R.id.tv_unitStr, "field 'mTvUnitStr'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mLineAddCoupon = Utils.findRequiredViewAsType(source, R.id.line_addCoupon, "field 'mLineAddCoupon'", LinearLayout.class);
    target.mLvSpecification = Utils.findRequiredViewAsType(source, R.id.lv_specification, "field 'mLvSpecification'", MyListView.class);
    target.mLineComment = Utils.findRequiredViewAsType(source, R.id.line_comment, "field 'mLineComment'", LinearLayout.class);
    target.mLvImg = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'mLvImg'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
    target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    toobarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shopcart2, "field 'mTvShopcart2' and method 'onViewClicked'");
    target.mTvShopcart2 = Utils.castView(view, R.id.tv_shopcart2, "field 'mTvShopcart2'", TextView.class);
    shopcart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fetched with findRequiredView and no cast, so any view type at this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    target.mRlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    target.layout_other = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", LinearLayout.class);
    target.layout_xianshi = Utils.findRequiredViewAsType(source, R.id.layout_xianshi, "field 'layout_xianshi'", RelativeLayout.class);
    target.tv_tab_price = Utils.findRequiredViewAsType(source, R.id.tv_tab_price, "field 'tv_tab_price'", TextView.class);
    target.tv_tab_unitStr = Utils.findRequiredViewAsType(source, R.id.tv_tab_unitStr, "field 'tv_tab_unitStr'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_label = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layout_label'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second call throws here, because the first call clears this.target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity stop holding views after unbinding; any later
    // use of one of these fields fails with a NullPointerException.
    target.mViewpager = null;
    target.mTvViewpager = null;
    target.mRvGoods = null;
    target.mLvComment = null;
    target.mTvShopcart = null;
    target.mLineCoupon = null;
    target.mTvMoreGood = null;
    target.mLineMoreComment = null;
    target.mTvMoreComment = null;
    target.mIvBack = null;
    target.mTvLable = null;
    target.mTvName = null;
    target.mTvAdvertise = null;
    target.mTvPrice = null;
    target.mTvUnitStr = null;
    target.mTvOriginalPrice = null;
    target.mLineAddCoupon = null;
    target.mLvSpecification = null;
    target.mLineComment = null;
    target.mLvImg = null;
    target.mIvToobarRight = null;
    target.mRlTitle2 = null;
    target.mTvShopcart2 = null;
    target.mView = null;
    target.mImgAdd = null;
    target.mRlAdd = null;
    target.layout_other = null;
    target.layout_xianshi = null;
    target.tv_tab_price = null;
    target.tv_tab_unitStr = null;
    target.tv_title = null;
    target.layout_label = null;

    // Each listener captures the activity, so removing it from the view breaks that reference; the
    // stored View fields exist for this step.
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    moreGoodView.setOnClickListener(null);
    moreGoodView = null;
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    backView.setOnClickListener(null);
    backView = null;
    toobarRightView.setOnClickListener(null);
    toobarRightView = null;
    shopcart2View.setOnClickListener(null);
    shopcart2View = null;
  }
}

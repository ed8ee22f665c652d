/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on four of
 * those views to onViewClicked. The constructor looks up each id in the source view and throws
 * when a view is missing or of the wrong type. It also keeps the four clickable views so unbind
 * can detach their listeners. unbind clears every field and listener, and may be called only once
 * per binding.
 */
package com.velmevan.jiongjia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as used up.
   */
  private FoodDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View lineMoreCommentView;

  private View ivBackView;

  private View ivToolbarRightView;

  private View tvShopcartView;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // When no root is given, the activity's decor view is searched, which covers the whole content
    // set from its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    //寻找控件赋给变量
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", HackyViewPager.class);
    target.mTvViewpager = Utils.findRequiredViewAsType(source, R.id.tv_viewpager, "field 'mTvViewpager'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLvFood = Utils.findRequiredViewAsType(source, R.id.lv_food, "field 'mLvFood'", MyListView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", MyListView.class);
    target.mTvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    //寻找控件，赋值变量，设置点击事件
    view = Utils.findRequiredView(source, R.id.line_more_comment, "field 'mLineMoreComment' and method 'onViewClicked'");
    target.mLineMoreComment = Utils.castView(view, R.id.line_more_comment, "field 'mLineMoreComment'", LinearLayout.class);
    lineMoreCommentView = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click is still
    // being handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //寻找控件，赋值变量，设置点击事件
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuxiliaryMaterialPrice = Utils.findRequiredViewAsType(source, R.id.auxiliaryMaterialPrice, "field 'mAuxiliaryMaterialPrice'", TextView.class);
    target.mProcessPrice = Utils.findRequiredViewAsType(source, R.id.processPrice, "field 'mProcessPrice'", TextView.class);
    //寻找控件，赋值变量，设置点击事件
    view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
    target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    ivToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    //寻找控件，赋值变量，设置点击事件
    view = Utils.findRequiredView(source, R.id.tv_shopcart, "field 'mTvShopcart' and method 'onViewClicked'");
    target.mTvShopcart = Utils.castView(view, R.id.tv_shopcart, "field 'mTvShopcart'", TextView.class);
    tvShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineComment = Utils.findRequiredViewAsType(source, R.id.line_comment, "field 'mLineComment'", LinearLayout.class);
    target.mRlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    // The field is a plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.lv_cailiao = Utils.findRequiredViewAsType(source, R.id.lv_cailiao, "field 'lv_cailiao'", MyListView.class);
    target.mLvImg = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'mLvImg'", MyListView.class);
    target.layout_label = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layout_label'", LinearLayout.class);
    target.tv_titles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_titles'", TextView.class);
    target.layout_other = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", LinearLayout.class);
    target.tv_tab_price = Utils.findRequiredViewAsType(source, R.id.tv_tab_price, "field 'tv_tab_price'", TextView.class);
    target.tv_tab_unitStr = Utils.findRequiredViewAsType(source, R.id.tv_tab_unitStr, "field 'tv_tab_unitStr'", TextView.class);
    target.layout_xianshi = Utils.findRequiredViewAsType(source, R.id.layout_xianshi, "field 'layout_xianshi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    //赋值为空操作
    target.mViewpager = null;
    target.mTvViewpager = null;
    target.mTvTitle = null;
    target.mLvFood = null;
    target.mTvPrice = null;
    target.mLvComment = null;
    target.mTvMoreComment = null;
    target.mLineMoreComment = null;
    target.mIvBack = null;
    target.mAuxiliaryMaterialPrice = null;
    target.mProcessPrice = null;
    target.mIvToobarRight = null;
    target.mRlTitle2 = null;
    target.mTvShopcart = null;
    target.mLineComment = null;
    target.mRlAdd = null;
    target.mImgAdd = null;
    target.mView = null;
    target.lv_cailiao = null;
    target.mLvImg = null;
    target.layout_label = null;
    target.tv_titles = null;
    target.layout_other = null;
    target.tv_tab_price = null;
    target.tv_tab_unitStr = null;
    target.layout_xianshi = null;

    // The listeners are removed so these views no longer hold anonymous listeners that refer to
    // the activity.
    lineMoreCommentView.setOnClickListener(null);
    lineMoreCommentView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    ivToolbarRightView.setOnClickListener(null);
    ivToolbarRightView = null;

    tvShopcartView.setOnClickListener(null);
    tvShopcartView = null;
  }
}

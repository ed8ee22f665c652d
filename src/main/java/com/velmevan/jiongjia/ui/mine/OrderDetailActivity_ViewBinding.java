/*
 * Binds the order detail layout to OrderDetailActivity's fields with ButterKnife and sends taps on
 * twelve views to its one onViewClicked method, which must therefore tell them apart by view id.
 * The constructor resolves every id under a source view and fails at once on a missing or mistyped
 * one. Each clickable view is also kept in a private field here so that unbind can detach its
 * listener. unbind nulls every bound field of the activity, clears all twelve listeners and may
 * run only once.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.view.MyListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * One field per clickable view; they are held here rather than read back from the activity
   * because unbind nulls the activity's fields before removing the listeners.
   */
  private View ivBackView;
  private View tvBackGoodView;
  private View tvMoreView;
  private View tvAgainView;
  private View tvClearOrderView;
  private View tvToPayView;
  private View tvCommentView;
  private View tvDeleteOrderView;
  private View tvDeleteOrder2View;
  private View tvAgainOneView;
  private View tvTrueGoodView;
  private View btnShuomingView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the search root, so ids from anywhere in the window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView's description names both the field and the method, and that text is what
    // gets reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Every listener here forwards to target.onViewClicked. The DebouncingOnClickListener wrapper
    // drops a tap that arrives while its shared enabled flag is off, which blocks fast double
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which both finds and casts, and
    // reports the field name when either step fails.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // mRlTitle2, mIvOrderStatus and the text fields that follow get no listener here.
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // tv_back_good follows the same steps as the back icon: find it, cast it into the field, keep
    // it for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_back_good, "field 'mTvBackGood' and method 'onViewClicked'");
    target.mTvBackGood = Utils.castView(view, R.id.tv_back_good, "field 'mTvBackGood'", TextView.class);
    tvBackGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShopStr = Utils.findRequiredViewAsType(source, R.id.tv_shop_str, "field 'mTvShopStr'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mTvTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_time_str, "field 'mTvTimeStr'", TextView.class);
    // The layout id is tv_timeed while the field is mTvTimed; this line fixes the pairing, not any
    // matching of names.
    target.mTvTimed = Utils.findRequiredViewAsType(source, R.id.tv_timeed, "field 'mTvTimed'", TextView.class);
    target.mTvAddressStr = Utils.findRequiredViewAsType(source, R.id.tv_address_str, "field 'mTvAddressStr'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvGoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_number, "field 'mTvGoodNumber'", TextView.class);
    // tv_more, like the other clickable texts, reaches onViewClicked, and that method's switch on
    // id decides which action runs.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast is to MyListView directly, so the layout must hold that class or a subclass at
    // lv_goods.
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mLvGoods'", MyListView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target.mTvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'mTvPriceAll'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvPlaceTime = Utils.findRequiredViewAsType(source, R.id.tv_place_time, "field 'mTvPlaceTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // mView is bound with findRequiredView alone and no cast, so the field accepts any View type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onViewClicked'");
    target.mTvAgain = Utils.castView(view, R.id.tv_again, "field 'mTvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reordering these bindings changes only which missing id is reported first, since each lookup
    // is independent.
    view = Utils.findRequiredView(source, R.id.tv_clear_order, "field 'mTvClearOrder' and method 'onViewClicked'");
    target.mTvClearOrder = Utils.castView(view, R.id.tv_clear_order, "field 'mTvClearOrder'", TextView.class);
    tvClearOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onViewClicked'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvCommented and the rating and line views below are bound only for display and get no
    // listener.
    target.mTvCommented = Utils.findRequiredViewAsType(source, R.id.tv_commented, "field 'mTvCommented'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
    target.mTvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'mTvDeleteOrder'", TextView.class);
    tvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLineDelivery and mLineQuality are LinearLayouts; findRequiredViewAsType checks that type
    // against what the layout inflated.
    target.mLineDelivery = Utils.findRequiredViewAsType(source, R.id.line_delivery, "field 'mLineDelivery'", LinearLayout.class);
    // Both RatingBars are plain bound fields; reading or setting the stars happens in the
    // activity.
    target.mRatingDelivery = Utils.findRequiredViewAsType(source, R.id.rating_delivery, "field 'mRatingDelivery'", RatingBar.class);
    target.mRatingQuality = Utils.findRequiredViewAsType(source, R.id.rating_quality, "field 'mRatingQuality'", RatingBar.class);
    target.mLineQuality = Utils.findRequiredViewAsType(source, R.id.line_quality, "field 'mLineQuality'", LinearLayout.class);
    // tv_delete_order2 is a separate view from tv_delete_order, with its own field and listener,
    // though both call the same method.
    view = Utils.findRequiredView(source, R.id.tv_delete_order2, "field 'mTvDeleteOrder2' and method 'onViewClicked'");
    target.mTvDeleteOrder2 = Utils.castView(view, R.id.tv_delete_order2, "field 'mTvDeleteOrder2'", TextView.class);
    tvDeleteOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_one, "field 'mTvAgainOne' and method 'onViewClicked'");
    target.mTvAgainOne = Utils.castView(view, R.id.tv_again_one, "field 'mTvAgainOne'", TextView.class);
    tvAgainOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_true_good, like tv_again_one above, must exist in the layout, or the constructor throws
    // and no later binding runs.
    view = Utils.findRequiredView(source, R.id.tv_true_good, "field 'mTvTrueGood' and method 'onViewClicked'");
    target.mTvTrueGood = Utils.castView(view, R.id.tv_true_good, "field 'mTvTrueGood'", TextView.class);
    tvTrueGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_yun_delivery = Utils.findRequiredViewAsType(source, R.id.tv_yun_delivery, "field 'tv_yun_delivery'", TextView.class);
    // btn_shuoming has a click handler but no activity field, so its description names only the
    // method, and btnShuomingView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_shuoming, "method 'onViewClicked'");
    btnShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the work begins; a second unbind finds it
    // null and throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views; using one after
    // unbind throws NullPointerException.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mTvToobarRight = null;
    target.mIvToobarRight = null;
    target.mRlToobar = null;
    // The nulling list mirrors the bindings one for one, including the views that have no
    // listener.
    target.mRlTitle2 = null;
    target.mIvOrderStatus = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvBackGood = null;
    target.mTvShopStr = null;
    target.mTvShop = null;
    target.mTvTimeStr = null;
    target.mTvTimed = null;
    target.mTvAddressStr = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvGoodNumber = null;
    target.mTvMore = null;
    target.mLvGoods = null;
    target.mTvDelivery = null;
    target.mTvPriceAll = null;
    target.mTvCoupon = null;
    target.mTvPrice = null;
    target.mTvOrderId = null;
    target.mTvPlaceTime = null;
    target.mTvRemark = null;
    target.mView = null;
    target.mTvAgain = null;
    target.mTvClearOrder = null;
    target.mTvToPay = null;
    target.mTvComment = null;
    target.mTvCommented = null;
    target.mTvDeleteOrder = null;
    target.mLineDelivery = null;
    target.mRatingDelivery = null;
    target.mRatingQuality = null;
    target.mLineQuality = null;
    target.mTvDeleteOrder2 = null;
    target.mTvAgainOne = null;
    target.mTvTrueGood = null;
    target.tv_yun_delivery = null;

    // Each stored view loses its listener and then its own reference, so no view keeps calling
    // into the activity; the twelve pairs match the twelve fields declared above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackGoodView.setOnClickListener(null);
    tvBackGoodView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvClearOrderView.setOnClickListener(null);
    tvClearOrderView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvDeleteOrderView.setOnClickListener(null);
    tvDeleteOrderView = null;
    tvDeleteOrder2View.setOnClickListener(null);
    tvDeleteOrder2View = null;
    tvAgainOneView.setOnClickListener(null);
    tvAgainOneView = null;
    tvTrueGoodView.setOnClickListener(null);
    tvTrueGoodView = null;
    // btnShuomingView must be cleared here too, because no activity field would otherwise reach
    // that view.
    btnShuomingView.setOnClickListener(null);
    btnShuomingView = null;
  }
}

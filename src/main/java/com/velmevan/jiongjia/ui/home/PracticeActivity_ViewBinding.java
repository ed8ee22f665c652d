/*
 * Connects PracticeActivity's annotated fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each required id, casts it to the field's type and stores
 * it on the target. For the seven clickable ids it also keeps the view in a field of its own and
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses all of this: it
 * nulls every target field, detaches those seven listeners and drops the held views. A missing id
 * or a wrong view type makes construction fail, and a second unbind call throws.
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

public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PracticeActivity target;

  /**
   * The seven view fields hold the clickable views, so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View view2131230970;

  private View view2131230996;

  private View view2131231464;

  private View view2131231038;

  private View view2131231015;

  private View view2131231016;

  private View view2131231017;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not found, naming the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230970 = view;
    // The listener drops rapid repeat clicks and forwards the rest to the activity; it captures
    // target, so it holds the activity until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and are not kept in a field
    // here.
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'mIvToobarRight' and method 'onViewClicked'");
    target.mIvToobarRight = Utils.castView(view, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    target.mTvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'mTvGoodTitle'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
    target.mTvGoodOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_original_price, "field 'mTvGoodOriginalPrice'", TextView.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.mTvLableAll = Utils.findRequiredViewAsType(source, R.id.tv_lable_all, "field 'mTvLableAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rush_to_buy, "field 'mTvRushToBuy' and method 'onViewClicked'");
    target.mTvRushToBuy = Utils.castView(view, R.id.tv_rush_to_buy, "field 'mTvRushToBuy'", TextView.class);
    view2131231464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'mImgGood'", ImageView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    // This layout is later the parent that receives the cart count badge.
    target.mRlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'mRlTitle2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.line_good, "field 'mLineGood' and method 'onViewClicked'");
    target.mLineGood = Utils.castView(view, R.id.line_good, "field 'mLineGood'", LinearLayout.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_1, "field 'mLine1' and method 'onViewClicked'");
    target.mLine1 = Utils.castView(view, R.id.line_1, "field 'mLine1'", LinearLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_2, "field 'mLine2' and method 'onViewClicked'");
    target.mLine2 = Utils.castView(view, R.id.line_2, "field 'mLine2'", LinearLayout.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_3, "field 'mLine3' and method 'onViewClicked'");
    target.mLine3 = Utils.castView(view, R.id.line_3, "field 'mLine3'", LinearLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mTvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'mTvInstruction'", TextView.class);
    target.mImgRules = Utils.findRequiredViewAsType(source, R.id.img_rules, "field 'mImgRules'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the clearing starts, so a
    // second call finds null and throws instead of clearing again.
    PracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mIvBack = null;
    target.mTvToobarTitle = null;
    target.mIvToobarRight = null;
    target.mTvToobarRight = null;
    target.mRlToobar = null;
    target.mTvGoodTitle = null;
    target.mTvGoodPrice = null;
    target.mTvGoodOriginalPrice = null;
    target.mMRecyclerView = null;
    target.mTvLableAll = null;
    target.mTvRushToBuy = null;
    target.mImgGood = null;
    target.mImg1 = null;
    target.mTvTitle1 = null;
    target.mImg2 = null;
    target.mTvTitle2 = null;
    target.mImg3 = null;
    target.mTvTitle3 = null;
    target.mRlTitle2 = null;
    target.mLineGood = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mImgBg = null;
    target.mTvInstruction = null;
    target.mImgRules = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // listener that captured it; each view reference is then dropped as well.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231464.setOnClickListener(null);
    view2131231464 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}

/*
 * Binds the views of a fragment layout to the matching fields of a MineFragment and routes clicks
 * on selected views to its onViewClicked method. The constructor takes the fragment and the root
 * View it should search. It looks up each required view by id, checks its type, stores it in a
 * fragment field, and attaches a debouncing click listener to the clickable ones. The clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind must be called at most once; it clears every fragment field and listener this constructor
 * set.
 */
package com.velmevan.jiongjia.ui.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and unbind uses null
   * here as the sign that bindings were already released.
   */
  private MineFragment target;

  /**
   * Each View field below holds one clickable view. It is kept only so that unbind can call
   * setOnClickListener(null) on it, because the anonymous listeners capture target.
   */
  private View view2131230988;

  private View view2131231212;

  private View view2131231342;

  private View view2131231074;

  private View view2131231075;

  private View view2131231066;

  private View view2131231072;

  private View view2131231065;

  private View view2131231056;

  private View view2131231061;

  private View view2131231073;

  private View view2131231070;

  private View view2131231217;

  private View view2131231216;

  private View view2131231076;

  /**
   * Runs the lookups in a fixed order, and the first view that is missing or of the wrong type
   * throws, so the fragment can be left partly bound. The source must be the inflated root that
   * contains every id used below.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception instead of returning null when the id is
    // absent from source, so these fields are non-null after construction. The quoted string only
    // names the field in that exception's message.
    target.mIvUserMine = Utils.findRequiredViewAsType(source, R.id.iv_user_mine, "field 'mIvUserMine'", ImageView.class);
    target.mTvPhoneMine = Utils.findRequiredViewAsType(source, R.id.tv_phone_mine, "field 'mTvPhoneMine'", TextView.class);
    target.mTvLableMine = Utils.findRequiredViewAsType(source, R.id.tv_lable_mine, "field 'mTvLableMine'", TextView.class);
    // For views that are both stored and clicked, the lookup and the cast are split so the same
    // View instance can be cast into the field, kept for unbind, and given a listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change that alters the
    // widget type fails here at bind time.
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    // Keeping this reference is what lets unbind remove the listener later; without it the view
    // would keep a path to the fragment through the listener.
    view2131230988 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself, so
    // one quick double tap yields a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binder calls the same onViewClicked method with the clicked
        // view, so the fragment must tell them apart by v's id. Adding a clickable view means
        // adding a case there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "field 'mRlData' and method 'onViewClicked'");
    target.mRlData = Utils.castView(view, R.id.rl_data, "field 'mRlData'", RelativeLayout.class);
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are display-only views, so they are looked up and cast in one call and get no
    // listener.
    target.mTvRedEnvelopesNum = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_num, "field 'mTvRedEnvelopesNum'", TextView.class);
    target.mTvRedEnvelopesCompany = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_company, "field 'mTvRedEnvelopesCompany'", TextView.class);
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'mTvAllOrder' and method 'onViewClicked'");
    target.mTvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'mTvAllOrder'", TextView.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "field 'mLlToPay' and method 'onViewClicked'");
    target.mLlToPay = Utils.castView(view, R.id.ll_to_pay, "field 'mLlToPay'", RelativeLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_take, "field 'mLlToTake' and method 'onViewClicked'");
    target.mLlToTake = Utils.castView(view, R.id.ll_to_take, "field 'mLlToTake'", RelativeLayout.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate' and method 'onViewClicked'");
    target.mLlEvaluate = Utils.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'", RelativeLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retreat, "field 'mLlRetreat' and method 'onViewClicked'");
    target.mLlRetreat = Utils.castView(view, R.id.ll_retreat, "field 'mLlRetreat'", RelativeLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "field 'mLlDynamic' and method 'onViewClicked'");
    target.mLlDynamic = Utils.castView(view, R.id.ll_dynamic, "field 'mLlDynamic'", RelativeLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'mLlContactUs' and method 'onViewClicked'");
    target.mLlContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'mLlContactUs'", LinearLayout.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opinion, "field 'mLlOpinion' and method 'onViewClicked'");
    target.mLlOpinion = Utils.castView(view, R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_red_envelopes, "field 'mRlRedEnvelopes' and method 'onViewClicked'");
    target.mRlRedEnvelopes = Utils.castView(view, R.id.rl_red_envelopes, "field 'mRlRedEnvelopes'", RelativeLayout.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_num, "field 'mRlMoneyNum' and method 'onViewClicked'");
    target.mRlMoneyNum = Utils.castView(view, R.id.rl_money_num, "field 'mRlMoneyNum'", RelativeLayout.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound as fields only, with no click handling attached by this
    // binder.
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    target.mTvTobepay = Utils.findRequiredViewAsType(source, R.id.tv_tobepay, "field 'mTvTobepay'", TextView.class);
    target.mTvToback = Utils.findRequiredViewAsType(source, R.id.tv_toback, "field 'mTvToback'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
    target.mTvRetreat = Utils.findRequiredViewAsType(source, R.id.tv_retreat, "field 'mTvRetreat'", TextView.class);
    target.mTvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'mTvNews'", TextView.class);
    // This view is bound only for its click and is not stored on the fragment. The field below is
    // therefore its only reference, and unbind still has to clear it.
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
    view2131231076 = view;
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
    MineFragment target = this.target;
    // A second call finds target already null and throws, which makes double unbinding an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so even if a later step throws, a repeated
    // call still fails at the check above.
    this.target = null;

    // Nulling the fragment fields drops its references to views that may outlive the fragment's
    // own view hierarchy; code in the fragment that runs after unbind will see null here.
    target.mIvUserMine = null;
    target.mTvPhoneMine = null;
    target.mTvLableMine = null;
    target.mIvMessage = null;
    target.mRlData = null;
    target.mTvRedEnvelopesNum = null;
    target.mTvRedEnvelopesCompany = null;
    target.mTvMoneyNum = null;
    target.mTvAllOrder = null;
    target.mLlToPay = null;
    target.mLlToTake = null;
    target.mLlEvaluate = null;
    target.mLlRetreat = null;
    target.mLlDynamic = null;
    target.mLlAddress = null;
    target.mLlContactUs = null;
    target.mLlSetting = null;
    target.mLlOpinion = null;
    target.mRlRedEnvelopes = null;
    target.mRlMoneyNum = null;
    target.mRlHeader = null;
    target.mTvTobepay = null;
    target.mTvToback = null;
    target.mTvEvaluate = null;
    target.mTvRetreat = null;
    target.mTvNews = null;

    // Each stored view gets a null listener first, then the reference is dropped, which breaks the
    // path from the view through the anonymous listener back to the fragment. Any view added to
    // the constructor's listener set needs a matching pair of lines here.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
  }
}

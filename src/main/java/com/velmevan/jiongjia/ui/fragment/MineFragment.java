/*
 * Shows the personal center screen: avatar, phone, label, coupon count, balance, unread badges for
 * order stages, news and messages, and links to related screens. Login state is the token read
 * from SPUtils in onResume and on each LoginEvent. An empty token resets the views to the
 * logged-out look; otherwise MinePersenter is asked for the user center and answers through
 * postUserCenterSuccess, postUserCenterFail or goLogin. initDatas has to run before those paths
 * because it builds the six DotView badges and attaches the presenter they use. Clicks go through
 * onViewClicked, which gates most entries on the cached token and on network availability, while
 * the isonResume flag decides whether goLogin actually opens the login screen.
 */
package com.velmevan.jiongjia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.mine.MineContract;
import com.velmevan.jiongjia.presenter.mine.MinePersenter;
import com.velmevan.jiongjia.ui.activity.me.YaoqingActivity;
import com.velmevan.jiongjia.ui.address.MyAddressActivity;
import com.velmevan.jiongjia.ui.mine.BalanceActivity;
import com.velmevan.jiongjia.ui.mine.ContactUsActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.ui.mine.MessageActivity;
import com.velmevan.jiongjia.ui.mine.NewsActivity;
import com.velmevan.jiongjia.ui.mine.OpinionActivity;
import com.velmevan.jiongjia.ui.mine.OrderActivity;
import com.velmevan.jiongjia.ui.mine.PersonInfoActivity;
import com.velmevan.jiongjia.ui.mine.RetreatActivity;
import com.velmevan.jiongjia.ui.mine.SettingActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.bean.LoginEvent;
import com.velmevan.library.bean.mine.UserCenter;
import com.velmevan.library.utils.GlideCircleTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */

public class MineFragment extends BaseFragment implements MineContract.View {


    /**
     * Views bound by ButterKnife from fragment_mine; despite the ll_ prefix several are
     * RelativeLayouts, and the four order rows, ll_dynamic and rl_header also host DotView badges
     * that are added in code rather than declared in the layout.
     */
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.iv_user_mine)
    ImageView mIvUserMine;
    @BindView(R.id.rl_money_num)
    RelativeLayout mRlMoneyNum;
    @BindView(R.id.tv_phone_mine)
    TextView mTvPhoneMine;
    @BindView(R.id.tv_lable_mine)
    TextView mTvLableMine;
    @BindView(R.id.tv_red_envelopes_num)
    TextView mTvRedEnvelopesNum;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.rl_red_envelopes)
    RelativeLayout mRlRedEnvelopes;
    @BindView(R.id.rl_data)
    RelativeLayout mRlData;
    @BindView(R.id.ll_to_pay)
    RelativeLayout mLlToPay;
    @BindView(R.id.tv_tobepay)
    TextView mTvTobepay;
    @BindView(R.id.ll_to_take)
    RelativeLayout mLlToTake;
    @BindView(R.id.tv_toback)
    TextView mTvToback;
    @BindView(R.id.ll_evaluate)
    RelativeLayout mLlEvaluate;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.ll_retreat)
    RelativeLayout mLlRetreat;
    @BindView(R.id.tv_retreat)
    TextView mTvRetreat;
    @BindView(R.id.tv_all_order)
    TextView mTvAllOrder;
    @BindView(R.id.ll_dynamic)
    RelativeLayout mLlDynamic;
    @BindView(R.id.tv_news)
    TextView mTvNews;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_opinion)
    LinearLayout mLlOpinion;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_contact_us)
    LinearLayout mLlContactUs;

    TextView mTvMoneyCompany;

    @BindView(R.id.tv_red_envelopes_company)
    TextView mTvRedEnvelopesCompany;

    private ImmersionBar mImmersionBar;//状态栏框架

    /**
     * Created and attached in initDatas; onResume and onEvent call postUserCenter on it whenever a
     * token is present, so it has to be set before either of them runs.
     */
    private MinePersenter mPersenter;

    /**
     * Token copied from SPUtils, with "" as the default, at each onResume and LoginEvent;
     * onViewClicked tests this cached copy instead of reading storage again, and the field is null
     * until one of those two has run.
     */
    private String mToken;

    /**
     * Last user center received from the presenter; kept so the invite click can pass its user
     * number, with "" used while it is still null or has no number.
     */
    private UserCenter userCenter;

    /**
     * Badges built by the initUnReadMessageViews_ methods; circle2 with empty text is the no-count
     * look and circle_ff5630 with a count is the unread look, switched by onEvent, onResume and
     * postUserCenterSuccess.
     */
    private DotView mDotView_topay;
    private DotView mDotView_ToTake;
    private DotView mDotView_Evaluate;
    private DotView mDotView_Retreat;
    private DotView mDotView_Dynamic;
    private DotView mDotView_meaage;

    /**
     * Left empty, so these contract signals change nothing on screen; only postUserCenterFail and
     * goLogin react to a failed request.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Static factory that builds the fragment and attaches a Bundle through setArguments before
     * returning it.
     */
    public static MineFragment newInstance(String arg1, String arg2) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", arg1);
        bundle.putString("", arg2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Destroys the ImmersionBar state already tied to this activity before creating a new one with
     * dark status bar font, so settings left by another screen on the same activity do not carry
     * over; the instance is kept for onHiddenChanged and onDestroyView.
     */
    @Override
    public void attachView() {
        ImmersionBar.with(getActivity()).destroy();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * One-time setup: subscribes to the default EventBus, builds the badges, then creates and
     * attaches the presenter that later lifecycle methods depend on.
     */
    @Override
    public void initDatas() {

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initDatas from failing; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The six badges must exist before onResume, onEvent or postUserCenterSuccess touch them,
        // otherwise those calls dereference null fields.
        initUnReadMessageViews_ToPay();
        initUnReadMessageViews_ToTake();
        initUnReadMessageViews_Evaluate();
        initUnReadMessageViews_Retreat();
        initUnReadMessageViews_Dynamic();
        initUnReadMessageViews_Message();

        // Attached after the badges are built; the presenter reports back through the
        // MineContract.View methods on this fragment.
        this.mPersenter = new MinePersenter();
        mPersenter.attachView(this);

    }

    /**
     * Runs on every LoginEvent posted to the default bus, re-reading the token so a login or
     * logout elsewhere updates this screen without waiting for onResume.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        // The token is stored as a String with "" as the fallback, so a missing entry and an empty
        // one both count as logged out.
        mToken = (String) SPUtils.get(mContext, "token", "");
        if (mToken.equals("")) {
            mIvUserMine.setImageResource(R.mipmap.mr_zrzxtx);
            mTvPhoneMine.setText("登录/注册");
            mTvLableMine.setVisibility(View.GONE);
            mTvRedEnvelopesNum.setText("0");
            mTvMoneyNum.setText("0");
            // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the x10 dimension is applied as
            // raw pixels; circle2 with empty text is the same no-count look postUserCenterSuccess
            // uses for a zero count.
            mDotView_topay.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_topay.setTextColor(getResources().getColor(R.color.white));
            mDotView_topay.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_topay.setText("");
            mDotView_ToTake.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_ToTake.setTextColor(getResources().getColor(R.color.white));
            mDotView_ToTake.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_ToTake.setText("");
            mDotView_Evaluate.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Evaluate.setTextColor(getResources().getColor(R.color.white));
            mDotView_Evaluate.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Evaluate.setText("");
            mDotView_Retreat.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Retreat.setTextColor(getResources().getColor(R.color.white));
            mDotView_Retreat.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Retreat.setText("");
            mDotView_Dynamic.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Dynamic.setTextColor(getResources().getColor(R.color.white));
            mDotView_Dynamic.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Dynamic.setText("");
            // The message badge never shows a number, so only its background is reset.
            mDotView_meaage.setBackground(getResources().getDrawable(R.drawable.circle2));
            // Posts the plain String "购物车" on the default bus; any subscriber taking String events
            // receives it after the logged-out reset.
            EventBus.getDefault().post("购物车");
        } else {
            // With a token present the views are left as they are until the presenter answers
            // through one of the contract callbacks.
            mPersenter.postUserCenter();
        }
    }

    /**
     * Set true by onResume before a user center request and read by goLogin: while it is true, a
     * goLogin call only clears it instead of opening login. Example: resume with token "abc" sets
     * it true, the presenter then calls goLogin, the flag drops to false and no login screen
     * opens; a later goLogin opens login.
     */
    private boolean isonResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // Raised before the token check so it is already true if the request made below leads the
        // presenter to call goLogin.
        isonResume = true;
        mToken = (String) SPUtils.get(mContext, "token", "");
        if (mToken.equals("")) {
            // Cleared on the logged-out path so a goLogin from a later click opens the login
            // screen straight away.
            isonResume = false;
            mIvUserMine.setImageResource(R.mipmap.mr_zrzxtx);
            mTvPhoneMine.setText("登录/注册");
            mTvLableMine.setVisibility(View.GONE);
            mTvRedEnvelopesNum.setText("0");
            mTvMoneyNum.setText("0");
            mDotView_topay.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_topay.setTextColor(getResources().getColor(R.color.white));
            mDotView_topay.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_topay.setText("");
            mDotView_ToTake.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_ToTake.setTextColor(getResources().getColor(R.color.white));
            mDotView_ToTake.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_ToTake.setText("");
            mDotView_Evaluate.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Evaluate.setTextColor(getResources().getColor(R.color.white));
            mDotView_Evaluate.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Evaluate.setText("");
            mDotView_Retreat.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Retreat.setTextColor(getResources().getColor(R.color.white));
            mDotView_Retreat.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Retreat.setText("");
            mDotView_Dynamic.setBackground(getResources().getDrawable(R.drawable.circle2));
            mDotView_Dynamic.setTextColor(getResources().getColor(R.color.white));
            mDotView_Dynamic.setTextSize(0, getResources().getDimension(R.dimen.x10));
            mDotView_Dynamic.setText("");
            mDotView_meaage.setBackground(getResources().getDrawable(R.drawable.circle2));
            EventBus.getDefault().post("购物车");
        } else {
            // Refreshes the profile and badges on every resume while logged in, so counts changed
            // in other screens show up on return.
            mPersenter.postUserCenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas; unregistering here stops LoginEvents from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each badge is a DotView added in code to its row's RelativeLayout and pinned to the right
     * edge of that row's label, so the layout file needs no badge views of its own.
     */
    private void initUnReadMessageViews_ToPay() {
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so size is just the x7
        // dimension in pixels truncated to int; if x7 resolved to 10.5px, size would be 10.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        // Width is twice the x7 size, leaving room for a count, and height is passed as 0; for a
        // size of 10 the badge is 20px wide.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 2, 0);
        // ALIGN_RIGHT lines the badge's right edge up with the label's right edge, which
        // RelativeLayout only resolves when the label is a sibling in the same layout.
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_tobepay);
        mDotView_topay = new DotView(getActivity());
        mDotView_topay.setGravity(Gravity.CENTER);
        mLlToPay.addView(mDotView_topay, lp);
    }

    private void initUnReadMessageViews_ToTake() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 2, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_toback);
        mDotView_ToTake = new DotView(getActivity());
        mDotView_ToTake.setGravity(Gravity.CENTER);
        mLlToTake.addView(mDotView_ToTake, lp);
    }

    private void initUnReadMessageViews_Evaluate() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 2, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_evaluate);
        mDotView_Evaluate = new DotView(getActivity());
        mDotView_Evaluate.setGravity(Gravity.CENTER);
        mLlEvaluate.addView(mDotView_Evaluate, lp);
    }

    private void initUnReadMessageViews_Retreat() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 2, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_retreat);
        mDotView_Retreat = new DotView(getActivity());
        mDotView_Retreat.setGravity(Gravity.CENTER);
        mLlRetreat.addView(mDotView_Retreat, lp);
    }

    private void initUnReadMessageViews_Dynamic() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 2, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_news);
        mDotView_Dynamic = new DotView(getActivity());
        mDotView_Dynamic.setGravity(Gravity.CENTER);
        mLlDynamic.addView(mDotView_Dynamic, lp);
    }

    private void initUnReadMessageViews_Message() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x7), getResources().getDisplayMetrics());
        // The message badge gets a width of size only, half that of the count badges, because it
        // is only ever a coloured dot with no number.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, 0);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_message);
        mDotView_meaage = new DotView(getActivity());
        mDotView_meaage.setGravity(Gravity.CENTER);
        mRlHeader.addView(mDotView_meaage, lp);
    }

    /**
     * Fills the header from the presenter's data and sets each count badge: a non-empty count
     * above zero shows it in red, zero shows the plain circle, and an empty string leaves the
     * badge exactly as it was.
     */
    @Override
    public void postUserCenterSuccess(UserCenter userCenter) {
        // Stored for the invite click, which reads its user number.
        this.userCenter = userCenter;
        // Made visible here because both logged-out paths hide it with GONE.
        mTvLableMine.setVisibility(View.VISIBLE);
        //头像
        Glide.with(mContext)
                .load(userCenter.getHeadImgUrl())
                .placeholder(R.mipmap.mr_zrzxtx)
                .bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                .error(R.mipmap.mr_zrzxtx)
                .into(mIvUserMine);
        //手机号
        mTvPhoneMine.setText(userCenter.getMobile());
        //标签
        mTvLableMine.setText(userCenter.getTypeStr());
        //红包数量
        mTvRedEnvelopesNum.setText(userCenter.getCouponNum());
        //余额
        mTvMoneyNum.setText(userCenter.getBalanceStr());
        //待支付数量
        if (!userCenter.getPaymentNum().equals("")) {
            // The count arrives as a String and is parsed again for each use; "3" gives a red
            // badge with 3, "0" gives circle2 with empty text, and a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(userCenter.getPaymentNum()) > 0) {
                mDotView_topay.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                mDotView_topay.setTextColor(getResources().getColor(R.color.white));
                mDotView_topay.setTextSize(0, getResources().getDimension(R.dimen.x10));
                // setUnReadCount sets the displayed count, so unlike the zero branch no setText
                // call is made here.
                mDotView_topay.setUnReadCount(Integer.valueOf(userCenter.getPaymentNum()));
            } else {
                // Zero is handled separately so the badge clears its text rather than showing 0.
                mDotView_topay.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_topay.setText("");
                mDotView_topay.setTextColor(getResources().getColor(R.color.white));
                mDotView_topay.setTextSize(0, getResources().getDimension(R.dimen.x10));
            }
        }
        //待收货数量
        if (!userCenter.getReceivedNum().equals("")) {
            if (Integer.valueOf(userCenter.getReceivedNum()) > 0) {
                mDotView_ToTake.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                mDotView_ToTake.setTextColor(getResources().getColor(R.color.white));
                mDotView_ToTake.setTextSize(0, getResources().getDimension(R.dimen.x10));
                mDotView_ToTake.setUnReadCount(Integer.valueOf(userCenter.getReceivedNum()));
            } else {
                mDotView_ToTake.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_ToTake.setText("");
                mDotView_ToTake.setTextColor(getResources().getColor(R.color.white));
                mDotView_ToTake.setTextSize(0, getResources().getDimension(R.dimen.x10));
            }
        }
        //待评价数量
        if (!userCenter.getEvaluatedNum().equals("")) {
            if (Integer.valueOf(userCenter.getEvaluatedNum()) > 0) {
                mDotView_Evaluate.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                mDotView_Evaluate.setTextColor(getResources().getColor(R.color.white));
                mDotView_Evaluate.setTextSize(0, getResources().getDimension(R.dimen.x10));
                mDotView_Evaluate.setUnReadCount(Integer.valueOf(userCenter.getEvaluatedNum()));
            } else {
                mDotView_Evaluate.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_Evaluate.setText("");
                mDotView_Evaluate.setTextColor(getResources().getColor(R.color.white));
                mDotView_Evaluate.setTextSize(0, getResources().getDimension(R.dimen.x10));
            }
        }
        //退货数量
        if (!userCenter.getAftersaleNum().equals("")) {
            if (Integer.valueOf(userCenter.getAftersaleNum()) > 0) {
                mDotView_Retreat.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                mDotView_Retreat.setTextColor(getResources().getColor(R.color.white));
                mDotView_Retreat.setTextSize(0, getResources().getDimension(R.dimen.x10));
                mDotView_Retreat.setUnReadCount(Integer.valueOf(userCenter.getAftersaleNum()));
            } else {
                mDotView_Retreat.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_Retreat.setText("");
                mDotView_Retreat.setTextColor(getResources().getColor(R.color.white));
                mDotView_Retreat.setTextSize(0, getResources().getDimension(R.dimen.x10));
            }
        }
        //动态消息数量
        if (!userCenter.getNewNum().equals("")) {
            if (Integer.valueOf(userCenter.getNewNum()) > 0) {
                mDotView_Dynamic.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
                mDotView_Dynamic.setTextColor(getResources().getColor(R.color.white));
                mDotView_Dynamic.setTextSize(0, getResources().getDimension(R.dimen.x10));
                mDotView_Dynamic.setUnReadCount(Integer.valueOf(userCenter.getNewNum()));
            } else {
                mDotView_Dynamic.setBackground(getResources().getDrawable(R.drawable.circle2));
                mDotView_Dynamic.setText("");
                mDotView_Dynamic.setTextColor(getResources().getColor(R.color.white));
                mDotView_Dynamic.setTextSize(0, getResources().getDimension(R.dimen.x10));
            }
        }
        //是否有新消息
        if (userCenter.getIsMessageNew() == 1) {
            // Only the exact value 1 lights the message dot; 0 or any other value gives the plain
            // circle.
            mDotView_meaage.setBackground(getResources().getDrawable(R.drawable.circle_ff5630));
        } else {
            mDotView_meaage.setBackground(getResources().getDrawable(R.drawable.circle2));
        }
    }

    @Override
    public void postUserCenterFail(String message) {
        // Only this exact message is kept quiet; any other failure text, including a variant with
        // different spacing, is shown as a toast.
        if (!message.equals("token不能为空")) {
            ToastUtils.showToast(mContext, message);
        }

    }

    @Override
    public void goLogin() {
        // Called both by the presenter and by onViewClicked; the login screen opens only while
        // isonResume is false, and a call while it is true just resets it, so it swallows one
        // call.
        if (!isonResume) {
            BaseUtils.goLoginIntent(mContext);
        } else {
            isonResume = false;
        }

    }

    /**
     * 用于监听视图的显示与隐藏，重新显示时刷新状态栏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched by show and hide get no onResume, so this is where the status bar
        // style is applied again when the screen comes back.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // mImmersionBar is created only in attachView, so it can still be null here.
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ImmersionBar set up in attachView when the view hierarchy is torn down.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }

    /**
     * One handler for every entry; most check the cached token first and send a logged-out user to
     * goLogin, then check network availability and show the no_net toast instead of starting the
     * screen when offline.
     */
    @OnClick({R.id.iv_message, R.id.ll_yaoqing, R.id.ll_address, R.id.ll_contact_us, R.id.rl_data, R.id.tv_all_order, R.id.ll_to_pay, R.id.ll_to_take, R.id.ll_opinion, R.id.ll_evaluate, R.id.ll_retreat, R.id.ll_setting, R.id.ll_dynamic, R.id.rl_money_num, R.id.rl_red_envelopes})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            //邀请
            case R.id.ll_yaoqing:

                // mToken is the value cached at the last onResume or LoginEvent, not a fresh read,
                // so it reflects login state as of then.
                if (!mToken.equals("")) {
                    if (NetworkUtils.isAvailable(mContext)) {
                        // Passes the user number from the last user center, or "" when none has
                        // arrived yet or it has no number.
                        YaoqingActivity.start(getActivity(), userCenter == null || userCenter.getUserNo() == null ? "" : userCenter.getUserNo());
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;
            //消息
            case R.id.iv_message:

                if (!mToken.equals("")) {
                    intent = new Intent(mContext, MessageActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }

                break;

            //优惠券
            case R.id.rl_red_envelopes:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, CouponActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }

                break;

            //余额
            case R.id.rl_money_num:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, BalanceActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //个人信息
            case R.id.rl_data:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, PersonInfoActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }

                break;

            //我的订单
            case R.id.tv_all_order:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, OrderActivity.class);
                    // OrderActivity receives a "type" extra picking the list to show: "all" here,
                    // then "pay", "take" and "evaluate" for the stage rows below.
                    intent.putExtra("type", "all");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //待付款
            case R.id.ll_to_pay:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("type", "pay");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //待收货
            case R.id.ll_to_take:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("type", "take");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //待评价
            case R.id.ll_evaluate:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("type", "evaluate");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //退货
            case R.id.ll_retreat:
                if (!mToken.equals("")) {

                    intent = new Intent(mContext, RetreatActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //动态
            case R.id.ll_dynamic:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, NewsActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //地址管理
            case R.id.ll_address:

                if (!mToken.equals("")) {

                    intent = new Intent(mContext, MyAddressActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //意见反馈
            case R.id.ll_opinion:
                if (!mToken.equals("")) {

                    intent = new Intent(mContext, OpinionActivity.class);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                } else {
                    goLogin();
                }
                break;

            //设置
            case R.id.ll_setting:

                // Settings and contact us skip the token check, so they open for logged-out users
                // too, but still need a network.
                intent = new Intent(mContext, SettingActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;

            //联系我们
            case R.id.ll_contact_us:
                // The last case has no break, which is harmless because nothing follows it in the
                // switch.
                intent = new Intent(mContext, ContactUsActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
        }
    }
}

/*
 * Shows the user's stored-value balance and a row of recharge cards, and lets the user buy a card
 * with WeChat Pay or Alipay. onResume asks BalancePersenter for the balance, and
 * postBalanceSuccess fills the text views, one tab per card and the gallery, taking the first card
 * as the default. The gallery, tabs and radio group keep orderAmount, cardId and payType in step.
 * Tapping pay creates a recharge order over HTTP and passes its order number to
 * CreateOrderPersenter for a WeChat or Alipay payment request. The outcome comes back as an
 * EventbusOrder event or, for Alipay, through mHandler.
 */
package com.velmevan.jiongjia.ui.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.adapter.GalleryBalanceAdapter;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.contract.mine.BalanceContract;
import com.velmevan.jiongjia.contract.order.CreateOrderContract;
import com.velmevan.jiongjia.presenter.mine.BalancePersenter;
import com.velmevan.jiongjia.presenter.order.CreateOrderPersenter;
import com.velmevan.jiongjia.ui.activity.me.BalanceDetailsActivity;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.XGallery;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.mine.Balance;
import com.velmevan.library.bean.mine.PayResult;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters, one loading the balance and one requesting payments; both
 * are attached in initDatas.
 */
public class BalanceActivity extends BaseActivity implements BalanceContract.View, CreateOrderContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_give_balance)
    TextView mTvGiveBalance;
    @BindView(R.id.btnWX)
    RadioButton mBtnWX;
    @BindView(R.id.btnAilPay)
    RadioButton mBtnAilPay;
    @BindView(R.id.rg_pay)
    RadioGroup mRgPay;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.xgallery)
    XGallery xgallery;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.line_card)
    LinearLayout mLineCard;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.v1)
    View mV1;
    @BindView(R.id.line_pay)
    LinearLayout mLinePay;
    @BindView(R.id.pflayout)
    FpShadowLayout mPflayout;
    private CreateOrderPersenter mCreateOrderPersenter;
    private String mShopId;
    private BalancePersenter mPersenter;
    /**
     * Cards shown in the gallery and tabs, replaced by the server list on each load; a gallery
     * position indexes it to read the card's amount and id.
     */
    private List<Balance.StoredValueCardListBean> mList = new ArrayList<>();
    /**
     * Order number of the latest recharge order, taken from the server reply before payment is
     * requested.
     */
    private String orderNo;
    /**
     * Price of the chosen card, parsed from its value string; for example a value string of "100"
     * gives 100.0 and the button label 确认支付100.0元.
     */
    private double orderAmount;
    /**
     * Id of the chosen card as text, sent when creating the recharge order.
     */
    private String cardId;
    private GalleryBalanceAdapter galleryAdapter;
    /**
     * Last page reported while scrolling, used to return the gallery to that page when the list is
     * reloaded.
     */
    private int mXgalleryPosition = 0;

    //微信支付api
    private IWXAPI msgApi;
    /**
     * Message code that marks an Alipay result posted to mHandler.
     */
    private final int SDK_PAY_FLAG = 0;
    /**
     * Payment channel sent with the order; WECHART until the radio group reports another choice,
     * and passed unchanged to the server calls.
     */
    private String payType = "WECHART";

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void configViews() {
        // msgApi must exist before postPayOrderWXSuccess sends a request to WeChat.
        msgApi = WXAPIFactory.createWXAPI(mContext, Constant.WE_CHAT_APP_ID);
        msgApi.registerApp(Constant.WE_CHAT_APP_ID);
    }

    /**
     * Sets toolbar text, subscribes to EventBus, attaches both presenters and links the gallery,
     * tabs and radio group; the balance itself is loaded in onResume.
     */
    @Override
    public void initDatas() {
        mTvToobarTitle.setText("我的余额");
        mTvToobarRight.setText("余额明细");
        EventBus.getDefault().register(this);

        mPersenter = new BalancePersenter();
        mPersenter.attachView(this);

        mCreateOrderPersenter = new CreateOrderPersenter();
        mCreateOrderPersenter.attachView(this);

        galleryAdapter = new GalleryBalanceAdapter(mContext, mList);
        // Shop id from shared preferences, empty by default; it is only written to the log.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        // Clicking a card centres it in the gallery and moves the tab indicator to the same index.
        galleryAdapter.setCurrentItemClickListener(new GalleryBalanceAdapter.CurrentItemClickListener() {
            @Override
            public void onCurrentItemClickListener(int position) {
                xgallery.setSelection(position, true);//设置中间item
                mTablayout.setScrollPosition(position, 0, true);
            }
        });
        xgallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Keeps the page being scrolled so a later reload can return to it.
                mXgalleryPosition = arg0;
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                }
            }
        });
        xgallery.setOnGalleryPageSelectListener(new XGallery.OnGalleryPageSelectListener() {
            @Override
            public void onGalleryPageSelected(int index) {
                // Moves the tab indicator to the page the gallery settles on.
                mTablayout.setScrollPosition(index, 0, true);
            }
        });
        xgallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the tab indicator under the page while the gallery scrolls.
                mTablayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageSelected(int position) {
                // A selected page becomes the card to pay for; selecting position 2 reads
                // mList.get(2), takes its value as orderAmount and its id as cardId, then rebuilds
                // the button label.
                orderAmount = Double.valueOf(mList.get(position).getValueStr());
                cardId = mList.get(position).getCardId() + "";
                mBtnPay.setText("确认支付" + orderAmount + "元");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                }
            }
        });
        //支付方式
        mRgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only payType changes here; the amount stays the same and the label is rebuilt
                // with it.
                switch (checkedId) {
                    case R.id.btnWX:
                        payType = "WECHART";
                        mBtnPay.setText("确认支付" + orderAmount + "元");
                        break;
                    case R.id.btnAilPay:
                        payType = "ALIPAY";
                        mBtnPay.setText("确认支付" + orderAmount + "元");
                        break;

                }
            }
        });


        // A tab choice moves the gallery to the same index, which works because postBalanceSuccess
        // adds tabs in list order.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                xgallery.setSelection(i, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(EventbusOrder event) {
        if (event.isFinishTrue()) {
            if (event.getMessage() != null) {
                ToastUtils.showLongToast(this, "支付失败，请重试");
            } else {
                ToastUtils.showToast(mContext, "支付成功");
            }
            BalanceActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops EventBus from holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Reloads the balance each time the screen returns to the front, such as after leaving the
        // detail page.
        super.onResume();
        // mPersenter is null until initDatas has run, and then no load is started.
        if (mPersenter != null)
            mPersenter.postBalance();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    //存值充值
    @Override
    public void postBalanceSuccess(Balance mDatas) {
        // An empty balance string is shown as 0.0; any other text is shown as received.
        if (mDatas.getBalanceStr().equals("")) {
            mTvBalance.setText("0.0");
        } else {
            mTvBalance.setText(mDatas.getBalanceStr());
        }
        mTvGiveBalance.setText(mDatas.getPresentBalanceStr());

        // The field now points at a new list, so the adapter is handed it with setData below.
        mList = mDatas.getStoredValueCardList();
        // With no cards the card, payment and shadow areas are hidden; otherwise they are shown
        // and the first card is the default choice.
        if (mList.size() > 0) {
            mLineCard.setVisibility(View.VISIBLE);
            mLinePay.setVisibility(View.VISIBLE);
            mPflayout.setVisibility(View.VISIBLE);
            orderAmount = Double.valueOf(mList.get(0).getValueStr());
            cardId = mList.get(0).getCardId() + "";
            mBtnPay.setText("确认支付" + orderAmount + "元");
            // Tabs are rebuilt from scratch so repeated loads add no duplicates; tab i carries the
            // name of card i.
            mTablayout.removeAllTabs();
            for (int i = 0; i < mList.size(); i++) {
                mTablayout.addTab(mTablayout.newTab().setText(mList.get(i).getName()));
            }
            galleryAdapter.setData(mList);
            xgallery.setAdapter(galleryAdapter);
            // Page 0 needs no move after a new adapter is set. Another saved page is restored, so
            // after scrolling to page 3 and coming back the reload returns the gallery to page 3.
            if(mXgalleryPosition!=0) {
                xgallery.setSelection(mXgalleryPosition, true);
            }
        } else {
            mLineCard.setVisibility(View.GONE);
            mLinePay.setVisibility(View.GONE);
            mPflayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void postBalanceFail(String errorMsg) {
        // Server error text is shown as a toast.
        ToastUtils.showToast(mContext, errorMsg);
    }

    @Override
    public void postCreateOrderSuccess(CreateOrder creatOrderDatas) {
    }

    @Override
    public void postCreateOrderFail(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    /**
     * Takes the order number from a recharge reply and asks for a payment request on the chosen
     * channel; BALANCE or any other value requests nothing.
     */
    @Override
    public void postRechargeSuccess(Recharge rechargeDatas) {
        orderNo = rechargeDatas.getOrderNo();
        if (!payType.equals("BALANCE")) {//非余额支付
            if (payType.equals("ALIPAY")) {
                LogUtils.d("---------orderNo--" + orderNo + "----payType-----" + payType + "----------");
                mCreateOrderPersenter.postPayOrderAlipay(orderNo, payType);
            } else if (payType.equals("WECHART")) {
                mCreateOrderPersenter.postPayOrderWX(orderNo, payType);//微信
            }
        }
    }

    @Override
    public void postRechargeFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postPayOrderBalanceSuccess(PayOrder payOrderDatas) {

    }

    @Override
    public void postPayOrderBalanceFail(String msg) {

    }

    @Override
    public void postPayOrderWXSuccess(PayOrder<WeChat> wechartData) {
        // Copies the server's signed prepay fields into a WeChat PayReq and hands it to WeChat;
        // the result comes back outside this method.
        PayReq request = new PayReq();
        request.appId = wechartData.getBody().getAppid();
        request.partnerId = wechartData.getBody().getPartnerid();
        request.prepayId = wechartData.getBody().getPrepayid();
        request.packageValue = wechartData.getBody().getPackageX();
        request.nonceStr = wechartData.getBody().getNoncestr();
        request.timeStamp = wechartData.getBody().getTimestamp();
        request.sign = wechartData.getBody().getSign();
        msgApi.sendReq(request);
    }

    @Override
    public void postPayOrderWXFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        // A failed WeChat request closes the screen after the toast.
        finish();
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the raw result
     * string is posted to mHandler for the main thread.
     */
    @Override
    public void postPayOrderAlipaySuccess(final PayOrder<AliPay> alipayData) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BalanceActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(alipayData.getBody().getBody(), true);
                // The result is wrapped in a Message tagged SDK_PAY_FLAG so the handler can pick
                // it out.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void postPayOrderAlipayFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string. Status 9000 shows success and closes the
                    // screen, 8000 reports that the result is being confirmed, and any other
                    // status reports failure; in those two cases the screen stays open.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(mContext, "支付成功");
                        BalanceActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(mContext, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtils.showShortToast(mContext, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void goLogin() {
        // Sends the user to the login screen when a presenter reports the session needs it.
        BaseUtils.goLoginIntent(mContext);
    }

    @OnClick({R.id.iv_back, R.id.btn_pay, R.id.tv_toobar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_toobar_right:
                BalanceDetailsActivity.start(this);
                break;
            case R.id.btn_pay:
                LogUtils.d("---------orderAmount--" + orderAmount + "----cardId-----" + cardId + "-------mShopId-----" + mShopId + "----------");
                // Uses cardId and payType as they stand at the moment of the tap.
                createOrderForRecharge(cardId, payType);
                break;
        }
    }

    /**
     * Creates the recharge order through HttpMethods directly. On success it routes exactly as
     * postRechargeSuccess does, using the payType captured at the tap; errors are shown as a
     * toast.
     */
    private void createOrderForRecharge(String valueCardId, final String payType) {
        HttpMethods.getInstance(this).createOrderForRecharge(valueCardId, payType, new OnListBanlanceOrderCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The callback returns an untyped Object, cast here to Recharge.
                Recharge rechargeDatas = (Recharge) object;
                orderNo = rechargeDatas.getOrderNo();
                if (!payType.equals("BALANCE")) {//非余额支付
                    if (payType.equals("ALIPAY")) {
                        LogUtils.d("---------orderNo--" + orderNo + "----payType-----" + payType + "----------");
                        mCreateOrderPersenter.postPayOrderAlipay(orderNo, payType);
                    } else if (payType.equals("WECHART")) {
                        mCreateOrderPersenter.postPayOrderWX(orderNo, payType);//微信
                    }
                }
            }

            @Override
            public void goLogin() {

            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(BalanceActivity.this, msg);
            }
        });
    }
}

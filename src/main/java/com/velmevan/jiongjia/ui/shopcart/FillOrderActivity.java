/*
 * Runs the checkout screen for cart items. initDatas reads the price and goods detail from the
 * launching intent and asks FillOrderPersenter for an order preview, and postFillOrderSuccess
 * fills in the address, coupons, balance, delivery times and totals from it. Changes of delivery
 * mode, coupon or freight coupon re-request the preview with the current field values; address and
 * cabinet choices arrive through EventBus and only update fields and views. Paying creates the
 * order through CreateOrderPersenter, and postCreateOrderSuccess then calls the balance, Alipay or
 * WeChat payment by payType. The activity registers with EventBus in initDatas and unregisters in
 * onDestroy.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.contract.mine.IsSetPasswordContract;
import com.velmevan.jiongjia.contract.order.CreateOrderContract;
import com.velmevan.jiongjia.contract.order.FillOrderContract;
import com.velmevan.jiongjia.presenter.mine.IsSetPasswordPersenter;
import com.velmevan.jiongjia.presenter.order.CreateOrderPersenter;
import com.velmevan.jiongjia.presenter.order.FillOrderPersenter;
import com.velmevan.jiongjia.ui.activity.dialog.OrderFragment;
import com.velmevan.jiongjia.ui.activity.dialog.PayPassDialog;
import com.velmevan.jiongjia.ui.address.MyAddressActivity;
import com.velmevan.jiongjia.ui.mine.GoodInventoryActivity;
import com.velmevan.jiongjia.ui.mine.PaySuccessActivity;
import com.velmevan.jiongjia.ui.mine.SetPayPassActivity;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.bean.mine.IsPassWord;
import com.velmevan.library.bean.mine.PayResult;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.FillOrderList;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as the view for three presenters: preview results come back through the FillOrderContract
 * callbacks, order creation and payment through CreateOrderContract, and the pay-password check
 * through IsSetPasswordContract.
 */
public class FillOrderActivity extends BaseActivity implements CreateOrderContract.View, FillOrderContract.View,
        IsSetPasswordContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.tv_cabinet)
    TextView mTvCabinet;
    @BindView(R.id.tv_cabinet_time)
    TextView mTvCabinetTime;
    @BindView(R.id.tv_change_cabinet)
    TextView mTvChangeCabinet;
    @BindView(R.id.line_purchase_good)
    LinearLayout mLinePurchaseGood;
    @BindView(R.id.tv_good_number)
    TextView mTvGoodNumber;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.tv_store_time)
    TextView mTvStoreTime;
    @BindView(R.id.line_store)
    LinearLayout mLineStore;
    @BindView(R.id.line_store_time)
    LinearLayout mLineStoreTime;
    @BindView(R.id.line_cabinet)
    LinearLayout mLineCabinet;
    @BindView(R.id.line_cabinet_time)
    LinearLayout mLineCabinetTime;
    @BindView(R.id.line_business)
    LinearLayout mLineBusiness;
    @BindView(R.id.line_arrive)
    LinearLayout mLineArrive;
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.tv_business_address)
    TextView mTvBusinessAddress;
    @BindView(R.id.tv_people_phone)
    TextView mTvPeoplePhone;
    @BindView(R.id.rb_business_distribution)
    RadioButton mRbBusinessDistribution;
    @BindView(R.id.rb_go_store)
    RadioButton mRbGoStore;
    @BindView(R.id.rb_pick_up)
    RadioButton mRbPickUp;
    @BindView(R.id.tv_arrive_time)
    TextView mTvArriveTime;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_business_distribution_address)
    TextView mTvBusinessDistributionAddress;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_label_default)
    TextView mTvLabelDefault;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.rb_wx)
    RadioButton mRbWx;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_balan)
    RadioButton mRbBalan;
    @BindView(R.id.tv_topay)
    TextView mTvTopay;
    @BindView(R.id.rg_pay)
    RadioGroup mRgPay;
    @BindView(R.id.tv_price_all)
    TextView mTvPriceAll;
    @BindView(R.id.tv_coupon_number)
    TextView mTvCouponNumber;
    @BindView(R.id.tv_price_distribution)
    TextView mTvPriceDistribution;
    @BindView(R.id.tv_toay_price)
    TextView mTvToayPrice;
    @BindView(R.id.tv_price_yun_all)
    TextView tv_price_yun_all;
    @BindView(R.id.btn_shuoming)
    ImageView btn_shuoming;
    @BindView(R.id.tv_yun_coupon_number)
    TextView tv_yun_coupon_number;
    @BindView(R.id.tv_price_coupon)
    TextView mTvPriceCoupon;
    @BindView(R.id.ed_remarks)
    EditText mEdRemarks;
    /**
     * Read from SPUtils in initDatas, and every preview and order request parses it with
     * Long.valueOf, so it must hold a numeric id or those calls throw NumberFormatException.
     */
    private String mShopId;
    private FillOrderPersenter mPersenter;
    /**
     * Holds WECHART, ALIPAY or BALANCE. It is written only by the radio group listener in
     * configViews, which also fires when postFillOrderSuccess or postFillOrderFail checks a button
     * from code.
     */
    private String payType = "WECHART";//默认微信支付
    /**
     * The latest payment response. It is passed to PaySuccessActivity by the Alipay handler, the
     * balance callback and the EventBus finish branch.
     */
    private PayOrder mPayOrder;
    private IWXAPI msgApi;
    /**
     * Taken from the intent once and sent unchanged with every preview request.
     */
    private String price;
    /**
     * Replaced by the server's goods list on each successful preview, and cleared on failure. It
     * feeds the thumbnail adapter and the goods inventory screen.
     */
    private List<ShopCart.ShoppingCartListBean> mGoodsOrderList = new ArrayList<>();
    /**
     * Null until the first successful preview. After that it holds the immediate-delivery entry
     * followed by the server's receiving times.
     */
    private List<FillOrderList.DeliveryTimeListBean> mDeliveryTimeList;
    /**
     * Zero means no address is known. tv_topay refuses home-delivery orders while it is zero.
     */
    private Long addressId = Long.valueOf("0");
    /**
     * An empty string means no coupon. A coupon id of "0" from EventBus clears it back to empty.
     */
    private String userCouponID = "";
    private BaseRecyclerAdapter mRvAdapter;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    private String orderAmount;
    /**
     * Total price from the latest successful preview. It is sent as the order amount, so the
     * amount submitted is the server's figure and not the text on screen.
     */
    private String orderAmount2;
    /**
     * Order number from postCreateOrderSuccess. It identifies the order in whichever payment call
     * follows.
     */
    private String orderNo;
    private CreateOrderPersenter mCreateOrderPersenter;
    /**
     * Sent with the order. For home delivery it is the chosen delivery-time value. For store and
     * cabinet modes it is the business-hours text with its label stripped.
     */
    private String deliveryTimeStr;
    /**
     * Cabinets from the latest preview. It is handed to SelfCabinetActivity and searched by
     * eventCabinet.
     */
    private List<FillOrderList.ArkDTOListBean> arkList = new ArrayList<>();
    /**
     * The cabinet chosen in SelfCabinetActivity; self-pickup orders send it as addressId.
     */
    private String arkId = "";
    /**
     * "1" home delivery, "2" go to store, "3" cabinet pickup, as set by the three radio buttons in
     * onViewClicked. The default "1" matches the first request in initDatas.
     */
    private String distributionType = "1";
    /**
     * "0" until an address arrives through EventBus, then "1". From then on postFillOrderSuccess
     * stops replacing the chosen address with the server's default address.
     */
    private String addressType = "0";
    private IsSetPasswordPersenter isPassWordPersenter;

    /**
     * Coupons from the preview that are not type 5, opened with type "you".
     */
    private List<Coupon> mCouponDTOList;
    /**
     * Type 5 coupons split out of the preview list, opened with type "yun".
     */
    private List<Coupon> yunlist;
    /**
     * The default, supported address picked from the preview list. It stays set across refreshes
     * until another match replaces it.
     */
    private FillOrderList.AddressListBean addressListBeans;
    /**
     * tv_topay goes ahead only while this is 0. Any other value shows an out-of-hours toast
     * instead.
     */
    private int mIsAllow;
    /**
     * The goods detail extra turned into a JSON array. It is sent with every preview and order
     * request.
     */
    private JSONArray jsonArray;
    PayPassDialog dialog;


    @Override
    public void initDatas() {
        mTvToobarTitle.setText("填写订单");
        // Registering here, before any child screen opens, lets coupon, address, cabinet and
        // payment events reach this activity. onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            orderAmount = getIntent().getStringExtra("orderAmount");
            price = getIntent().getStringExtra("price");
            // The goods detail extra is expected to be an ArrayList, because of this cast.
            jsonArray = JSONArray.fromObject((ArrayList) getIntent().getSerializableExtra("goodsDetail"));
        }
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        mPersenter = new FillOrderPersenter();
        mPersenter.attachView(this);
        LogUtils.d("---distributionType--" + distributionType + "--shopId--" + mShopId + "--couponId--" + userCouponID
                + "--json--" + jsonArray.toString());
        // First preview with the defaults: home delivery, no coupon and no freight coupon.
        mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);
        mCreateOrderPersenter = new CreateOrderPersenter();
        mCreateOrderPersenter.attachView(this);
        isPassWordPersenter = new IsSetPasswordPersenter();
        isPassWordPersenter.attachView(this);
        // Shows one thumbnail per goods item in a horizontal list. setData in postFillOrderSuccess
        // and postFillOrderFail swaps its contents.
        mRvAdapter = new BaseRecyclerAdapter<ShopCart.ShoppingCartListBean>(mContext,
                mGoodsOrderList, R.layout.layout_order_img) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ShopCart.ShoppingCartListBean shoppingCartListBeanList) {
                final ImageView view = (ImageView) baseViewHolder.getConvertView().findViewById(R.id.img_good);
                // Only the first image of each item's JSON image list is shown. Items with an
                // empty list show the default image.
                List list = JsonUtils.toArray(shoppingCartListBeanList.getGoodsImg());
                if (list.size() != 0) {
                    Glide.with(mContext).load(list.get(0)).bitmapTransform(new CenterCrop(mContext),
                            new GlideRoundTransform(mContext))
                            .error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(view);
                } else {
                    // Clearing first cancels any Glide load still pending on a recycled view, so
                    // it cannot later overwrite the default image.
                    Glide.clear(view);
                    view.setImageResource(R.mipmap.mr_mrtjtb);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImg.setLayoutManager(layoutManager);
        mRvImg.setAdapter(mRvAdapter);
        mRvAdapter.openLoadAnimation(false);

    }


    @Override
    public void configViews() {
        // The API is created and registered with the app id here, before postPayOrderWXSuccess
        // sends a PayReq through it.
        msgApi = WXAPIFactory.createWXAPI(mContext, Constant.WE_CHAT_APP_ID);
        msgApi.registerApp(Constant.WE_CHAT_APP_ID);
        // Maps the checked button id to payType. Ids other than the three buttons leave payType
        // unchanged.
        mRgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx:
                        payType = "WECHART";
                        break;
                    case R.id.rb_alipay:
                        payType = "ALIPAY";
                        break;
                    case R.id.rb_balan:
                        payType = "BALANCE";
                        break;
                }
            }
        });


    }

    @Override
    public void complete() {

    }

    @Override
    public void postCreateOrderSuccess(CreateOrder order) {
        orderNo = order.getOrderNo();
        if (payType.equals("BALANCE")) {
            mCreateOrderPersenter.postPayOrderBalance(orderNo, payType);
        } else if (payType.equals("ALIPAY")) {
            LogUtils.d("---------orderNo--" + orderNo + "----payType-----" + payType + "----------");
            mCreateOrderPersenter.postPayOrderAlipay(orderNo, payType);
        } else if (payType.equals("WECHART")) {
            mCreateOrderPersenter.postPayOrderWX(orderNo, payType);
        }


    }

    @Override
    public void postCreateOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
    @Override
    public void postRechargeSuccess(Recharge recharge) {

    }

    @Override
    public void postRechargeFail(String s) {

    }

    @Override
    public void showError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    @Override
    public void postPayOrderWXSuccess(PayOrder<WeChat> mPayOrder) {
        this.mPayOrder = mPayOrder;
        PayReq payReq = new PayReq();
        payReq.appId = mPayOrder.getBody().getAppid();
        payReq.partnerId = mPayOrder.getBody().getPartnerid();
        payReq.prepayId = mPayOrder.getBody().getPrepayid();
        payReq.packageValue = mPayOrder.getBody().getPackageX();
        payReq.nonceStr = mPayOrder.getBody().getNoncestr();
        payReq.timeStamp = mPayOrder.getBody().getTimestamp();
        payReq.sign = mPayOrder.getBody().getSign();
        msgApi.sendReq(payReq);
    }

    @Override
    public void postPayOrderWXFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        finish();
    }

    /**
     * The what code tagging the Alipay result message, so handleMessage can tell it apart.
     */
    private final int SDK_PAY_FLAG = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw result string that PayTask.pay returned.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(mContext, "支付成功");
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("distributionType", distributionType);
                        intent.putExtra("payOrder", mPayOrder);
                        // The success screen opens only when the network is up. Otherwise the
                        // activity stays open after a toast.
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShortToast(mContext, "支付结果确认中");
                    } else {
                        ToastUtils.showShortToast(mContext, "支付失败,请在待支付订单中查看");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void postPayOrderAlipaySuccess(final PayOrder<AliPay> aliPay) {
        this.mPayOrder = aliPay;
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
        // string is posted to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(FillOrderActivity.this);
                String result = alipay.pay(aliPay.getBody().getBody(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


    @Override
    public void postPayOrderAlipayFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        finish();
    }

    @Override
    public void postPayOrderBalanceSuccess(PayOrder mPayOrder) {
        this.mPayOrder = mPayOrder;
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        intent.putExtra("distributionType", distributionType);
        intent.putExtra("payOrder", this.mPayOrder);
        if (NetworkUtils.isAvailable(mContext)) {
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

        }



    }

    @Override
    public void postPayOrderBalanceFail(String msg) {
        ToastUtils.showToast(mContext, "支付失败,请在待支付订单中查看");
        finish();
    }

    /**
     * Id of the chosen type 5 coupon, or empty when none is chosen. It goes into each preview
     * request and is appended after "EXPENSE," in the order call.
     */
    private String yunId = "";

    /**
     * 获取订单信息
     *
     * @param orderList
     */
    @Override
    public void postFillOrderSuccess(final FillOrderList orderList) {
        // Only home delivery without a user-chosen address scans the server list. Entries with
        // missing isDefault or isSupport count as "0". When several entries have both set to 1,
        // the last one wins, because the loop keeps assigning.
        if (mRbBusinessDistribution.isChecked()) {
            List<FillOrderList.AddressListBean> addressList;
            if (!addressType.equals("1")) {
                if (orderList.getAddressList() == null) {
                    addressList = new ArrayList<>();
                } else {
                    addressList = orderList.getAddressList();
                }
                for (int i = 0; i < addressList.size(); i++) {
                    FillOrderList.AddressListBean bean = addressList.get(i);
                    String isDefault = TextUtils.isEmpty(bean.getIsDefault()) ? "0" : bean.getIsDefault();
                    String isSupport = TextUtils.isEmpty(bean.getIsSupport()) ? "0" : bean.getIsSupport();
                    int isDefaults = Integer.parseInt(isDefault);
                    int isSupports = Integer.parseInt(isSupport);
                    if (isDefaults == 1 && isSupports == 1) {
                        addressListBeans = bean;
                        mLineBusiness.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // In store and cabinet modes the "营业时间：" label is stripped, so deliveryTimeStr keeps
            // just the text after it. For example "营业时间：08:00-22:00" becomes "08:00-22:00".
            if (orderList.getDoBuisnessTime().indexOf("营业时间：") != -1) {
                deliveryTimeStr = orderList.getDoBuisnessTime().replace("营业时间：", "");
            } else {
                deliveryTimeStr = orderList.getDoBuisnessTime();
            }
        }

        // Both time rows show the server string unchanged, label included.
        mTvStoreTime.setText(orderList.getDoBuisnessTime());
        mTvCabinetTime.setText(orderList.getDoBuisnessTime());
        mGoodsOrderList = orderList.getGoodsList() == null ? new ArrayList<ShopCart.ShoppingCartListBean>() : orderList.getGoodsList();
        arkList = orderList.getArkDTOList();
        // Skipped once the user has picked an address (addressType "1"), so the refresh does not
        // overwrite that choice.
        if (!addressType.equals("1") && addressListBeans != null) {
            // Concatenating with an empty string lets Long.valueOf parse the bean's id whatever
            // its numeric type.
            addressId = Long.valueOf("" + addressListBeans.getId());
            mTvBusinessAddress.setText(addressListBeans.getAddress());
            // A null label type counts as 0. Values outside 1 to 4 clear the label text.
            int type = addressListBeans.getLabelType() == null ? 0 : addressListBeans.getLabelType();
            if (type == 1) {
                mTvLabel.setText("家");
            } else if (type == 2) {
                mTvLabel.setText("公司");
            } else if (type == 3) {
                mTvLabel.setText("父母");
            } else if (type == 4) {
                mTvLabel.setText("学校");
            } else {
                mTvLabel.setText("");
            }
            String isDefault = TextUtils.isEmpty(addressListBeans.getIsDefault()) ? "0" : addressListBeans.getIsDefault();
            int isDefaults = Integer.parseInt(isDefault);
            if (isDefaults == 1) {
                mTvLabelDefault.setVisibility(View.VISIBLE);
            } else {
                mTvLabelDefault.setVisibility(View.GONE);
            }
            mTvPeoplePhone.setText(addressListBeans.getContactName() + "  " + addressListBeans.getContactMobile());
        }
        mTvStore.setText(orderList.getShopName());
        // An empty value counts as "0" and hides the struck-through freight price. Any other value
        // is shown struck through, for example "￥" followed by DouUtils.format of "5".
        String receivingCoupon = TextUtils.isEmpty(orderList.getReceivingCoupon()) ? "0" : orderList.getReceivingCoupon();
        if (receivingCoupon.equals("0")) {
            tv_price_yun_all.setVisibility(View.INVISIBLE);
        } else {
            tv_price_yun_all.setVisibility(View.VISIBLE);
            tv_price_yun_all.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            tv_price_yun_all.setText("￥" + DouUtils.format(receivingCoupon));
        }
        mTvStoreAddress.setText(orderList.getShopAddress());
        mRvAdapter.setData(mGoodsOrderList);
        if (mGoodsOrderList.size() > 0) {
            mTvGoodNumber.setText("共" + mGoodsOrderList.size() + "件");
        }
        // The coupon list must not be null here, because size is called on it. The iterator's own
        // remove takes type 5 coupons out of the server list in place, which a for-each loop could
        // not do without ConcurrentModificationException.
        if (orderList.getCouponDTOList().size() != 0) {
            List<Coupon> couponList = orderList.getCouponDTOList();
            yunlist = new ArrayList<>();
            for (Iterator<Coupon> it = couponList.iterator(); it.hasNext(); ) {
                Coupon s = it.next();
                if (s.getType() == 5) {
                    yunlist.add(s);
                    it.remove();
                }
            }
            mCouponDTOList = couponList;
            // For example, three coupons with one of type 5 give "2张可用" here and "1张可用" for
            // freight coupons. If either side ends up empty, the lines below show the "none
            // available" text instead.
            mTvCouponNumber.setText(couponList.size() + "张可用");
            tv_yun_coupon_number.setText(yunlist.size() + "张可用");
            mTvCouponNumber.setTextColor(getResources().getColor(R.color.FF333333));
            if (couponList.size() == 0) {
                mTvCouponNumber.setText("暂无可用优惠劵");
            }
            if (yunlist.size() == 0) {
                tv_yun_coupon_number.setText("暂无可用优惠劵");
            }

        } else {
            mTvCouponNumber.setText("暂无可用优惠劵");
            tv_yun_coupon_number.setText("暂无可用优惠劵");
            mTvCouponNumber.setTextColor(getResources().getColor(R.color.FF999999));
        }
        // Both values are parsed as doubles, and an equal balance counts as enough. For example,
        // balance "50.00" against total "50.00" enables and checks the balance button. The radio
        // listener then sets payType to BALANCE, overriding the user's earlier choice on every
        // refresh.
        if (Double.valueOf(orderList.getBalanceStr()) >= Double.valueOf(orderList.getTotalPrice())) {
            mRbBalan.setEnabled(true);
            mRbBalan.setChecked(true);
            // %.2f rounds the balance to two decimals for display, for example 12.345 to "12.35".
            mTvBalance.setText("余额 (" + String.format("%.2f", Double.parseDouble(orderList.getBalanceStr())) + ")元");
        } else {
            mRbBalan.setEnabled(false);
            mRbWx.setChecked(true);
            mTvBalance.setText("余额不足 (" + String.format("%.2f", Double.parseDouble(orderList.getBalanceStr())) + ")元");
        }
        // Rebuilt from scratch on each success. The first entry is immediate delivery with the
        // expected time, and each server time follows with the same string as both name and value.
        mDeliveryTimeList = new ArrayList<>();
        List<String> timeList = orderList.getReceivingTimeList();
        FillOrderList.DeliveryTimeListBean bean = new FillOrderList.DeliveryTimeListBean();
        bean.setName("立即配送(预计" + orderList.getExceptReceivingTime() + "送达)");
        bean.setVlaue("立即配送(预计" + orderList.getExceptReceivingTime() + "送达)");
        mTvArriveTime.setText("立即配送(预计" + orderList.getExceptReceivingTime() + "送达)");
        mDeliveryTimeList.add(bean);
        for (int i = 0; i < timeList.size(); i++) {
            FillOrderList.DeliveryTimeListBean bean1 = new FillOrderList.DeliveryTimeListBean();
            bean1.setName(timeList.get(i));
            bean1.setVlaue(timeList.get(i));
            mDeliveryTimeList.add(bean1);
        }
        // The list always holds at least the immediate-delivery entry. For home delivery every
        // refresh resets deliveryTimeStr to that entry, while store and cabinet keep the business
        // hours stored above.
        if (mDeliveryTimeList.size() > 0 && mRbBusinessDistribution.isChecked()) {
            deliveryTimeStr = mDeliveryTimeList.get(0).getVlaue();
        }
        // The receiving price response must be present, since its price is read without a null
        // check.
        mTvPriceDistribution.setText("￥" + DouUtils.format(orderList.getReceivingPriceResponse().getPrice()));
        mTvPriceCoupon.setText("￥" + DouUtils.format(orderList.getCouponPrice()));
        List<ShopCart.ShoppingCartListBean> goodlist;
        if (orderList.getGoodsList() == null) {
            goodlist = new ArrayList<>();
        } else {
            goodlist = orderList.getGoodsList();
        }
        mTvToayPrice.setText("待支付:￥" + DouUtils.format(orderList.getTotalPrice()));
        mTvPriceAll.setText("￥" + DouUtils.format(orderList.getGoodsPrice()));
        // Stored so that order creation sends the server total rather than reparsing the screen
        // text.
        orderAmount2 = orderList.getTotalPrice();
        // Listeners are set again on every refresh, so each click sees the latest orderList and
        // yunlist.
        btn_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderFragment.show(getSupportFragmentManager(), orderList.getReceivingPriceResponse());
            }
        });
        tv_yun_coupon_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while there are no type 5 coupons, or before the first successful
                // preview sets yunlist.
                if (yunlist != null && yunlist.size() > 0) {
                    Intent intent = new Intent(mContext, AvailableCouponActivity.class);
                    intent.putExtra("couponDTOList", (Serializable) yunlist);
                    intent.putExtra("type", "yun");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
            }
        });
    }

    @Override
    public void postFillOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        mLineBusiness.setVisibility(View.GONE);
        mTvArriveTime.setText("");
        mTvGoodNumber.setText("共0件");
        mGoodsOrderList.clear();
        mRvAdapter.setData(mGoodsOrderList);
        mRbBalan.setEnabled(false);
        mRbWx.setChecked(true);
        mTvBalance.setText("余额不足 (" + 0 + ")元");
        mTvPriceAll.setText("¥0.00");
        mTvCouponNumber.setText("0张可用");
        tv_yun_coupon_number.setText("0张可用");
        mTvPriceDistribution.setText("¥0.00");
        mTvToayPrice.setText("¥0.00");
        mTvPriceCoupon.setText("¥-0.00");
        mTvToayPrice.setText("待支付:¥0.00");

    }


    /**
     * 是否设置支付密码
     *
     * @param word
     */
    @Override
    public void postIsSetPayPassWordSuccess(IsPassWord word) {
        // A value of 1 opens PasswordActivity, and any other value shows the set-password dialog.
        // For balance payments the order itself is created later, when eventThread receives type
        // "1".
        if (word.getIsSetPayPassWord() == 1) {
            Intent intent = new Intent(mContext, PasswordActivity.class);
            if (NetworkUtils.isAvailable(mContext)) {
                startActivity(intent);
            } else {
                ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
            }
        } else {
            noPassword();
        }


    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so the result is 32
     * characters long. A null input or an exception gives null.
     */
    private final String getMD5(String val) {
        if (val != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] m = md5.digest(val.getBytes());
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < m.length; i++) {
                    int value = m[i];
                    // Java bytes are signed, so 256 is added to negatives to get 0 to 255. For
                    // example, byte -1 becomes 255, which gives d1 = 15 and d2 = 15, or "ff".
                    if (value < 0) {
                        value += 256;
                    }
                    int d1 = value / 16;
                    int d2 = value % 16;
                    buffer.append(HEXDIGITS[d1] + HEXDIGITS[d2]);
                }
                return buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Indexed by a value from 0 to 15 to get one lowercase hex character.
     */
    private final String[] HEXDIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    @Override
    public void postIsSetPayPassWordFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    /**
     * 配送时间选择对话框
     */
    private void distributionTime(final List<FillOrderList.DeliveryTimeListBean> mDeliveryTimeList) {
        // Builds a cancelable bottom dialog listing the delivery times. A choice stores the
        // entry's value for the order and shows its name on screen.
        View view = getLayoutInflater().inflate(R.layout.layout_distribution_time, null);
        ImageView btn_close = (ImageView) view.findViewById(R.id.iv_close);
        ListView listView = (ListView) view.findViewById(R.id.lv_distrbution_time);
        final CommonAdapter<FillOrderList.DeliveryTimeListBean> timeAdapter = new CommonAdapter<FillOrderList.DeliveryTimeListBean>(mContext,
                R.layout.layout_distribution_time_item) {
            @Override
            public void convert(ViewHolder holder, FillOrderList.DeliveryTimeListBean deliveryTimeList, int position) {
                super.convert(holder, deliveryTimeList, position);
                holder.setText(R.id.tv_time, deliveryTimeList.getName());
            }
        };
        listView.setAdapter(timeAdapter);
        timeAdapter.setData(mDeliveryTimeList);
        final Dialog bottomDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        bottomDialog.setContentView(view, new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        bottomDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bottomDialog.dismiss();
                // position indexes the same list the adapter was given, so the name and value come
                // from the row that was tapped.
                deliveryTimeStr = mDeliveryTimeList.get(position).getVlaue();
                mTvArriveTime.setText(mDeliveryTimeList.get(position).getName());
            }
        });

    }

    private void noPassword() {
        // The OK button dismisses the dialog before opening SetPayPassActivity. Cancel has no
        // listener, so it only closes the dialog.
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("您还没有设置支付密码");

        dialogByType.setContentText("请先到“我的-设置-账号与安全”中设置支付密码");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogByType.dismiss();
                Intent intent = new Intent(mContext, SetPayPassActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

                }
            }
        });
        dialogByType.show();
    }


    /**
     * One EventbusOrder can carry several fields, and each non-null one is handled in turn: finish
     * flag, type, coupon, address, freight coupon. An event with both a coupon id and a freight
     * coupon id therefore sends two preview requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(EventbusOrder eventbusAddress) {
        // With the finish flag, a non-null message means failure: a toast, then finish. Otherwise
        // the success screen opens if the network is up, and the activity finishes either way.
        if (eventbusAddress.isFinishTrue()) {
            if (eventbusAddress.getMessage() != null) {
                ToastUtils.showToast(FillOrderActivity.this, "支付失败,请在待支付订单中查看");
                finish();
            } else {
                Intent intent = new Intent(FillOrderActivity.this, PaySuccessActivity.class);
                intent.putExtra("distributionType", distributionType);
                intent.putExtra("payOrder", mPayOrder);
                if (NetworkUtils.isAvailable(FillOrderActivity.this)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(FillOrderActivity.this, getResources().getString(R.string.no_net));
                }
                finish();
            }
        }
        if (eventbusAddress.getType() != null) {
            // Type "1" creates the order with the same arguments tv_topay uses. The price is the
            // goods total text without the "￥" sign, and cabinet orders send arkId as the address
            // argument.
            if (eventbusAddress.getType().equals("1")) {
                String price = mTvPriceAll.getText().toString().replace("￥", "");
                mCreateOrderPersenter.postCreateOrder("EXPENSE," + yunId, orderAmount2, "", Long.valueOf(mShopId),
                        mEdRemarks.getText().toString(), addressId, deliveryTimeStr, distributionType,
                        userCouponID, jsonArray, distributionType.equals("3") ? arkId : addressId + "", price);
            } else if (eventbusAddress.getType().equals("0")) {
                ToastUtils.showToast(mContext, "密码错误");
            } else if (eventbusAddress.getType().equals("2")) {
                // Type "2" shows a failure toast and finishes after a 200 ms timer.
                ToastUtils.showToast(mContext, "支付失败,请在待支付订单中查看");
                Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long o) {
                        finish();
                    }
                });
            }
        }
        if (eventbusAddress.getCouponId() != null) {
            // "0" clears the coupon. Either way the preview is requested again so the totals
            // reflect the change.
            if (!eventbusAddress.getCouponId().equals("0")) {
                userCouponID = eventbusAddress.getCouponId();
            } else {
                userCouponID = "";
            }
            mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);
        }
        if (eventbusAddress.getAddressId() != null) {
            // An empty address id is ignored. Otherwise addressType becomes "1", so later previews
            // keep this address instead of the server's default.
            if (!eventbusAddress.getAddressId().equals("")) {
                addressId = Long.valueOf(eventbusAddress.getAddressId());
                addressType = "1";
                mLineBusiness.setVisibility(View.VISIBLE);
                // Unlike postFillOrderSuccess, a non-default address hides the default label with
                // INVISIBLE, which keeps its space in the layout.
                if (eventbusAddress.getIsDefault() == 1) {
                    mTvLabelDefault.setVisibility(View.VISIBLE);
                } else {
                    mTvLabelDefault.setVisibility(View.INVISIBLE);
                }
                if (eventbusAddress.getLabelType() == 1) {
                    mTvLabel.setText("家");
                } else if (eventbusAddress.getLabelType() == 2) {
                    mTvLabel.setText("公司");

                } else if (eventbusAddress.getLabelType() == 3) {
                    mTvLabel.setText("父母");

                } else if (eventbusAddress.getLabelType() == 4) {
                    mTvLabel.setText("学校");
                } else {
                    mTvLabel.setText("");
                }
                mTvBusinessAddress.setText(eventbusAddress.getAddress() + eventbusAddress.getHouseNumber());
                String havesex;
                // A contact sex of 1 shows "先生"; every other value shows "女士".
                if (eventbusAddress.getContactSex() == 1) {
                    havesex = "先生";
                } else {
                    havesex = "女士";
                }
                mTvPeoplePhone.setText(eventbusAddress.getContactName() + "   " + havesex + "   " + eventbusAddress.getContactMobile());
            }
        }
        if (eventbusAddress.getYunId() != null) {
            // Same rule as the coupon id: "0" clears the freight coupon, and the preview is then
            // refreshed.
            if (!eventbusAddress.getYunId().equals("0")) {
                yunId = eventbusAddress.getYunId();
            } else {
                yunId = "";
            }
            mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);
        }


    }

    /**
     * SelfCabinetActivity posts the chosen cabinet's id as a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCabinet(String id) {
        // Any String posted on the bus reaches this method. Only an id that matches a cabinet in
        // arkList, compared as a string, updates arkId and the shown name; any other id is
        // ignored. For example, "12" matches a cabinet whose id is 12.
        for (FillOrderList.ArkDTOListBean ark : arkList) {
            if (id.equals(ark.getId() + "")) {
                arkId = id;
                mTvCabinet.setText(ark.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDatas, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_business_distribution_address, R.id.tv_arrive_time, R.id.tv_change_cabinet,
            R.id.line_cabinet_time, R.id.line_purchase_good, R.id.tv_coupon_number, R.id.tv_price_coupon,
            R.id.tv_topay, R.id.rb_business_distribution, R.id.rb_go_store, R.id.rb_pick_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_purchase_good:
                // An empty goods list does nothing. Otherwise each cart item is copied into a
                // GoodsOrderDTOListBean for the inventory screen.
                if (mGoodsOrderList.size() > 0) {
                    Intent intent = new Intent(mContext, GoodInventoryActivity.class);
                    List<GoodsOrderDTOListBean> list = new ArrayList<>();
                    for (int i = 0; i < mGoodsOrderList.size(); i++) {
                        GoodsOrderDTOListBean bean = new GoodsOrderDTOListBean();
                        ShopCart.ShoppingCartListBean shoppingListbean = mGoodsOrderList.get(i);
                        bean.setName(shoppingListbean.getGoodsName());
                        bean.setImageUrl(shoppingListbean.getGoodsImg());
                        bean.setNum(shoppingListbean.getNum());
                        bean.setPriceStr(shoppingListbean.getPrice());
                        list.add(bean);
                    }
                    intent.putExtra("goods", (Serializable) list);
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

                    }
                }


                break;
            // Each delivery branch checks and unchecks all three buttons itself, shows the
            // matching rows and requests a fresh preview for the new mode.
            case R.id.rb_business_distribution:
                distributionType = "1";
                mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);
                mRbBusinessDistribution.setChecked(true);
                mRbGoStore.setChecked(false);
                mRbPickUp.setChecked(false);
                mLineBusiness.setVisibility(View.VISIBLE);
                mLineStore.setVisibility(View.GONE);
                mLineCabinet.setVisibility(View.GONE);
                mLineArrive.setVisibility(View.VISIBLE);
                mLineStoreTime.setVisibility(View.GONE);
                mLineCabinetTime.setVisibility(View.GONE);

                break;
            case R.id.rb_go_store:
                mRbBusinessDistribution.setChecked(false);
                mRbGoStore.setChecked(true);
                mRbPickUp.setChecked(false);
                mLineBusiness.setVisibility(View.GONE);
                mLineStore.setVisibility(View.VISIBLE);
                mLineCabinet.setVisibility(View.GONE);
                mLineArrive.setVisibility(View.GONE);
                mLineStoreTime.setVisibility(View.VISIBLE);
                mLineCabinetTime.setVisibility(View.GONE);
                distributionType = "2";
                mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);

                break;
            case R.id.rb_pick_up:
                mRbBusinessDistribution.setChecked(false);
                mRbGoStore.setChecked(false);
                mRbPickUp.setChecked(true);
                mLineBusiness.setVisibility(View.GONE);
                mLineStore.setVisibility(View.GONE);
                mLineCabinet.setVisibility(View.VISIBLE);
                mLineArrive.setVisibility(View.GONE);
                mLineStoreTime.setVisibility(View.GONE);
                mLineCabinetTime.setVisibility(View.VISIBLE);
                distributionType = "3";
                mPersenter.postFillOrder(distributionType, Long.valueOf(mShopId), userCouponID, jsonArray, price, yunId);

                break;
            case R.id.tv_business_distribution_address:
                // The "order" extra tells the address screen it was opened from checkout. The
                // choice comes back through eventThread's address branch.
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                intent.putExtra("address", "order");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }

                break;
            case R.id.tv_arrive_time:
                // Ignored until a successful preview has built the delivery time list.
                if (mDeliveryTimeList != null && mDeliveryTimeList.size() > 0) {
                    distributionTime(mDeliveryTimeList);

                }
                break;
            case R.id.tv_change_cabinet:
                if (arkList.size() > 0) {
                    // Opens only when the preview returned cabinets. The choice comes back as a
                    // String event handled by eventCabinet.
                    Intent cabinet = new Intent(mContext, SelfCabinetActivity.class);
                    cabinet.putExtra("arkList", (Serializable) arkList);
                    LogUtils.d("------------tv_change_cabinet--------" + arkList.size());
                    startActivity(cabinet);
                }
                break;
            case R.id.tv_coupon_number:
                if (mCouponDTOList != null && mCouponDTOList.size() > 0) {
                    Intent intent1 = new Intent(mContext, AvailableCouponActivity.class);
                    intent1.putExtra("couponDTOList", (Serializable) mCouponDTOList);
                    intent1.putExtra("type", "you");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent1);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
                break;
            case R.id.tv_topay:
                // Checks run in order: the time allowance, then a nonzero address for home
                // delivery, then payment type. Balance first asks whether a pay password exists,
                // while WeChat and Alipay create the order right away.
                if (mIsAllow == 0) {
                    if (distributionType.equals("1")) {
                        if (addressId == 0) {
                            ToastUtils.showToast(mContext, "请选择收货地址");
                            return;
                        }
                    }
                    if (payType.equals("BALANCE")) {
                        isPassWordPersenter.postIsSetPayPassWord();
                    } else {
                        // The goods total is taken from the screen without its "￥" sign, for
                        // example "￥12.50" becomes "12.50".
                        String price = mTvPriceAll.getText().toString().replace("￥", "");
                        LogUtils.d("---------orderAmount2--" + orderAmount2 + "-------mShopId-----" + mShopId +
                                "-----remark-----" + mEdRemarks.getText().toString() + "------addressId----" + addressId
                                + "------deliveryTimeStr------" + deliveryTimeStr + "----distributionType---" + distributionType +
                                "--couponId---" + userCouponID + "-----jsonArray----" + jsonArray.toString());
                        mCreateOrderPersenter.postCreateOrder("EXPENSE," + yunId, orderAmount2, "",
                                Long.valueOf(mShopId), mEdRemarks.getText().toString(), addressId, deliveryTimeStr,
                                distributionType, userCouponID, jsonArray, distributionType.equals("3") ? arkId : addressId + "", price);
                    }
                } else {
                    if (distributionType.equals("1")) {
                        ToastUtils.showToast(mContext, "当前已超出配送时间");
                    } else {
                        ToastUtils.showToast(mContext, "当前已超出营业时间");
                    }

                }
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, a touch outside the focused EditText hides the soft keyboard before
        // normal dispatch. Other actions go to the window first and then to onTouchEvent, as an
        // activity does by default.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's on-screen rectangle, using strict bounds so a touch
     * on the edge counts as outside. For example, an EditText at (20,300) sized 200x50 gives false
     * for (100,320) and true for (100,400). A null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}

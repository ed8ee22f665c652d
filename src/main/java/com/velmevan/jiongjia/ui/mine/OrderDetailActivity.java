/*
 * Shows one order, loaded by the order number passed in the "order" intent extra, and offers the
 * actions that fit its status: pay, cancel, delete, confirm receipt, review, return, or reorder
 * into the cart. Each onResume asks the detail presenter for the order. postOrderDetailSuccess
 * then fills the views, picks which action buttons are visible from the status string, and stores
 * the item list, balance and pay amount that the dialogs read later. Paying starts in PayApp.
 * WeChat sends a signed PayReq. Alipay runs PayTask on a worker thread and hands the result to
 * mHandler. Balance first checks for a pay password, and the balance payment itself is made only
 * when an EventbusOrder event of type "1" arrives. The activity is an EventBus subscriber from
 * initDatas until onDestroy, and the presenters created in configViews must exist before onResume
 * first runs.
 */
package com.velmevan.jiongjia.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.contract.mine.IsSetPasswordContract;
import com.velmevan.jiongjia.contract.order.CreateOrderContract;
import com.velmevan.jiongjia.contract.order.OrderDetailContract;
import com.velmevan.jiongjia.presenter.mine.IsSetPasswordPersenter;
import com.velmevan.jiongjia.presenter.order.CreateOrderPersenter;
import com.velmevan.jiongjia.presenter.order.OrderDetailPersenter;
import com.velmevan.jiongjia.ui.activity.dialog.OrderFragment;
import com.velmevan.jiongjia.ui.mine.adapter.AgainAdapter;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.ui.shopcart.PasswordActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.mine.IsPassWord;
import com.velmevan.library.bean.mine.PayResult;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.bean.order.OrderDetail;
import com.velmevan.library.bean.order.ReceivingPriceResponseBean;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements CreateOrderContract.View, OrderDetailContract.View, IsSetPasswordContract.View {


    /**
     * Views bound by ButterKnife. Their visibility is rewritten on each detail load according to
     * the order status.
     */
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
    @BindView(R.id.rl_title2)
    RelativeLayout mRlTitle2;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_back_good)
    TextView mTvBackGood;
    @BindView(R.id.tv_shop_str)
    TextView mTvShopStr;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_time_str)
    TextView mTvTimeStr;
    @BindView(R.id.tv_timeed)
    TextView mTvTimed;
    @BindView(R.id.tv_address_str)
    TextView mTvAddressStr;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_good_number)
    TextView mTvGoodNumber;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.lv_goods)
    MyListView mLvGoods;
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    @BindView(R.id.tv_price_all)
    TextView mTvPriceAll;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_place_time)
    TextView mTvPlaceTime;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_again)
    TextView mTvAgain;
    @BindView(R.id.tv_clear_order)
    TextView mTvClearOrder;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_commented)
    TextView mTvCommented;
    @BindView(R.id.tv_delete_order)
    TextView mTvDeleteOrder;
    @BindView(R.id.line_delivery)
    LinearLayout mLineDelivery;
    @BindView(R.id.rating_delivery)
    RatingBar mRatingDelivery;
    @BindView(R.id.rating_quality)
    RatingBar mRatingQuality;
    @BindView(R.id.line_quality)
    LinearLayout mLineQuality;
    @BindView(R.id.tv_delete_order2)
    TextView mTvDeleteOrder2;
    @BindView(R.id.tv_again_one)
    TextView mTvAgainOne;
    @BindView(R.id.tv_true_good)
    TextView mTvTrueGood;
    @BindView(R.id.tv_yun_delivery)
    TextView tv_yun_delivery;
    /**
     * WeChat API handle, registered with the app id in configViews and used only to send the
     * PayReq built from a WeChat pay response.
     */
    private IWXAPI msgApi;
    /**
     * Presenter for the three payment requests (WeChat, Alipay, balance); this activity receives
     * its results through the CreateOrderContract.View callbacks.
     */
    private CreateOrderPersenter mCreateOrderPersenter;

    /**
     * List adapter for the goods panel; it is fed either the first three items or the whole list,
     * depending on isOpen.
     */
    private CommonAdapter<GoodsOrderDTOListBean> lvAdapter;
    /**
     * Order number read from the intent; every presenter call that acts on the order passes this
     * value.
     */
    private String mOrderNo;
    /**
     * Presenter for loading detail, cancelling, deleting, confirming receipt and batch-adding to
     * the cart.
     */
    private OrderDetailPersenter mPersenter;
    /**
     * Payment channel chosen in the pay dialog. The balance path reads it again later, when the
     * password event arrives, so it must still hold "BALANCE" at that point.
     */
    private String payType;
    /**
     * Last payment response, forwarded to PaySuccessActivity as the "payOrder" extra.
     */
    private PayOrder mPayOrder;
    /**
     * Distribution type of the loaded order, turned into a string so it can go into the success
     * intent.
     */
    private String distributionType;
    private IsSetPasswordPersenter isPassWordPersenter;
    /**
     * Balance text from the last detail load. PayApp replaces an empty value with "0" before
     * parsing it.
     */
    private String mBalance;
    /**
     * Set from the same getter in the same callback as orderListAll. This one drives the goods
     * panel and the review screen.
     */
    private List<GoodsOrderDTOListBean>goodList;
    /**
     * Items used by the reorder dialog. Quantity edits there change these objects until the dialog
     * is dismissed.
     */
    private List<GoodsOrderDTOListBean>  orderListAll;

    /**
     * Rows for the batch cart request, each a map with "id" and "num"; the list is cleared on
     * every add-to-cart tap.
     */
    private ArrayList<Map<String, String>> submitList = new ArrayList<Map<String, String>>();
    /**
     * Running total of selected quantities in the reorder dialog. It is a double, so the label
     * reads like "已选 (3.0件)" rather than "3件".
     */
    private double num = 0;
    /**
     * Shop id from SharedPreferences, default "". The cart request parses it with Long.valueOf, so
     * it must be numeric by then.
     */
    private String mShopId;
    /**
     * Reorder dialog, kept as a field so the cart-success callback can dismiss it.
     */
    private Dialog mNavigationDialog;
    /**
     * Amount to pay, in the same form it is shown in. The "¥" sign is stripped before it is
     * compared with the balance.
     */
    private String  payAmountStr;
    /**
     * Fee breakdown from the detail response. It stays null until the first load, and the
     * explanation button does nothing while it is null.
     */
    private ReceivingPriceResponseBean receivingPriceResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * Runs the one-time setup: sets the title, registers for EventBus, reads the order number and
     * builds the row adapter. Rows stay empty until detail data arrives.
     */
    @Override
    public void initDatas() {
        mTvToobarTitle.setText("订单详情");
        // Registration pairs with the unregister in onDestroy. Without it, eventThread never
        // receives password or payment results.
        EventBus.getDefault().register(this);
        //商品
        mOrderNo = getIntent().getStringExtra("order");
        lvAdapter = new CommonAdapter<GoodsOrderDTOListBean>(mContext, R.layout.layout_good_detail_invertory) {
            @Override
            public void convert(ViewHolder holder, GoodsOrderDTOListBean bean, int pos) {
                super.convert(holder, bean, pos);
                ImageView img = holder.getConvertView().findViewById(R.id.img_good);
                List<String> strings = JsonUtils.toArray(bean.getImageUrl());
                // Only the first image of the item's JSON array is shown. With no images, the
                // default image is shown.
                if (strings.size() != 0){
                    Glide.with(mContext).load(strings.get(0)).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                            .error(R.mipmap.mr_mrtjtb)
                            .placeholder(R.mipmap.mr_mrtjtb)
                            .into(img);
                } else {
                    Glide.clear(img);
                    img.setImageResource(R.mipmap.mr_mrtjtb);
                }
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_price, "单价:"+bean.getPriceStr());
                holder.setText(R.id.tv_number,"数量："+ bean.getNum());
                holder.setText(R.id.tv_price_all, bean.getTotalPriceStr());
                // The review text is set first and then hidden when empty, so rows without a
                // review take no space.
                holder.setText(R.id.tv_comment, bean.getEvaluationInformation());
                TextView tv_comment = holder.getConvertView().findViewById(R.id.tv_comment);
                if (bean.getEvaluationInformation().equals("")) {
                    tv_comment.setVisibility(View.GONE);
                } else {
                    tv_comment.setVisibility(View.VISIBLE);
                }
            }
        };
        mLvGoods.setAdapter(lvAdapter);
    }


    /**
     * Registers the WeChat app and attaches this activity to all three presenters. These must be
     * in place before onResume sends the first detail request.
     */
    @Override
    public void configViews() {
        msgApi = WXAPIFactory.createWXAPI(mContext, Constant.WE_CHAT_APP_ID);
        msgApi.registerApp(Constant.WE_CHAT_APP_ID);
        mPersenter = new OrderDetailPersenter();
        mPersenter.attachView(this);
        mCreateOrderPersenter = new CreateOrderPersenter();
        mCreateOrderPersenter.attachView(this);
        isPassWordPersenter = new IsSetPasswordPersenter();
        isPassWordPersenter.attachView(this);
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
    }

    /**
     * Reloads the order every time the screen comes back to the front. Returning from payment,
     * password, review or return screens therefore shows the new status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPersenter.postOrderDetail(mOrderNo);
    }

    /**
     * Whether the goods panel shows every item. It survives reloads, because
     * postOrderDetailSuccess checks it when choosing between the full list and the first three.
     */
    private boolean isOpen = false;
    /**
     * Builds and shows the reorder dialog over orderListAll. The user picks items, adjusts
     * quantities and sends them to the cart, and all quantities are restored when the dialog
     * closes.
     */
    private void Again() {
        /**
         * 再来一单
         */
        num = 0;
        View view = getLayoutInflater().inflate(R.layout.layout_carpop, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        CheckBox cb_all = view.findViewById(R.id.cb_all);
        ListView lv_car = view.findViewById(R.id.lv_car);
        // The adapter works directly on orderListAll. Quantity edits below change the loaded order
        // items in place while the dialog is open; the original quantities are put back on dismiss.
        final List<GoodsOrderDTOListBean> againList = orderListAll;
        // Snapshot of each item's quantity string, by index, so the dismiss listener can undo
        // edits made with the +/- buttons.
        final List<String> originalNums = new ArrayList<>();
        for (GoodsOrderDTOListBean bean : againList) {
            originalNums.add(bean.getNum());
        }
        // The adapter's selection list is read by index against orderListAll in every listener
        // below, so the two must keep the same order and size.
        final AgainAdapter adapter = new AgainAdapter(mContext, orderListAll, cb_all);
        lv_car.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_car.setAdapter(adapter);
        adapter.setLinkedList(orderListAll);
        final TextView tv_num_all = view.findViewById(R.id.tv_num_all);
        //CheckBox全选
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 0;
                boolean check = cb_all.isChecked();
                for (int i = 0; i < adapter.getSelect().size(); i++) {
                    adapter.getSelect().set(i, check);
                    if (check) {
                        double num1 = Double.valueOf(orderListAll.get(i).getNum());
                        num = num + num1;
                    }
                }
                tv_num_all.setText("已选 (" + num + "件)");
                adapter.notifyDataSetChanged();
            }
        });
        // The dialog takes full width and wrap-content height, with the y offset set to the
        // display height. Style and animation come from resources.
        mNavigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        mNavigationDialog.setContentView(view, new android.support.v7.widget.LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mNavigationDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //x, y坐标
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 高度
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置window属性
        mNavigationDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        mNavigationDialog.setCanceledOnTouchOutside(true);
        // Writes the snapshot quantities back so the order detail is not left showing edited
        // numbers. A later reopen also starts from the original values.
        mNavigationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i = 0; i < againList.size(); i++) {
                    againList.get(i).setNum(originalNums.get(i));
                }
            }
        });
        mNavigationDialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDialog.dismiss();
            }
        });

        // Counts items the adapter already marks as selected when the dialog opens. The label is
        // only set when at least one is selected.
        for (int i = orderListAll.size() - 1; i >= 0; i--) {
            if (adapter.getSelect().get(i).equals(true)) {
                double num1 = Double.parseDouble(orderListAll.get(i).getNum());
                num = num + num1;
                tv_num_all.setText("已选 (" + num + "件)");
            }
        }
        TextView tv_add_shapcart = view.findViewById(R.id.tv_add_shapcart);
        // Collects the selected items into id/quantity maps and a comma-joined list of their
        // types. The request is sent only if at least one item is selected.
        tv_add_shapcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加购物车
                submitList.clear();
                StringBuffer sb = new StringBuffer();
                // Walks from the last item down, so the rows and types are in reverse list order.
                // For example, with types A then B both selected, the string becomes "B,A,", and
                // the last comma is cut before sending.
                for (int i = orderListAll.size() - 1; i >= 0; i--) {
                    if (adapter.getSelect().get(i).equals(true)) {
                        Map<String, String> map = new ArrayMap<>();
                        map.put("id", "" + orderListAll.get(i).getId());
                        map.put("num", orderListAll.get(i).getNum());
                        submitList.add(map);
                        sb.append(orderListAll.get(i).getType() + ",");
                    }
                }
                if (submitList.size() > 0 && sb.length() != 0) {
                    JSONArray jsonArray = JSONArray.fromObject(submitList);
                    mPersenter.postBatchAddShoppingCart(jsonArray, Long.valueOf(mShopId), sb.substring(0, sb.length() - 1));
                }
            }
        });

        // Keeps the total in step with single-item toggles by adding or subtracting that item's
        // current quantity.
        adapter.setOnCheckedChangedListenter(new AgainAdapter.onCheckedChangedListenter() {

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(boolean ischecked, int index) {
                double numStore = Double.valueOf(orderListAll.get(index).getNum());
                if (ischecked) {
                    num = num + numStore;
                } else {
                    num = num - numStore;
                }
                tv_num_all.setText("已选 (" + num + "件)");
            }
        });
        // The +/- buttons change the item's quantity by one and store it back as a double string,
        // so "2" becomes "3.0". The total moves only when that item is selected.
        adapter.setOnClickAddCloseListenter(new AgainAdapter.OnClickAddCloseListenter() {
            @Override
            public void onItemClick(View v, int index, int isLLlayout, String str) {
                double balanceStore = Double.valueOf(orderListAll.get(index).getNum());
                if (str.equals("ADD")) {
                    orderListAll.get(index).setNum("" + (balanceStore + 1));
                    if (adapter.getSelect().get(index).equals(true)) {
                        num = num + 1;
                    }
                } else {
                    orderListAll.get(index).setNum("" + (balanceStore - 1));
                    if (adapter.getSelect().get(index).equals(true)) {
                        num = num - 1;
                    }
                }
                tv_num_all.setText("已选 (" + num + "件)");
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Bottom sheet offering balance, WeChat or Alipay for the current order. Each choice records
     * payType, starts its request and closes the sheet.
     */
    private void PayApp() {
        /**
         * 支付方式
         */
        View parent = getLayoutInflater().inflate(R.layout.layout_pay_dialog, null);
       final Dialog navigationDialog = new Dialog(mContext,R.style.transparentFrameWindowStyle);
        Button mBtnCancle = parent.findViewById(R.id.btn_cancle);
        TextView mTvBalance = parent.findViewById(R.id.tv_balance);
        TextView mTvWX = parent.findViewById(R.id.tv_WX);
        TextView mTvAlipay = parent.findViewById(R.id.tv_alipay);

        // Empty values are replaced so the Double parsing below has a number to work with.
        if (TextUtils.isEmpty(mBalance)){
            mBalance = "0";
        }
        if (TextUtils.isEmpty(payAmountStr)){
            payAmountStr = "¥0";
        }
        // The balance row label is chosen by comparing the two amounts. For example, balance
        // "50.00" and amount "¥36.50" give 50.0 >= 36.5, so the balance is shown as usable.
        if (Double.valueOf(mBalance) >=Double.valueOf(payAmountStr.replace("¥",""))){
            mTvBalance.setText("余额（" + mBalance + "元）");
        }else {
            mTvBalance.setText("余额不足 " + mBalance + "元）");
        }
        // The amounts are checked again on tap. Balance payment is not sent here: it first asks
        // whether a pay password exists, and the payment happens later in eventThread.
        mTvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 余额
                 */
                if (Double.valueOf(mBalance)  >=Double.valueOf(payAmountStr.replace("¥",""))){
                    payType = "BALANCE";
                    isPassWordPersenter.postIsSetPayPassWord();
                    navigationDialog.dismiss();
                }else {
                    ToastUtils.showToast(mContext ,"余额不足");
                }
            }
        });
        // The server prepares the WeChat order, and postPayOrderWXSuccess then launches the WeChat
        // client.
        mTvWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                  微信支付
                 */
                payType = "WECHART";
                mCreateOrderPersenter.postPayOrderWX(mOrderNo,payType);
                navigationDialog.dismiss();
            }
        });
        // The server returns a signed order string, and postPayOrderAlipaySuccess passes it to the
        // Alipay SDK.
        mTvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 支付宝
                 */
                payType = "ALIPAY";
                mCreateOrderPersenter.postPayOrderAlipay(mOrderNo,payType);
                navigationDialog.dismiss();
            }
        });



        navigationDialog.setContentView(parent, new android.support.v7.widget.LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = navigationDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //x, y坐标
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 高度
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置window属性
        navigationDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        navigationDialog.setCanceledOnTouchOutside(true);
        navigationDialog.show();

        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. On success the detail is reloaded so the new status
     * and buttons show.
     */
    private void ClearOrder(String str) {
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("好不容易选好，确定要取消吗？");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postCancleOrder(str);
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation before deleting. On success the screen closes rather than reloading.
     */
    private void DeleteOrder(String str) {
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("删除订单后，订单隐藏，请谨慎操作售后问题请联系客服");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postDeleteOrder(str);
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation before marking the order received. On success the detail is reloaded.
     */
    private void TrueGood(String str) {
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("确认已收到您购买的商品吗？");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postReceiveOrder(str);
            }
        });
        dialog.show();
    }

    /**
     * Shown when no pay password is set. It offers to open SetPayPassActivity, and only does so
     * when the network is available.
     */
    private void noPassword() {
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("您还没有设置支付密码");
        dialog.setContentText("请先到“我的-设置-账号与安全”中设置支付密码");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 设置密码
                 */
                dialog.dismiss();
                Intent intent = new Intent(mContext, SetPayPassActivity.class);
                if (NetworkUtils.isAvailable(mContext)){
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                }
            }
        });

        dialog.show();
    }


    /**
     * Message code that ties the Alipay worker thread's result to the case in mHandler.
     */
    private final int SDK_PAY_FLAG = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result string from PayTask.pay; only the status code is used
                    // to choose the outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getMemo();
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(mContext, "支付成功");
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("distributionType", distributionType);
                        intent.putExtra("payOrder", mPayOrder);
                        // The activity closes only when the success screen was actually started.
                        // Without a network it stays open and shows a toast.
                        if (NetworkUtils.isAvailable(mContext)){
                            startActivity(intent);
                            finish();
                        }else {
                            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShortToast(mContext, "支付结果确认中");
                    } else {
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Handles two independent parts of one event, which can both run. A finish flag reports a
     * payment result: failure if there is a message, otherwise the success screen. A type reports
     * the password check: "1" makes the balance payment and "0" shows a wrong-password toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(EventbusOrder event) {
        if (event.isFinishTrue()) {
            if (event.getMessage() != null) {
                ToastUtils.showToast(this, "支付失败");
            } else {
                // On this path the activity finishes even when the network check stops the success
                // screen from opening.
                Intent intent = new Intent(OrderDetailActivity.this, PaySuccessActivity.class);
                intent.putExtra("distributionType", distributionType);
                intent.putExtra("payOrder", mPayOrder);
                if (NetworkUtils.isAvailable(this)){
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(this,getResources().getString(R.string.no_net));
                }

                finish();
            }
        }
        if (event.getType() != null){
            if (event.getType().equals("1")){
                // Uses the payType stored when the balance option was tapped.
                mCreateOrderPersenter.postPayOrderBalance(mOrderNo,payType);
            }else if (event.getType().equals("0")){
                ToastUtils.showToast(mContext, "密码错误");
            }
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Fills the whole screen from one detail response. It stores items, fee breakdown and
     * distribution type, sets the buttons for the status, then fills the goods, prices, delivery
     * block and ratings. The balance and pay amount are stored last for PayApp.
     */
    @Override
    public void postOrderDetailSuccess(OrderDetail detail) {
        receivingPriceResponse = detail.getReceivingPriceResponse();
        orderListAll = detail.getGoodsOrderDTOList();
        distributionType = detail.getDistributionType()+"";
        mTvStatus.setText(detail.getStatusDetailDesc());
        // Each handled status sets the visibility of every action button, so a reload after cancel
        // or receipt fully replaces the earlier layout. FAILED, DELETE, DELIVERED, REFUND_FAILED
        // and unknown statuses change none of them.
        if (detail.getStatus().equals("SUCCESS")){
            mTvTime.setText("订单完成时间："+detail.getCompleteTimeStr());
            // Evaluation state "1" swaps the review button for the already-reviewed mark and shows
            // the rating rows. Any other value does the reverse.
            if (detail.getEvaluationState().equals("1")){
                //已评价
                mTvDeleteOrder.setVisibility(View.GONE);
                mTvComment.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.VISIBLE);
                mTvDeleteOrder2.setVisibility(View.VISIBLE);
                mTvCommented.setVisibility(View.VISIBLE);
                mTvBackGood.setVisibility(View.VISIBLE);
                mTvAgainOne.setVisibility(View.GONE);
                mTvTrueGood.setVisibility(View.GONE);
                mTvClearOrder.setVisibility(View.GONE);
                mTvToPay.setVisibility(View.GONE);
                mLineQuality.setVisibility(View.VISIBLE);
            }else {
                //未评价
                mTvDeleteOrder.setVisibility(View.GONE);
                mTvComment.setVisibility(View.VISIBLE);
                mTvAgain.setVisibility(View.VISIBLE);
                mTvDeleteOrder2.setVisibility(View.VISIBLE);
                mTvCommented.setVisibility(View.GONE);
                mTvBackGood.setVisibility(View.VISIBLE);
                mTvAgainOne.setVisibility(View.GONE);
                mTvTrueGood.setVisibility(View.GONE);
                mTvClearOrder.setVisibility(View.GONE);
                mTvToPay.setVisibility(View.GONE);
                mLineQuality.setVisibility(View.GONE);
            }
        }else if (detail.getStatus().equals("FAILED")){

        }else if (detail.getStatus().equals("CANCELED")){
            // Cancelled and closed orders offer only delete and reorder, and use the closed icon.
            mTvTime.setText("订单已取消");
            mIvOrderStatus.setImageResource(R.mipmap.qvxiaoguanbi);
            mTvDeleteOrder.setVisibility(View.VISIBLE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.VISIBLE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.GONE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("CLOSED")){
            mTvTime.setText("订单已关闭");
            mIvOrderStatus.setImageResource(R.mipmap.qvxiaoguanbi);
            mTvDeleteOrder.setVisibility(View.VISIBLE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.VISIBLE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.GONE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("DELETE")){

        }else if (detail.getStatus().equals("DELIVERED")){

        }else if (detail.getStatus().equals("REFUND_FAILED")){

        }else if (detail.getStatus().equals("WAITING_EVALUATED")){
            mTvTime.setText("订单完成时间："+detail.getCompleteTimeStr());
            if (detail.getEvaluationState().equals("1")){
                //已评价
                mTvDeleteOrder.setVisibility(View.GONE);
                mTvComment.setVisibility(View.GONE);
                mTvAgain.setVisibility(View.VISIBLE);
                mTvDeleteOrder2.setVisibility(View.VISIBLE);
                mTvCommented.setVisibility(View.VISIBLE);
                mTvBackGood.setVisibility(View.VISIBLE);
                mTvAgainOne.setVisibility(View.GONE);
                mTvTrueGood.setVisibility(View.GONE);
                mTvClearOrder.setVisibility(View.GONE);
                mTvToPay.setVisibility(View.GONE);
                mLineQuality.setVisibility(View.VISIBLE);
            }else {
                //未评价
                mTvDeleteOrder.setVisibility(View.GONE);
                mTvComment.setVisibility(View.VISIBLE);
                mTvAgain.setVisibility(View.VISIBLE);
                mTvDeleteOrder2.setVisibility(View.VISIBLE);
                mTvCommented.setVisibility(View.GONE);
                mTvBackGood.setVisibility(View.VISIBLE);
                mTvAgainOne.setVisibility(View.GONE);
                mTvTrueGood.setVisibility(View.GONE);
                mTvClearOrder.setVisibility(View.GONE);
                mTvToPay.setVisibility(View.GONE);
                mLineQuality.setVisibility(View.GONE);
            }
        }else if (detail.getStatus().equals("AFTERSALE")){
            mTvTime.setText("订单完成时间："+detail.getCompleteTimeStr());
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.VISIBLE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.VISIBLE);
            mTvAgainOne.setVisibility(View.VISIBLE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("HAVEE_AFTERSALE")){
            mTvTime.setText("订单完成时间："+detail.getCompleteTimeStr());
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.VISIBLE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.VISIBLE);
            mTvAgainOne.setVisibility(View.GONE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("WAITING_RECEIVE")){
            mIvOrderStatus.setImageResource(R.mipmap.daishouhuotb);
            mTvTime.setText("预计 今日"+detail.getDeliveryTime()+" 送达");
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.VISIBLE);
            mTvTrueGood.setVisibility(View.VISIBLE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("WAITING_SHIP")){
            mTvTime.setText("预计 今日"+detail.getDeliveryTime()+" 送达");
            mIvOrderStatus.setImageResource(R.mipmap.daishouhuotb);
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.VISIBLE);
            mTvTrueGood.setVisibility(View.VISIBLE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("WAITING_ORDER")){
            mTvTime.setText("预计 今日"+detail.getDeliveryTimeStr()+" 送达");
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.VISIBLE);
            mTvTrueGood.setVisibility(View.VISIBLE);
            mTvClearOrder.setVisibility(View.GONE);
            mTvToPay.setVisibility(View.GONE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("WAITING_PAYMENT1")){
            mTvTime.setText(detail.getMinuteStr()+"分钟后关闭该订单，请及时付款。");
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.GONE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.VISIBLE);
            mTvToPay.setVisibility(View.VISIBLE);
            mLineQuality.setVisibility(View.GONE);
        }else if (detail.getStatus().equals("WAITING_PAYMENT")){
            mTvTime.setText(detail.getMinuteStr()+"分钟后关闭该订单，请及时付款。");
            mTvDeleteOrder.setVisibility(View.GONE);
            mTvComment.setVisibility(View.GONE);
            mTvAgain.setVisibility(View.GONE);
            mTvDeleteOrder2.setVisibility(View.GONE);
            mTvCommented.setVisibility(View.GONE);
            mTvBackGood.setVisibility(View.GONE);
            mTvAgainOne.setVisibility(View.GONE);
            mTvTrueGood.setVisibility(View.GONE);
            mTvClearOrder.setVisibility(View.VISIBLE);
            mTvToPay.setVisibility(View.VISIBLE);
            mLineQuality.setVisibility(View.GONE);
        }
        goodList = detail.getGoodsOrderDTOList();

        mTvGoodNumber.setText("您选购的商品数：" + goodList.size() + "件");
        // Large orders start collapsed. For example, with 5 items and isOpen false, rows 0 to 2
        // are shown with the "more" toggle. With isOpen true, all 5 are shown.
        if (goodList.size() > 3) {
            // 超过3件时先只显示前3件
            mTvMore.setVisibility(View.VISIBLE);
            lvAdapter.setData(isOpen ? goodList : goodList.subList(0, 3));
        } else {
            mTvMore.setVisibility(View.GONE);
            lvAdapter.setData(goodList);
        }
        mTvPriceAll.setText("￥"+detail.getTotalAllPriceStr());
        mTvDelivery.setText("￥"+detail.getDeliveryAmountStr());
        // An empty coupon value is treated as "0" so it can be parsed. A zero value hides the
        // struck-through amount but keeps its space (INVISIBLE, not GONE).
        String strVlue;
        if (TextUtils.isEmpty(detail.getReceivingCoupon())){
            strVlue = "0";
        }else {
            strVlue = detail.getReceivingCoupon();
        }
        if (Double.parseDouble(strVlue) == 0){
            tv_yun_delivery.setVisibility(View.INVISIBLE);
        }else {
            tv_yun_delivery.setVisibility(View.VISIBLE);
            tv_yun_delivery.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_yun_delivery.setText("￥"+ DouUtils.format(strVlue));
        }
        mTvCoupon .setText("-￥" +detail.getCouponPriceStr());
        mTvPrice.setText(detail.getPayAmountStr());
        mTvOrderId.setText(detail.getOrderNo());
        mTvPlaceTime.setText(detail.getCreateTimeDetailStr());
        mTvRemark.setText(detail.getRemark());

        // Types 1, 2 and 3 label the block as receiving address, shop address or pickup-locker
        // address, and choose the matching address and time fields. Only type 1 shows the contact
        // name and phone. Other values leave the labels unchanged.
        if (detail.getDistributionType()==1) {
            mTvTimeStr.setText("送达时间");
            mTvAddressStr.setText("收货地址");
            mTvShopStr.setText("配送店铺");
            mTvTimed.setText(detail.getDeliveryTime());
            mTvAddress.setText(detail.getAddressDeatilDTO().getAddress());
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(detail.getAddressDeatilDTO().getContactName()+"  "+detail.getAddressDeatilDTO().getContactMobile());
            mTvShop.setText(detail.getShopName());
        } else if (detail.getDistributionType() ==2) {
            mTvTimeStr.setText("请尽早提取");
            mTvAddressStr.setText("店铺地址");
            mTvShopStr.setText("配送店铺");
            mTvTimed.setText(detail.getDeliveryTimeStr());
            mTvAddress.setText(detail.getShopAddress());
            mTvPhone.setVisibility(View.GONE);
            mTvShop.setText(detail.getShopName());
        } else if (detail.getDistributionType() == 3) {
            mTvTimeStr.setText("送达时间");
            mTvAddressStr.setText("自提柜地址");
            mTvShopStr.setText("配送店铺");
            mTvTimed.setText(detail.getDeliveryTimeStr());
            mTvAddress.setText(detail.getArkAddress());
            mTvPhone.setVisibility(View.GONE);
            mTvShop.setText(detail.getShopName());

        }
        mRatingDelivery.setRating(detail.getDeliveryService());
        mRatingQuality.setRating(detail.getGoodsQuality());
        // Stored for PayApp and the pay button; both are empty until the first detail load
        // finishes.
        mBalance = detail.getBalanceStr();
        payAmountStr = detail.getPayAmountStr();
    }

    @Override
    public void postOrderDetailFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public void postCreateOrderSuccess(CreateOrder order) {

    }

    @Override
    public void postCreateOrderFail(String error) {

    }

    @Override
    public void postRechargeSuccess(Recharge recharge) {

    }

    @Override
    public void postRechargeFail(String error) {

    }

    /**
     * Copies the server-signed WeChat fields into a PayReq and hands it to the WeChat client. The
     * outcome is not handled in this method.
     */
    @Override
    public void postPayOrderWXSuccess(PayOrder<WeChat> payOrder) {
        mPayOrder = payOrder;
        PayReq request = new PayReq();
        request.appId = payOrder.getBody().getAppid();
        request.partnerId = payOrder.getBody().getPartnerid();
        request.prepayId = payOrder.getBody().getPrepayid();
        request.packageValue = payOrder.getBody().getPackageX();
        request.nonceStr = payOrder.getBody().getNoncestr();
        request.timeStamp = payOrder.getBody().getTimestamp();
        request.sign = payOrder.getBody().getSign();
        msgApi.sendReq(request);
    }

    @Override
    public void postPayOrderWXFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    /**
     * PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread. The result
     * string comes back through mHandler as an SDK_PAY_FLAG message.
     */
    @Override
    public void postPayOrderAlipaySuccess(PayOrder<AliPay> aliPay) {
        mPayOrder = aliPay;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                String result = alipay.pay(aliPay.getBody().getBody(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @Override
    public void postPayOrderAlipayFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    /**
     * The balance payment has already succeeded on the server when this runs. Like the Alipay
     * path, it closes this screen only if the success screen could be started.
     */
    @Override
    public void postPayOrderBalanceSuccess(PayOrder o) {

        mPayOrder = o;
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        intent.putExtra("distributionType", distributionType);
        intent.putExtra("payOrder",mPayOrder);
        if (NetworkUtils.isAvailable(mContext)){
            startActivity(intent);
            finish();
        }else {
            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
        }


    }

    @Override
    public void postPayOrderBalanceFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    /**
     * A flag of 1 means a password exists, so PasswordActivity is opened to enter it. Its outcome
     * comes back as an EventbusOrder type. Any other value shows the set-password prompt.
     */
    @Override
    public void postIsSetPayPassWordSuccess(IsPassWord password) {
        if (password.getIsSetPayPassWord() ==1){
            Intent intent = new Intent(mContext, PasswordActivity.class);
            if (NetworkUtils.isAvailable(mContext)){
                startActivity(intent);
            }else {
                ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
            }

        }else {
            noPassword();
        }
    }

    @Override
    public void postIsSetPayPassWordFail(String error) {
        ToastUtils.showToast(mContext,error);
    }

    /**
     * Reloads rather than closing, so the cancelled layout replaces the unpaid one.
     */
    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        mPersenter.postOrderDetail(mOrderNo);
    }

    @Override
    public void postCancleOrderFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public void postDeleteOrderSuccess() {
        ToastUtils.showToast(mContext, "删除成功");
        finish();
    }

    @Override
    public void postDeleteOrderFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public void postReceiveOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        mPersenter.postOrderDetail(mOrderNo);
    }

    @Override
    public void postReceiveOrderFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    /**
     * mNavigationDialog is set by Again, which is the only place the batch cart request starts.
     * Dismissing it also restores the edited quantities.
     */
    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart addShopCart) {
        ToastUtils.showToast(mContext, "成功加入购物车");
        mNavigationDialog.dismiss();
    }

    @Override
    public void postBatchAddShoppingCartFail(String error) {
        ToastUtils.showToast(mContext, error);
    }
    @Override
    public void showError() {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }


    /**
     * Before unregistering, a plain String event is posted so String subscribers elsewhere can
     * refresh their order views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("刷新页面");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every clickable control on the screen. Actions that leave the screen check the
     * network first, and those that change the order go through a confirmation dialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_again, R.id.tv_clear_order, R.id.tv_to_pay, R.id.tv_comment,R.id.btn_shuoming,R.id.tv_back_good,R.id.tv_delete_order,
            R.id.tv_delete_order2,R.id.tv_again_one,R.id.tv_more,R.id.tv_true_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fee explanation sheet can only open after a detail load has stored the
            // breakdown.
            case R.id.btn_shuoming:
                if (receivingPriceResponse != null){
                    OrderFragment.show(getSupportFragmentManager(),receivingPriceResponse);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Both reorder buttons open the same dialog; which one is visible depends on the
            // status.
            case R.id.tv_again:
                //再来一单
                Again();
                break;
            case R.id.tv_again_one:
                //再来一单
                Again();
                break;
            case R.id.tv_clear_order:
                //取消订单
                ClearOrder(mOrderNo);
                break;
            case R.id.tv_back_good:
                //退货
                Intent intent1 = new Intent(mContext, BackGoodActivity.class);

                intent1.putExtra("orderNo",mOrderNo);
                if (NetworkUtils.isAvailable(mContext)){
                    startActivity(intent1);
                }else {
                    ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                }

                break;
            case R.id.tv_true_good:
                //确认收货
                TrueGood(mOrderNo);
                break;
            case R.id.tv_to_pay:
                //去支付
                if (!mBalance.equals("")){
                    PayApp();
                }

                break;
            case R.id.tv_comment:
                //去评价
                Intent intent = new Intent(mContext, CommentActivity.class);
                // The item list goes to the review screen as a Serializable extra, so the list and
                // its beans must be serializable.
                intent.putExtra("goods", (Serializable) goodList);
                intent.putExtra("orderNo", mOrderNo);
                if (NetworkUtils.isAvailable(mContext)){
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_delete_order:
                DeleteOrder(mOrderNo);
                break;
            case R.id.tv_delete_order2:
                DeleteOrder(mOrderNo);
                break;
            // Toggles between all items and the first three, and swaps the arrow icon. The "more"
            // toggle is visible only when there are more than three items.
            case R.id.tv_more:
                //展开全部商品
                if (!isOpen) {
                    isOpen = true;
                    Drawable uparrows = getResources().getDrawable(R.mipmap.zkgdxs);
                    uparrows.setBounds(0, 0, uparrows.getMinimumWidth(), uparrows.getMinimumHeight());
                    mTvMore.setCompoundDrawables(null, null, uparrows, null);
                    if (goodList.size() > 0) {
                        lvAdapter.setData(goodList);
                    }
                } else {
                    isOpen = false;
                    Drawable uparrows = getResources().getDrawable(R.mipmap.zkgd);
                    uparrows.setBounds(0, 0, uparrows.getMinimumWidth(), uparrows.getMinimumHeight());
                    mTvMore.setCompoundDrawables(null, null, uparrows, null);
                    if (goodList.size() > 0) {

                        lvAdapter.setData(goodList.subList(0, 3));
                    }
                }

                break;
            default:

                break;
        }
    }

}

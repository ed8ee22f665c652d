/*
 * Shows the user's orders filtered to the WAITING_RECEIVE status as a paged, pull-to-refresh list,
 * and lets each row act on its order. attachView attaches an OrderPersenter and asks for page 1.
 * The presenter answers through the OrderContract.View callbacks further down, which merge pages
 * into orderListAll and hand them to the ListView adapter built in initDatas. Row buttons open
 * confirmation dialogs or other activities, and a confirmed action goes back to the presenter,
 * whose success callback reloads the list from page 1. pageNum is shared by the refresh,
 * load-more, EventBus and callback paths, so every reload must reset it to 1 before requesting.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.LoadFragment;
import com.velmevan.jiongjia.contract.order.OrderContract;
import com.velmevan.jiongjia.presenter.order.OrderPersenter;
import com.velmevan.jiongjia.ui.mine.BackGoodActivity;
import com.velmevan.jiongjia.ui.mine.CommentActivity;
import com.velmevan.jiongjia.ui.mine.GoodInventoryActivity;
import com.velmevan.jiongjia.ui.mine.OrderDetailActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.library.bean.order.GoodsOrderDTOListBean;
import com.velmevan.library.bean.order.OrderList;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待收货
 */
public class OrderToTakeFragment extends LoadFragment implements OrderContract.View {
    @BindView(R.id.img_no_net)
    ImageView mImgNoNet;
    @BindView(R.id.tv_no_net_text)
    TextView mTvNoNetText;
    @BindView(R.id.line_no_net)
    LinearLayout mLineNoNet;
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    /**
     * Created in initDatas, so every callback that calls setData on it needs initDatas to have run
     * first.
     */
    private CommonAdapter<OrderList> lvAdapter;
    /**
     * Holds only the list last passed to setData; the paging callbacks build and show orderListAll
     * instead.
     */
    private List<OrderList> orderList;
    private OrderPersenter mPersenter;
    /**
     * Status filter sent with every list request; nothing in this class changes it.
     */
    private String type = "WAITING_RECEIVE";
    /**
     * 1-based index of the page being requested; the page size is fixed at 10 at each call site.
     */
    private int pageNum = 1;
    /**
     * Every row received since the last page-1 reply, in page order. Row clicks use the ListView
     * position as an index into it.
     */
    private List<OrderList> orderListAll = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void attachView() {
        // Reuses the no-network placeholder as an empty-orders placeholder.
        mImgNoNet.setImageResource(R.mipmap.wudingdan);
        mTvNoNetText.setText("暂无订单");
        // The presenter is attached before the first request so that its reply can reach this
        // view's callbacks.
        mPersenter = new OrderPersenter();
        mPersenter.attachView(this);
        mPersenter.postOrderList(pageNum, 10, type);
        // Wires the pull-to-refresh and load-more gestures, which both call the presenter through
        // mPersenter.
        setFlush();
        // Registration lets eventThread receive reload messages; stopLoad and onDestroyView
        // unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {

        // Binds one order row per call. ListView recycles row views, so every listener and every
        // button visibility is set again on each bind rather than once per view. A fresh
        // horizontal image adapter is also built on each bind from the order's goods list.
        lvAdapter = new CommonAdapter<OrderList>(mContext, R.layout.layout_order) {
            @Override
            public void convert(ViewHolder holder, OrderList item, int position) {
                super.convert(holder, item, position);
                RecyclerView rvImg = holder.getConvertView().findViewById(R.id.rv_img);
                // One thumbnail per goods entry, taken straight from the order, so the strip's
                // length equals the number of goods entries.
                BaseRecyclerAdapter<GoodsOrderDTOListBean> adapter = new BaseRecyclerAdapter<GoodsOrderDTOListBean>(mContext,
                        item.getGoodsOrderDTOList(), R.layout.layout_order_img) {
                    @Override
                    protected void convert(BaseViewHolder holder, final GoodsOrderDTOListBean bean) {
                        ImageView imgGood = holder.getConvertView().findViewById(R.id.img_good);
                        // Only the first image URL is shown. If the list is empty, the default
                        // image is shown.
                        List<String> list = JsonUtils.toArray(bean.getImageUrl());
                        if (list.size() != 0) {
                            // Loads a rounded, center-cropped image; the default image stands in
                            // while loading and after an error.
                            Glide
                                    .with(mContext)
                                    .load(list.get(0))
                                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                                    .error(R.mipmap.mr_mrtjtb)
                                    .placeholder(R.mipmap.mr_mrtjtb)
                                    .into(imgGood);
                        } else {
                            // Clearing first cancels any earlier load into this recycled view, so
                            // it cannot later replace the default image.
                            Glide.clear(imgGood);
                            imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                        }
                    }
                };
                // The goods images run in a horizontal strip inside the row.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImg.setLayoutManager(manager);
                rvImg.setAdapter(adapter);
                adapter.openLoadAnimation(false);
                final LinearLayout tvMore = holder.getConvertView().findViewById(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full goods inventory for this order. The cast needs the list's
                        // runtime class to be Serializable for the extra to be stored.
                        Intent intent = new Intent(mContext, GoodInventoryActivity.class);
                        intent.putExtra("goods", (Serializable) item.getGoodsOrderDTOList());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Each navigation from this list checks connectivity first; when offline
                        // it shows the no_net string and starts nothing.
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                final TextView tvClearOrder = holder.getConvertView().findViewById(R.id.tv_clear_order);
                tvClearOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling goes through a confirmation dialog before reaching the
                        // presenter.
                        ClearOrder(item.getOrderNo());
                    }
                });
                final TextView tvBackGood = holder.getConvertView().findViewById(R.id.tv_back_good);
                tvBackGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BackGoodActivity.class);
                        // BackGoodActivity gets only the order number, under the key "orderNo".
                        intent.putExtra("orderNo", item.getOrderNo());
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                final TextView tvDeleteOrder2 = holder.getConvertView().findViewById(R.id.tv_delete_order2);
                final TextView tvDeleteOrder = holder.getConvertView().findViewById(R.id.tv_delete_order);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteOrder(item.getOrderNo());
                    }
                });
                final TextView tvTrueGood = holder.getConvertView().findViewById(R.id.tv_true_good);
                tvTrueGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Receipt is confirmed through a dialog; the presenter call happens only
                        // after OK.
                        TrueGood(item.getOrderNo());
                    }
                });
                final TextView tvToPay = holder.getConvertView().findViewById(R.id.tv_to_pay);
                final TextView tvAgain = holder.getConvertView().findViewById(R.id.tv_again);
                final TextView tvAgainOne = holder.getConvertView().findViewById(R.id.tv_again_one);
                // One listener serves both reorder buttons. Which of them is visible depends on
                // the status: tvAgainOne for WAITING_RECEIVE, tvAgain for SUCCESS, CANCELED,
                // CLOSED and WAITING_EVALUATED.
                View.OnClickListener again = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Again(item.getGoodsOrderDTOList());
                    }
                };
                tvAgain.setOnClickListener(again);
                tvAgainOne.setOnClickListener(again);
                final TextView tvCommented = holder.getConvertView().findViewById(R.id.tv_commented);
                final TextView tvComment = holder.getConvertView().findViewById(R.id.tv_comment);
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentActivity.class);
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });

                // The time and amount strings are shown as the order supplies them, without
                // formatting here.
                holder.setText(R.id.tv_time, item.getCreateTimeStr());
                // Counts goods entries, not units: an order with 2 entries of num 3 each shows
                // 共2件.
                holder.setText(R.id.tv_number, "共" + item.getGoodsOrderDTOList().size() + "件");
                holder.setText(R.id.tv_price, "需付:" + item.getOrderAmountStr());
                final TextView tvStatus = holder.getConvertView().findViewById(R.id.tv_status);
                tvStatus.setText(item.getStatusDesc());

                // Every button starts hidden so that a recycled row never keeps buttons from the
                // order it showed before. Each status branch below then shows its own set.
                tvDeleteOrder.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                tvDeleteOrder2.setVisibility(View.GONE);
                tvCommented.setVisibility(View.GONE);
                tvBackGood.setVisibility(View.GONE);
                tvAgainOne.setVisibility(View.GONE);
                tvTrueGood.setVisibility(View.GONE);
                tvClearOrder.setVisibility(View.GONE);
                tvToPay.setVisibility(View.GONE);
                // A null status throws NullPointerException here. Statuses not listed, and those
                // whose branch sets nothing, show no buttons.
                if (item.getStatus().equals("SUCCESS")) {
                    //交易成功
                    if (item.getEvaluationState().equals("1")) {
                        // With evaluation state "1", a successful order shows delete, reorder and
                        // the already-commented label.
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvDeleteOrder2.setVisibility(View.GONE);
                        tvCommented.setVisibility(View.VISIBLE);
                        tvBackGood.setVisibility(View.GONE);
                        tvAgainOne.setVisibility(View.GONE);
                        tvTrueGood.setVisibility(View.GONE);
                        tvClearOrder.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                    } else {
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvDeleteOrder2.setVisibility(View.GONE);
                        tvCommented.setVisibility(View.VISIBLE);
                        tvBackGood.setVisibility(View.GONE);
                        tvAgainOne.setVisibility(View.GONE);
                        tvTrueGood.setVisibility(View.GONE);
                        tvClearOrder.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                    }
                } else if (item.getStatus().equals("FAILED")) {
                    // no buttons change
                } else if (item.getStatus().equals("CANCELED")) {
                    //用户取消交易
                    tvDeleteOrder.setVisibility(View.VISIBLE);
                    // Cancelled and closed orders get the same set: delete and reorder.
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.VISIBLE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("CLOSED")) {
                    //交易关闭
                    tvDeleteOrder.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.VISIBLE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("DELETE")) {
                    //订单删除
                } else if (item.getStatus().equals("DELIVERED")) {
                    // no buttons change
                } else if (item.getStatus().equals("REFUND_FAILED")) {
                    //退款失败
                } else if (item.getStatus().equals("WAITING_EVALUATED")) {
                    if (item.getEvaluationState().equals("1")) {
                        // Already evaluated: the commented label is shown with delete and reorder.
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvDeleteOrder2.setVisibility(View.GONE);
                        tvCommented.setVisibility(View.VISIBLE);
                        tvBackGood.setVisibility(View.GONE);
                        tvAgainOne.setVisibility(View.GONE);
                        tvTrueGood.setVisibility(View.GONE);
                        tvClearOrder.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                    } else {
                        // Not yet evaluated: the comment button takes the place of the commented
                        // label, with delete and reorder.
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.VISIBLE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvDeleteOrder2.setVisibility(View.GONE);
                        tvCommented.setVisibility(View.GONE);
                        tvBackGood.setVisibility(View.GONE);
                        tvAgainOne.setVisibility(View.GONE);
                        tvTrueGood.setVisibility(View.GONE);
                        tvClearOrder.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                    }
                } else if (item.getStatus().equals("AFTERSALE")) {
                    //订单售后
                    tvDeleteOrder.setVisibility(View.GONE);
                    // Both after-sale statuses show only the second delete button and the
                    // return-goods button.
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.VISIBLE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.VISIBLE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("HAVEE_AFTERSALE")) {
                    //订单已售后
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.VISIBLE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.VISIBLE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("WAITING_RECEIVE")) {
                    //等待收货
                    tvDeleteOrder.setVisibility(View.GONE);
                    // This is the status the fragment requests: only the second reorder button and
                    // the confirm-receipt button are shown.
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.VISIBLE);
                    tvTrueGood.setVisibility(View.VISIBLE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("WAITING_SHIP")) {
                    //等待发货
                } else if (item.getStatus().equals("WAITING_ORDER")) {
                    // no buttons change
                } else if (item.getStatus().equals("WAITING_PAYMENT")) {
                    //等待支付
                    tvDeleteOrder.setVisibility(View.GONE);
                    // Unpaid orders show only cancel (tvClearOrder) and pay.
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.VISIBLE);
                    tvToPay.setVisibility(View.VISIBLE);
                } else if (item.getStatus().equals("WAITING_PAYMENT1")) {
                    // no buttons change
                }

            }
        };
        mLvOrder.setAdapter(lvAdapter);
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // OrderDetailActivity receives the order number under the key "order".
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // position indexes orderListAll directly. The adapter must show that same list in
                // the same order, or a click opens a different order.
                intent.putExtra("order", orderListAll.get(position).getOrderNo());
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String msg) {
        // Only this exact message starts a reload; any other String posted on the bus is ignored.
        // ThreadMode.MAIN delivers it on the main thread, so it can touch the views.
        if (msg.equals("刷新页面")) {
            // This reloads from page 1, so the list is cleared and replaced.
            pageNum = 1;
            // Clears the no-more-data state left by an earlier empty page, so that load-more works
            // again.
            mSrflFlushData.resetNoMoreData();
            mPersenter.postOrderList(pageNum, 10, type);
        }
    }

    @Override
    public void stopLoad() {
        // Paired with the register call in attachView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A closed tab is not made invisible first, so stopLoad may not have run.
        EventBus.getDefault().unregister(this);
    }

    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down asks for page 1, and postOrderListSuccess then clears orderListAll
                // before adding the reply.
                pageNum = 1;
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum advances before the request. It is rolled back if the request fails, but
                // not if it returns an empty page.
                pageNum++;
                // With pages 1 and 2 loaded, pageNum goes from 2 to 3 and page 3 is requested.
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });

    }

    /**
     * Shows the given list as it is and toggles the empty placeholder by its size. It leaves
     * orderListAll and pageNum unchanged.
     */
    public void setData(List<OrderList> listData) {
        orderList = listData;
        lvAdapter.setData(orderList);
        if (orderList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels an order after confirmation. The request is sent only from the OK button, which
     * dismisses the dialog first; the cancel button gets no listener of its own.
     */
    private void ClearOrder(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("好不容易选好，确定要取消吗？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogByType.dismiss();
                mPersenter.postCancleOrder(orderNo);
            }
        });
        dialogByType.show();
    }

    /**
     * Same confirm-then-request pattern as ClearOrder, calling postDeleteOrder instead.
     */
    private void DeleteOrder(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("删除订单后，订单隐藏，请谨慎操作售后问题请联系客服");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogByType.dismiss();
                mPersenter.postDeleteOrder(orderNo);
            }
        });
        dialogByType.show();
    }

    /**
     * 再来一单: every goods entry of the order goes back into the cart with its quantity.
     */
    private void Again(List<GoodsOrderDTOListBean> goods) {
        // Builds one {id, num} map per goods entry plus a comma-joined type string in the same
        // order. Entries with types A, B and C give "A,B,C": a comma goes in only once the builder
        // is non-empty, so there is no leading comma. An empty goods list sends an empty array and
        // an empty type string.
        ArrayList<Map<String, String>> submitList = new ArrayList<Map<String, String>>();
        StringBuilder types = new StringBuilder();
        for (GoodsOrderDTOListBean good : goods) {
            Map<String, String> map = new HashMap<>();
            // The "" + concatenation turns the id into its string form, whatever its type.
            map.put("id", "" + good.getId());
            map.put("num", good.getNum());
            submitList.add(map);
            types.append(types.length() == 0 ? "" : ",").append(good.getType());
        }
        // shopId is read from SPUtils with "" as default and parsed with Long.valueOf, so a
        // numeric shopId must already be stored.
        mPersenter.postBatchAddShoppingCart(JSONArray.fromObject(submitList), Long.valueOf((String) SPUtils.get(mContext, "shopId", "")), types.toString());
    }

    /**
     * Confirms receipt of the goods; on success the list is reloaded from page 1.
     */
    private void TrueGood(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("确认已收到您购买的商品吗？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogByType.dismiss();
                mPersenter.postReceiveOrder(orderNo);
            }
        });
        dialogByType.show();
    }

    @Override
    public void postOrderListSuccess(List<OrderList> data) {
        // A page-1 reply, whether from the first load, a refresh, an event or an action reload,
        // starts the accumulated list over.
        if (pageNum == 1) {
            orderListAll.clear();
        }
        // An empty later page leaves the list as it was and tells the layout there is no more data. A
        // non-empty page replaces the adapter data with the whole accumulated list, not just the
        // new page.
        if (data.size() > 0) {
            // Pages of 10 and 4 rows give 14 rows. A third page of 0 rows keeps those 14 and stops
            // further load-more.
            orderListAll.addAll(data);
            lvAdapter.setData(orderListAll);
        } else {
            // A page 1 without rows has just emptied the list: the shown rows go too.
            lvAdapter.notifyDataSetChanged();
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }

        // The placeholder follows the accumulated total, not the size of this page.
        if (orderListAll.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Only a spinner that is running is stopped, because replies to event or action reloads
        // arrive with neither gesture active.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postOrderListFail(String msg) {
        // The existing list stays on screen. The message is shown, a failed load-more page is
        // rolled back and the spinners are stopped.
        ToastUtils.showToast(mContext, msg);
        if (mSrflFlushData.isLoading()) {
            // With pages 1 and 2 loaded, a failed page 3 sets pageNum back to 2, so the next
            // load-more asks for page 3 again.
            pageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // The list is fetched again from page 1 rather than edited in place, so the cancelled
        // order shows whatever the server now returns for this status.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postCancleOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postDeleteOrderSuccess() {
        ToastUtils.showToast(mContext, "删除成功");
        // Reloads from page 1 for the same reason as after a cancel.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);

    }

    @Override
    public void postDeleteOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postReceiveOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // Reloads from page 1 so that the received order appears as the server now lists it under
        // this status.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postReceiveOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart data) {
        // Only a toast is shown; the order list is not reloaded after adding to the cart.
        ToastUtils.showToast(mContext, "成功加入购物车");
    }

    @Override
    public void postBatchAddShoppingCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        // Hands the login prompt to BaseUtils.goLoginIntent with this fragment's context.
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

}

/*
 * Shows orders of one filter type in a paged, pull-to-refresh list and lets each row act on its
 * order through dialogs, activities and presenter calls. attachView attaches an OrderPersenter and
 * asks for page 1 with 10 rows. The presenter answers through postOrderListSuccess or
 * postOrderListFail, which replace or extend orderListAll and stop the refresh or load-more
 * animation. Cancel, delete and receive successes, and an EventBus string event, reset pageNum to
 * 1 and reload. pageNum is shared by every request path, and its value decides whether a result
 * replaces or extends the list.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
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

public class OrderFragment extends LoadFragment implements OrderContract.View {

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
     * Order filter sent with every list request; nothing in this class changes it, so it stays
     * "All".
     */
    private String type="All";
    /**
     * Written only by setData; the paging callbacks keep their rows in orderListAll instead.
     */
    private List<OrderList> orderList;
    private CommonAdapter<OrderList> lvAdapter;
    private OrderPersenter mPersenter;
    /**
     * One-based page last requested. Refresh, the reload event and the action successes reset it
     * to 1, and load-more increments it. A failed load-more past page 1 steps it back, so the next
     * attempt asks for the same page again.
     */
    private int pageNum=1;
    /**
     * Rows of all pages loaded so far. postOrderListSuccess hands this list to the adapter, and
     * the item click reads it, so row position i maps to orderListAll.get(i).
     */
    private List<OrderList> orderListAll = new ArrayList<OrderList>();

    /**
     * Reuses the empty-state views with an order-specific image and text. The presenter is
     * attached before the first request so that its result can reach this view; the refresh
     * listeners and the event subscription are set up afterwards.
     */
    @Override
    public void attachView() {
        mImgNoNet.setImageResource(R.mipmap.wudingdan);
        mTvNoNetText.setText("暂无订单");
        mPersenter=new OrderPersenter();
        mPersenter.attachView(this);
        mPersenter.postOrderList(pageNum,10,type);
        setFlush();
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the row adapter once. convert runs each time a row is bound: it fills the row, nests
     * a horizontal image strip, and attaches click listeners that capture the order being bound.
     * Item clicks then open the order detail.
     */
    @Override
    public void initDatas() {
        lvAdapter = new CommonAdapter<OrderList>(mContext, R.layout.layout_order) {
            @Override
            public void convert(ViewHolder holder, final OrderList orderList, int position) {
                super.convert(holder, orderList, position);
                // Each binding creates a new inner adapter over this order's goods, so a reused
                // row view shows only the goods of the order now bound to it.
                RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.rv_img);
                List<GoodsOrderDTOListBean> goods = orderList.getGoodsOrderDTOList();
                BaseRecyclerAdapter<GoodsOrderDTOListBean> recyAdapter = new BaseRecyclerAdapter<GoodsOrderDTOListBean>(mContext, goods, R.layout.layout_order_img) {
                    @Override
                    protected void convert(BaseViewHolder holder, final GoodsOrderDTOListBean bean) {
                        ImageView imgGood = holder.getConvertView().findViewById(R.id.img_good);
                        // imageUrl holds a JSON array of URLs, and only the first one is shown.
                        // When the array is empty, no load starts and the default image is shown.
                        List<String> imgs = JsonUtils.toArray(bean.getImageUrl());
                        if(imgs.size()==0){
                            // Cancels any load still pending from an earlier binding of this view,
                            // so an old image can't replace the default afterwards.
                            Glide.clear(imgGood);
                            imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                        }else{
                            // The image is center-cropped and then rounded; the default image
                            // serves both as placeholder and on error.
                            Glide.with(mContext).load(imgs.get(0)).bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext)).error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb).into(imgGood);
                        }
                    }
                };
                // Horizontal orientation lets an order with many goods scroll sideways inside a
                // single row.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(recyAdapter);
                recyAdapter.openLoadAnimation(false);

                // Opens the full goods list of this order. The list travels as a Serializable
                // extra, so its list type and elements must be serializable; without a network
                // only a toast appears.
                LinearLayout tvMore = (LinearLayout) holder.getConvertView().findViewById(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, GoodInventoryActivity.class);
                        orderList.getGoodsOrderDTOList();
                        intent.putExtra("goods",(Serializable)orderList.getGoodsOrderDTOList());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(NetworkUtils.isAvailable(mContext)){
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }

                    }
                });

                // The cancel, delete and confirm-receipt views only open a confirm dialog; the
                // request is sent from the dialog's OK button.
                TextView tvClearOrder = (TextView) holder.getConvertView().findViewById(R.id.tv_clear_order);
                tvClearOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClearOrder(orderList.getOrderNo());
                    }
                });
                // Opens the return screen for this order number, if a network is available.
                TextView tvBackGood = (TextView) holder.getConvertView().findViewById(R.id.tv_back_good);
                tvBackGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, BackGoodActivity.class);
                        intent.putExtra("orderNo",orderList.getOrderNo());
                        if(NetworkUtils.isAvailable(mContext)){
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }

                    }
                });
                // This view and tvDeleteOrder trigger the same deletion; the status decides which
                // of the two is visible.
                TextView tvDeleteOrder2 = (TextView) holder.getConvertView().findViewById(R.id.tv_delete_order2);
                tvDeleteOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteOrder(orderList.getOrderNo());
                    }
                });
                TextView tvDeleteOrder = (TextView) holder.getConvertView().findViewById(R.id.tv_delete_order);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteOrder(orderList.getOrderNo());
                    }
                });
                TextView tvTrueGood = (TextView) holder.getConvertView().findViewById(R.id.tv_true_good);
                tvTrueGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrueGood(orderList.getOrderNo());
                    }
                });
                // tvToPay gets no listener in this method; only its visibility is set below.
                TextView tvToPay = (TextView) holder.getConvertView().findViewById(R.id.tv_to_pay);
                TextView tvAgain = (TextView) holder.getConvertView().findViewById(R.id.tv_again);
                TextView tvAgainOne = (TextView) holder.getConvertView().findViewById(R.id.tv_again_one);
                // One listener serves both reorder views: tvAgain is shown for finished, cancelled
                // and closed orders, and tvAgainOne while the order waits to be received.
                View.OnClickListener again = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Again(orderList.getGoodsOrderDTOList());
                    }
                };
                tvAgain.setOnClickListener(again);
                tvAgainOne.setOnClickListener(again);
                // tvCommented is a label with no listener; it replaces the comment button once the
                // order is rated.
                TextView tvCommented = (TextView) holder.getConvertView().findViewById(R.id.tv_commented);
                TextView tvComment = (TextView) holder.getConvertView().findViewById(R.id.tv_comment);
                // Passes both the goods list and the order number, so the rating screen knows what
                // it is rating.
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, CommentActivity.class);
                        intent.putExtra("goods",(Serializable)orderList.getGoodsOrderDTOList());
                        intent.putExtra("orderNo",orderList.getOrderNo());
                        if(NetworkUtils.isAvailable(mContext)){
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                holder.setText(R.id.tv_time,orderList.getCreateTimeStr());
                // Sums the goods quantities as doubles, counting an empty num as 0. For nums "1",
                // "", "2" the label reads "共3.0件". A num that is not a number throws
                // NumberFormatException and stops the bind.
                List<GoodsOrderDTOListBean> goodList = orderList.getGoodsOrderDTOList();
                double num = 0d;
                for (int i = 0; i < goodList.size(); i++) {
                    double number = Double.parseDouble(TextUtils.isEmpty(goodList.get(i).getNum()) ? "0" : goodList.get(i).getNum());
                    num +=  number;
                }
                holder.setText(R.id.tv_number,"共"+num+"件");
                holder.setText(R.id.tv_price,"需付:"+orderList.getOrderAmountStr());
                TextView tvState = (TextView) holder.getConvertView().findViewById(R.id.tv_status);
                tvState.setText(orderList.getStatusDesc());
                // All ten action views are hidden first and each status then sets its own, so a
                // reused row view never keeps buttons from its previous order. getStatus() and getEvaluationState() must be
                // non-null, or equals throws. Evaluation state "1" means already rated. It then
                // shows the rated label instead of the comment button.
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
                // Chain of exact, case-sensitive status matches. FAILED, DELETE, DELIVERED,
                // REFUND_FAILED, WAITING_SHIP, WAITING_ORDER, WAITING_PAYMENT1 and any unmatched
                // status keep all ten views hidden. Example: WAITING_RECEIVE shows only tvAgainOne
                // and tvTrueGood.
                if (orderList.getStatus().equals("SUCCESS")) {
                    //交易成功
                    if (orderList.getEvaluationState().equals("1")) {
                        //已评价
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
                    }else{
                        // An unrated success offers delete, comment and reorder.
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
                } else if (orderList.getStatus().equals("FAILED")) {
                    //拒绝订单
                } else if (orderList.getStatus().equals("CANCELED")) {
                    //取消订单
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
                } else if (orderList.getStatus().equals("CLOSED")) {
                    //超时关闭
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
                } else if (orderList.getStatus().equals("DELETE")) {
                    //已经删除
                } else if (orderList.getStatus().equals("DELIVERED")) {
                    //已签收
                } else if (orderList.getStatus().equals("REFUND_FAILED")) {
                    //退款失败
                } else if (orderList.getStatus().equals("WAITING_EVALUATED")) {
                    //待评价
                    if (orderList.getEvaluationState().equals("1")) {
                        //已评价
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
                    }else{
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
                } else if (orderList.getStatus().equals("AFTERSALE")) {
                    //待退款
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    // Both after-sale statuses show the second delete view next to the return
                    // button.
                    tvDeleteOrder2.setVisibility(View.VISIBLE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.VISIBLE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (orderList.getStatus().equals("HAVEE_AFTERSALE")) {
                    //已退款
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
                } else if (orderList.getStatus().equals("WAITING_RECEIVE")) {
                    //待签收
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    // Waiting to be received: reorder and confirm receipt.
                    tvAgainOne.setVisibility(View.VISIBLE);
                    tvTrueGood.setVisibility(View.VISIBLE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (orderList.getStatus().equals("WAITING_SHIP")) {
                    //待发货

                } else if (orderList.getStatus().equals("WAITING_ORDER")) {
                    //待接单

                } else if (orderList.getStatus().equals("WAITING_PAYMENT1")) {
                    //待付款

                } else if (orderList.getStatus().equals("WAITING_PAYMENT")) {
                    //待付款
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    // WAITING_PAYMENT offers cancel and pay; WAITING_PAYMENT1 above shows neither.
                    tvClearOrder.setVisibility(View.VISIBLE);
                    tvToPay.setVisibility(View.VISIBLE);
                }

            }
        };
        mLvOrder.setAdapter(lvAdapter);
        // Position i indexes orderListAll, which matches the rows while the adapter holds that
        // list. The order number goes out under the extra key "order", and only with a network.
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mContext,OrderDetailActivity.class);
                intent.putExtra("order",orderListAll.get(i).getOrderNo());
                if(NetworkUtils.isAvailable(mContext)){
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it touches the presenter and list views. Only the exact
     * string "刷新页面" triggers a reload. It restarts paging at page 1, so the reload replaces
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String url){
        if(url.equals("刷新页面")){
            pageNum=1;
            // Clears the no-more-data mark so that load-more works again after an earlier empty
            // page ended paging.
            mSrflFlushData.resetNoMoreData();
            mPersenter.postOrderList(pageNum,10,type);
        }
    }

    /**
     * Stops receiving reload events when LoadFragment stops loading.
     */
    @Override
    public void stopLoad() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A closed tab is not made invisible first, so stopLoad may not have run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-down asks for page 1 again, and load-more asks for the next page. Both animations keep
     * running until postOrderListSuccess or postOrderListFail finishes them.
     */
    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                mPersenter.postOrderList(pageNum, 10,type);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; postOrderListFail takes it back if this load
                // fails.
                pageNum++;
                mPersenter.postOrderList(pageNum, 10,type);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the end of the page to StatService under the given page name.
        StatService.onPageEnd(mContext, "发现界面");
    }
    @Override
    public int getLayoutResId() {
        return  R.layout.fragment_order;
    }

    /**
     * Left empty; errors reach the user through the specific fail callbacks, which show the
     * message as a toast.
     */
    @Override
    public void showError() {
    }

    @Override
    public void complete() {

    }
    /**
     * Hands the given list straight to the adapter, leaving orderListAll and pageNum alone, and
     * shows the empty view for an empty list. A null list throws before the empty check is
     * reached.
     */
    public void setData(List<OrderList> orders) {
        orderList=orders;
        lvAdapter.setData(orders);
        if(orders.size()==0){
            mLineNoNet.setVisibility(View.VISIBLE);
        }else {
            mLineNoNet.setVisibility(View.GONE);
        }
        }
    /**
     * Asks for confirmation in a type-301 dialog from CommonDialogFactory. Cancel closes it with
     * no action; OK closes it and asks the presenter to cancel the order. The list reloads in
     * postCancleOrderSuccess.
     */
    private void ClearOrder(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("好不容易选好，确定要取消吗？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogByType.dismiss();
                        mPersenter.postCancleOrder(orderNo);
                    }
                });
                    dialogByType.show();
    }

    /**
     * Same confirm flow as ClearOrder, with a warning text; OK sends the delete, and the list
     * reloads in postDeleteOrderSuccess.
     */
    private void DeleteOrder(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("删除订单后，订单隐藏，请谨慎操作售后问题请联系客服");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Each goods entry becomes a map with keys "id" and "num", and the maps are sent as one
        // JSON array. The types are joined by commas, with a separator only after the first: types
        // A and B give "A,B".
        ArrayList<Map<String, String>> submitList = new ArrayList<Map<String, String>>();
        StringBuilder types = new StringBuilder();
        for (GoodsOrderDTOListBean good : goods) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + good.getId());
            map.put("num", good.getNum());
            submitList.add(map);
            types.append(types.length() == 0 ? "" : ",").append(good.getType());
        }
        // The shop id is stored as a string and must be present and numeric; the default "" makes
        // Long.valueOf throw NumberFormatException.
        mPersenter.postBatchAddShoppingCart(JSONArray.fromObject(submitList), Long.valueOf((String) SPUtils.get(mContext, "shopId", "")), types.toString());
    }

    /**
     * Confirms receipt through the same dialog flow; OK sends the receive request, and the list
     * reloads in postReceiveOrderSuccess.
     */
    private void TrueGood(final String orderNo) {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("确认已收到您购买的商品吗？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogByType.dismiss();
                mPersenter.postReceiveOrder(orderNo);
            }
        });
        dialogByType.show();
    }
    /**
     * Page 1 clears the rows gathered so far. A non-empty page is appended and the adapter is
     * given the whole list; an empty page ends paging instead. Example: page 1 and page 2 with 10
     * rows each give 20 rows, and an empty page 3 keeps those 20 and stops load-more. Then the
     * empty view follows the total, and whichever animation is running is finished.
     */
    @Override
    public void postOrderListSuccess(List<OrderList> orderList) {
        if(pageNum==1){
            orderListAll.clear();
        }
        if(orderList.size()>0){
            orderListAll.addAll(orderList);
            lvAdapter.setData(orderListAll);
        }else {
            // A page 1 without rows has just emptied the list: the shown rows go too.
            lvAdapter.notifyDataSetChanged();
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        if(orderListAll.size()==0){
            mLineNoNet.setVisibility(View.VISIBLE);
        }else {
            mLineNoNet.setVisibility(View.GONE);
        }
        if(mSrflFlushData.isLoading()){
            mSrflFlushData.finishLoadMore();
        }
        if(mSrflFlushData.isRefreshing()){
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Keeps the rows already shown. Only a failed load-more rolls pageNum back: a failed page 3
     * returns it to 2, so the next pull asks for page 3 again. A failed refresh leaves pageNum at
     * 1.
     */
    @Override
    public void postOrderListFail(String message) {
        ToastUtils.showToast(mContext,message);
        if(mSrflFlushData.isLoading()){
            if(pageNum>1){
                pageNum--;
            }
            mSrflFlushData.finishLoadMore();
        }
        if(mSrflFlushData.isRefreshing()){
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Reloads from page 1 so the cancelled order shows its new status and buttons.
     */
    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext,"操作成功");
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postCancleOrderFail(String message) {
        ToastUtils.showToast(mContext,message);
    }

    /**
     * Reloads from page 1 so the deleted order leaves the list.
     */
    @Override
    public void postDeleteOrderSuccess() {
        ToastUtils.showToast(mContext,"删除成功");
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postDeleteOrderFail(String message) {
        ToastUtils.showToast(mContext,message);
    }

    /**
     * Reloads from page 1 so the received order shows its next status.
     */
    @Override
    public void postReceiveOrderSuccess() {
        ToastUtils.showToast(mContext,"操作成功");
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postReceiveOrderFail(String message) {
        ToastUtils.showToast(mContext,message);
    }

    /**
     * Only a toast confirms this; the order list itself does not change.
     */
    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart shopCart) {
        ToastUtils.showToast(mContext,"成功加入购物车");
    }

    @Override
    public void postBatchAddShoppingCartFail(String message) {
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

}

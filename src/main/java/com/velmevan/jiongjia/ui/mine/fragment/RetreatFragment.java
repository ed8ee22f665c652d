/*
 * Lists orders of type "AFTERSALE" ten per page and lets the user act on each one. attachView
 * creates and attaches an OrderPersenter, requests page 1, installs the refresh and load-more
 * listeners and registers for EventBus. initDatas builds lvAdapter, which the list callbacks need.
 * Every reload goes through postOrderList with the shared pageNum. postOrderListSuccess either
 * replaces or extends orderListAll, the list that both the adapter and item clicks read. Cancel,
 * delete and receive actions ask for confirmation in a dialog, then call the presenter, and each
 * success reloads from page 1.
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
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the OrderContract.View: the presenter reports list pages, action outcomes and login
 * needs back through the overridden callbacks below, which update this fragment's views or start a
 * reload.
 */
public class RetreatFragment extends LoadFragment implements OrderContract.View{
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
     * Order type passed to every postOrderList call in this class, always with a page size of 10.
     */
    private String type = "AFTERSALE";
    private OrderPersenter mPersenter;
    /**
     * 1-based page index shared by refresh, load-more, the EventBus reload and the action
     * successes. It is set before each request and read again when the response arrives, so
     * postOrderListSuccess can tell whether to clear orderListAll.
     */
    private int pageNum =1;
    /**
     * Holds only the list last passed to setData; paged results go to orderListAll instead.
     */
    private List<OrderList> orderList;
    private CommonAdapter<OrderList> lvAdapter;
    /**
     * Rows of every page received since the last page-1 load, in arrival order. Item clicks index
     * it by list position, so it must stay the list the adapter shows.
     */
    private List<OrderList> orderListAll = new ArrayList<>();
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void attachView() {
        // The no-network placeholder doubles as the empty-orders view: its image and text are
        // replaced here, and postOrderListSuccess and setData toggle mLineNoNet when there are no
        // rows.
        mImgNoNet.setImageResource(R.mipmap.wudingdan);
        mTvNoNetText.setText("暂无订单");
        // The presenter is attached before the first request so that the response, delivered to
        // postOrderListSuccess or postOrderListFail, can reach this view.
        mPersenter=new OrderPersenter();
        mPersenter.attachView(this);
        mPersenter.postOrderList(pageNum,10,type);
        // The gesture listeners are installed after the first request is sent; both reuse pageNum
        // and type.
        setFlush();
        // Registration pairs with the unregister calls in stopLoad and onDestroyView; eventThread
        // receives the posted strings.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {
        // Each row is bound in convert: it fills the texts, builds the image strip, wires click
        // listeners on the action views and then picks which of those views are visible from the
        // order's status.
        lvAdapter = new CommonAdapter<OrderList>(mContext, R.layout.layout_order) {
            @Override
            public void convert(ViewHolder holder, OrderList item, int position) {
                super.convert(holder, item, position);
                RecyclerView rvImg = (RecyclerView) holder.getConvertView().findViewById(R.id.rv_img);
                // A fresh inner adapter over this order's goods is built on every bind, so a
                // recycled row never keeps another order's images.
                BaseRecyclerAdapter<GoodsOrderDTOListBean> adapter = new BaseRecyclerAdapter<GoodsOrderDTOListBean>(mContext,item.getGoodsOrderDTOList(),R.layout.layout_order_img) {
                    @Override
                    protected void convert(BaseViewHolder holder, GoodsOrderDTOListBean item) {
                        ImageView imgGood = (ImageView) holder.getConvertView().findViewById(R.id.img_good);
                        // imageUrl holds a JSON array. Only its first entry is shown. With an
                        // empty array the default image is shown.
                        List<String> list = JsonUtils.toArray(item.getImageUrl());
                        if (list.size() != 0) {
                            String s = list.get(0);
                            Glide.with(mContext)
                                    .load(s)
                                    .bitmapTransform(
                                            new CenterCrop(mContext),
                                            new GlideRoundTransform(mContext))
                                    .error(R.mipmap.mr_mrtjtb)
                                    .placeholder(R.mipmap.mr_mrtjtb)
                                    .into(imgGood);
                        } else {
                            // Clearing first cancels any load still pending on a recycled image
                            // view, so that load cannot later replace the default image.
                            Glide.clear(imgGood);
                            imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                        }
                    }
                };
                // Horizontal layout: the goods images of one order scroll sideways inside the row.
                LinearLayoutManager manager=new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImg.setLayoutManager(manager);
                rvImg.setAdapter(adapter);
                adapter.openLoadAnimation(false);
                LinearLayout llMore = (LinearLayout) holder.getConvertView().findViewById(R.id.tv_more);
                llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, GoodInventoryActivity.class);
                        // The cast to Serializable needs the list returned by getGoodsOrderDTOList
                        // to be serializable at runtime, otherwise it throws ClassCastException.
                        intent.putExtra("goods", (Serializable) item.getGoodsOrderDTOList());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Here and in the other row and item handlers, the activity is started
                        // only when NetworkUtils reports a network; offline, only the no_net toast
                        // appears.
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                        }
                    }
                });
                TextView tvClearOrder = (TextView) holder.getConvertView().findViewById(R.id.tv_clear_order);
                tvClearOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Listeners are set again on every bind, replacing the earlier ones, so a
                        // click always acts on the order last bound to this row.
                        ClearOrder(item.getOrderNo());
                    }
                });
                TextView tvBackGood = (TextView) holder.getConvertView().findViewById(R.id.tv_back_good);
                tvBackGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, BackGoodActivity.class);
                        intent.putExtra("orderNo",item.getOrderNo());
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                        }
                    }
                });
                // tvDeleteOrder2 is the delete view shown for AFTERSALE and HAVEE_AFTERSALE, and
                // tvDeleteOrder the one for SUCCESS, CANCELED, CLOSED and WAITING_EVALUATED; both
                // lead to DeleteOrder.
                TextView tvDeleteOrder2 = (TextView) holder.getConvertView().findViewById(R.id.tv_delete_order2);
                tvDeleteOrder2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteOrder(item.getOrderNo());
                    }
                });
                TextView tvDeleteOrder = (TextView) holder.getConvertView().findViewById(R.id.tv_delete_order);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeleteOrder(item.getOrderNo());
                    }
                });
                TextView tvTrueGood = (TextView) holder.getConvertView().findViewById(R.id.tv_true_good);
                tvTrueGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrueGood(item.getOrderNo());
                    }
                });
                TextView tvToPay = (TextView) holder.getConvertView().findViewById(R.id.tv_to_pay);
                TextView tvAgain = (TextView) holder.getConvertView().findViewById(R.id.tv_again);
                TextView tvAgainOne = (TextView) holder.getConvertView().findViewById(R.id.tv_again_one);
                TextView tvCommented = (TextView) holder.getConvertView().findViewById(R.id.tv_commented);
                TextView tvComment = (TextView) holder.getConvertView().findViewById(R.id.tv_comment);
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No extras are put on this intent.
                        Intent intent=new Intent(mContext, CommentActivity.class);
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                        }
                    }
                });
                holder.setText(R.id.tv_time, item.getCreateTimeStr());
                // The count is the size of the goods list, e.g. three goods give "共3件"; the price
                // line prefixes getOrderAmountStr as it is.
                holder.setText(R.id.tv_number, "共" + item.getGoodsOrderDTOList().size() + "件");
                holder.setText(R.id.tv_price, "需付:" + item.getOrderAmountStr());
                TextView tvStatus = (TextView) holder.getConvertView().findViewById(R.id.tv_status);
                // The status text comes from getStatusDesc, apart from the getStatus code that
                // picks the buttons below.
                tvStatus.setText(item.getStatusDesc());
                // A status string that matches no branch below keeps this all-hidden state.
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
                // Each filled status branch sets all ten action views together, so a reused row
                // drops the previous order's buttons. For SUCCESS, evaluationState "1" shows
                // tvCommented. For WAITING_EVALUATED, "1" shows tvComment instead. FAILED, DELETE,
                // DELIVERED, REFUND_FAILED, WAITING_SHIP, WAITING_ORDER and WAITING_PAYMENT1
                // show no action views, as all ten are hidden above.
                if (item.getStatus().equals("SUCCESS")) {
                    if (item.getEvaluationState().equals("1")) {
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
                    }else {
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
                }else if (item.getStatus().equals("FAILED")) {
                }else if (item.getStatus().equals("CANCELED")) {
                    // CANCELED and CLOSED show the same pair: delete through tvDeleteOrder, and
                    // tvAgain.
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
                }else if (item.getStatus().equals("CLOSED")) {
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
                }else if (item.getStatus().equals("DELETE")) {
                }else if (item.getStatus().equals("DELIVERED")) {
                }else if (item.getStatus().equals("REFUND_FAILED")) {
                }else if (item.getStatus().equals("WAITING_EVALUATED")) {
                    if (item.getEvaluationState().equals("1")) {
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
                    }else {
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
                }else if (item.getStatus().equals("AFTERSALE")) {
                    // AFTERSALE and HAVEE_AFTERSALE share this layout: delete through
                    // tvDeleteOrder2, and tvBackGood, which opens BackGoodActivity with the order
                    // number.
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
                }else if (item.getStatus().equals("HAVEE_AFTERSALE")) {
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
                }else if (item.getStatus().equals("WAITING_RECEIVE")) {
                    // Shows tvAgainOne and tvTrueGood; tvTrueGood leads to the receive
                    // confirmation in TrueGood.
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.VISIBLE);
                    tvTrueGood.setVisibility(View.VISIBLE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                }else if (item.getStatus().equals("WAITING_SHIP")) {
                }else if (item.getStatus().equals("WAITING_ORDER")) {
                }else if (item.getStatus().equals("WAITING_PAYMENT1")) {
                }else if (item.getStatus().equals("WAITING_PAYMENT")) {
                    // Shows tvToPay and tvClearOrder, which leads to the cancel confirmation in
                    // ClearOrder.
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.VISIBLE);
                    tvToPay.setVisibility(View.VISIBLE);
                }
            }
        };
        // lvAdapter exists only from here on; setData and postOrderListSuccess call it.
        mLvOrder.setAdapter(lvAdapter);
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                // Position i indexes orderListAll, the list postOrderListSuccess hands to the
                // adapter; the order number travels under the "order" key.
                intent.putExtra("order",orderListAll.get(i).getOrderNo());
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch the list and the refresh layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String eventBus) {
        // Only this exact string triggers a reload. It reloads from page 1.
        if (eventBus.equals("刷新页面")) {
            pageNum=1;
            // resetNoMoreData re-enables load-more after an earlier empty page has ended it, since
            // the list starts over from page 1.
            mSrflFlushData.resetNoMoreData();
            mPersenter.postOrderList(pageNum,10,type);
        }
    }
    @Override
    public void stopLoad() {
        // stopLoad and onDestroyView both unregister; EventBus logs rather than throws when the
        // subscriber is no longer registered, so running both is tolerated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A closed tab is not made invisible first, so stopLoad may not have run.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both gestures reuse pageNum: refresh restarts at 1, and load-more raises it before the
     * request so the response callbacks see the page that was asked for.
     */
    private void setFlush(){
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                mPersenter.postOrderList(pageNum,10,type);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // E.g. with pages 1 and 2 shown, load-more asks for page 3; if that fails,
                // postOrderListFail returns pageNum to 2.
                pageNum++;
                mPersenter.postOrderList(pageNum,10,type);
            }
        });
    }

    /**
     * Replaces the adapter's rows with the given list and shows the empty view when it has none;
     * orderListAll and pageNum are left unchanged.
     */
    public void setData(List<OrderList> orderList){
        this.orderList=orderList;
        lvAdapter.setData(orderList);
        if (orderList.size()==0){
            mLineNoNet.setVisibility(View.VISIBLE);
        }else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     */
    private void ClearOrder(final String orderNo){
        // Confirm first: only the OK button reaches the presenter, and postCancleOrderSuccess then
        // reloads page 1. DeleteOrder and TrueGood use the same dialog type 301.
        ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("好不容易选好，确定要取消吗？");
        dialogByType.setCancelBtn("取消",null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request, so it does not stay open while the
                // network call runs.
                dialogByType.dismiss();
                mPersenter.postCancleOrder(orderNo);
            }
        });
        dialogByType.show();
    }
    /**
     * 删除订单
     */
    private void DeleteOrder(final String orderNo){
        // Same dialog flow as ClearOrder; a confirmed delete ends in postDeleteOrderSuccess or
        // postDeleteOrderFail.
        ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("删除订单后，订单隐藏，请谨慎操作售后问题请联系客服");
        dialogByType.setCancelBtn("取消",null);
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
     * 确认收货
     */
    private void TrueGood(final String orderNo){
        // Same dialog flow; a confirmed receipt reloads page 1 through postReceiveOrderSuccess.
        ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 301);
        dialogByType.setTitleText("确认已收到您购买的商品吗？");
        dialogByType.setCancelBtn("取消",null);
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
    public void postOrderListSuccess(List<OrderList> s) {
        // pageNum still holds the page that was requested, so a page-1 answer (refresh, event or
        // action success) replaces the rows and later pages append.
        if (pageNum==1){
            orderListAll.clear();
        }
        // Worked case: page 1 returns 10 rows, giving 10; page 2 returns 4, giving 14; load-more
        // ends only when page 3 returns 0, since a short page does not end it.
        if (s.size()>0){
            orderListAll.addAll(s);
            // The whole accumulated list is handed over each time, not just the new page.
            lvAdapter.setData(orderListAll);
        }else {
            // An empty page marks the end. The layout stops offering load-more until it is reset.
            // A page 1 without rows has just emptied the list: the shown rows go too.
            lvAdapter.notifyDataSetChanged();
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // The empty view follows the accumulated list, so an empty later page leaves it hidden.
        if (orderListAll.size()==0){
            mLineNoNet.setVisibility(View.VISIBLE);
        }else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Each spinner is finished only if it is running, so the same callback serves gesture
        // reloads and reloads started from code.
        if (mSrflFlushData.isLoading())
            mSrflFlushData.finishLoadMore();
        if (mSrflFlushData.isRefreshing())
            mSrflFlushData.finishRefresh();
    }

    /**
     * The error is shown and the spinners stopped. orderListAll is left as it was, and a failed
     * load-more steps pageNum back so the same page is requested again.
     */
    @Override
    public void postOrderListFail(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
        if (mSrflFlushData.isLoading()) {
            pageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing())
            mSrflFlushData.finishRefresh();
    }

    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext,"操作成功");
        // Resetting pageNum to 1 makes postOrderListSuccess clear orderListAll, so the list is
        // rebuilt from the server's first page.
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postCancleOrderFail(String errorMsg) {
        // A failed action only shows the message; the list is not reloaded.
        ToastUtils.showToast(mContext,errorMsg);
    }

    @Override
    public void postDeleteOrderSuccess() {
        ToastUtils.showToast(mContext,"删除成功");
        // Same page-1 reload as after a cancel.
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postDeleteOrderFail(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    @Override
    public void postReceiveOrderSuccess() {
        ToastUtils.showToast(mContext,"操作成功");
        pageNum=1;
        mPersenter.postOrderList(pageNum,10,type);
    }

    @Override
    public void postReceiveOrderFail(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {
        // Login navigation is delegated to BaseUtils.goLoginIntent with this fragment's context.
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart addShopCart) {

    }

    @Override
    public void postBatchAddShoppingCartFail(String errorMsg) {

    }

    @Override
    public void showError() {

    }
}

/*
 * Shows a paged list of the user's orders, requested with the status filter "WAITING_PAYMENT" and
 * ten orders per page, and lets each row act on its order. The presenter is created and the first
 * page is requested in attachView. Results come back through the OrderContract.View callbacks,
 * where postOrderListSuccess merges pages into orderListAll and feeds the list adapter.
 * Pull-to-refresh, load-more, an EventBus string event and each successful cancel, delete or
 * receive action all drive the same pageNum counter and the same request call. Each row's buttons
 * are shown or hidden according to the order's status, and actions that change an order pass
 * through a confirmation dialog before reaching the presenter.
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

public class OrderToPayFragment extends LoadFragment implements OrderContract.View {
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
     * Created in attachView before the refresh listeners that call it are installed; every list
     * request and row action goes through it.
     */
    private OrderPersenter mPersenter;
    private CommonAdapter<OrderList> lvAdapter;
    /**
     * Holds only the list last passed to setData; postOrderListSuccess neither reads nor writes
     * it.
     */
    private List<OrderList> orderList;
    /**
     * Status filter sent with every list request; nothing in this class changes it.
     */
    private String type = "WAITING_PAYMENT";
    /**
     * Next page to request, starting at 1. Refresh, the bus event and the action callbacks set it
     * back to 1, load-more raises it before asking, and a failed load-more lowers it again.
     * postOrderListSuccess reads it to decide whether to clear orderListAll.
     */
    private int pageNum = 1;
    /**
     * Rows gathered from every page loaded since the last page-1 response; both the adapter and
     * the item click handler read it.
     */
    private List<OrderList> orderListAll = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void attachView() {
        // The empty-state block serves as the "no orders" view: its image and text are replaced
        // here, and postOrderListSuccess and setData toggle its visibility.
        mImgNoNet.setImageResource(R.mipmap.wudingdan);
        mTvNoNetText.setText("暂无订单");
        mPersenter = new OrderPersenter();
        mPersenter.attachView(this);
        // Asks for page 1 with a page size of 10; the reply arrives through postOrderListSuccess
        // or postOrderListFail.
        mPersenter.postOrderList(pageNum, 10, type);
        setFlush();
        // Paired with the unregister calls in stopLoad and onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {
        // Binds one order per row. Listeners are attached again on every bind, so a reused row
        // view always acts on the order it now shows rather than one bound to it earlier.
        lvAdapter = new CommonAdapter<OrderList>(mContext, R.layout.layout_order) {
            @Override
            public void convert(ViewHolder holder, final OrderList item, int i) {
                super.convert(holder, item, i);
                // Views are looked up by id on each bind instead of being kept in the holder.
                RecyclerView rvImg = holder.getConvertView().findViewById(R.id.rv_img);
                // A new image strip adapter is built on each bind over this order's goods list,
                // giving one thumbnail per goods entry.
                BaseRecyclerAdapter<GoodsOrderDTOListBean> mRecyclerAdapter = new BaseRecyclerAdapter<GoodsOrderDTOListBean>(mContext, item.getGoodsOrderDTOList(), R.layout.layout_order_img) {
                    @Override
                    protected void convert(BaseViewHolder holder1, GoodsOrderDTOListBean item1) {
                        ImageView imgGood = holder1.getConvertView().findViewById(R.id.img_good);
                        // The image field holds a JSON array. Only its first entry is loaded, and
                        // an empty array shows the default image.
                        List<String> images = JsonUtils.toArray(item1.getImageUrl());
                        if (images.size() != 0) {
                            Glide.with(mContext).load(images.get(0))
                                    .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                                    .error(R.mipmap.mr_mrtjtb).placeholder(R.mipmap.mr_mrtjtb)
                                    .into(imgGood);
                        } else {
                            // Clearing the pending Glide request stops an earlier load for this
                            // reused view from later overwriting the default image.
                            Glide.clear(imgGood);
                            imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                        }
                    }
                };
                // Lays the thumbnails out in a single horizontal row.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImg.setLayoutManager(manager);
                rvImg.setAdapter(mRecyclerAdapter);
                mRecyclerAdapter.openLoadAnimation(false);
                LinearLayout tvMore = holder.getConvertView().findViewById(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this order's whole goods list as an extra; the intent is built
                        // before the network check and is simply dropped when offline.
                        Intent intent = new Intent(mContext, GoodInventoryActivity.class);
                        intent.putExtra("goods", (Serializable) item.getGoodsOrderDTOList());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Without a connection only the no_net toast is shown and nothing starts;
                        // the same check guards each screen this fragment opens.
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                TextView tvClearOrder = holder.getConvertView().findViewById(R.id.tv_clear_order);
                tvClearOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClearOrder asks for confirmation before the cancel request is sent.
                        ClearOrder(item.getOrderNo());
                    }
                });
                TextView tvBackGood = holder.getConvertView().findViewById(R.id.tv_back_good);
                tvBackGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The return screen receives only the order number, under the key
                        // "orderNo".
                        Intent intent = new Intent(mContext, BackGoodActivity.class);
                        intent.putExtra("orderNo", item.getOrderNo());
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                TextView tvDeleteOrder2 = holder.getConvertView().findViewById(R.id.tv_delete_order2);
                TextView tvDeleteOrder = holder.getConvertView().findViewById(R.id.tv_delete_order);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DeleteOrder asks for confirmation before the delete request is sent.
                        DeleteOrder(item.getOrderNo());
                    }
                });
                TextView tvTrueGood = holder.getConvertView().findViewById(R.id.tv_true_good);
                tvTrueGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TrueGood asks for confirmation before receipt is confirmed.
                        TrueGood(item.getOrderNo());
                    }
                });
                TextView tvToPay = holder.getConvertView().findViewById(R.id.tv_to_pay);
                TextView tvAgain = holder.getConvertView().findViewById(R.id.tv_again);
                TextView tvAgainOne = holder.getConvertView().findViewById(R.id.tv_again_one);
                TextView tvCommented = holder.getConvertView().findViewById(R.id.tv_commented);
                TextView tvComment = holder.getConvertView().findViewById(R.id.tv_comment);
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
                holder.setText(R.id.tv_time, item.getCreateTimeStr());
                // Counts goods entries, not summed quantities: an order with three entries shows
                // "共3件".
                holder.setText(R.id.tv_number, "共" + item.getGoodsOrderDTOList().size() + "件");
                // The amount string is shown exactly as received, after the "需付:" prefix.
                holder.setText(R.id.tv_price, "需付:" + item.getOrderAmountStr());
                TextView tv_status = holder.getConvertView().findViewById(R.id.tv_status);
                // The status text comes from the order itself and is set whichever branch runs
                // below.
                tv_status.setText(item.getStatusDesc());
                // Each handled status sets all ten buttons, so its result does not depend on what
                // a reused row showed before. Statuses whose branch is empty set nothing, and
                // their buttons keep whatever visibility the row view already had.
                if (item.getStatus().equals("SUCCESS")) {
//                    已完成  删除订单   再来一单   评论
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
                    } else {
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
                } else if (item.getStatus().equals("FAILED")) {
//                 售后失败  暂且不做处理
                } else if (item.getStatus().equals("CANCELED")) {
//                    订单已取消  删除订单  再来一单
                    tvDeleteOrder.setVisibility(View.VISIBLE);
                    // Cancelled orders, and closed orders in the next branch, get the same set:
                    // delete and again are shown, everything else is hidden.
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
//                    订单关闭   删除订单    再来一单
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
//                    删除
                } else if (item.getStatus().equals("DELIVERED")) {
//                    退款成功
                } else if (item.getStatus().equals("REFUND_FAILED")) {
//                  售后失败
                } else if (item.getStatus().equals("WAITING_EVALUATED")) {
//                    待评价    明细   我要评价    再来一单
                    if (item.getEvaluationState().equals("1")) {
                        // Same split on the evaluation state as for SUCCESS, with identical button
                        // sets.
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
//                    售后中  明细    退货
                    tvDeleteOrder.setVisibility(View.GONE);
                    // After-sale orders, and completed after-sale orders in the next branch, show
                    // only the second delete button and the return button.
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
//                    已售后  明细  退货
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
//                    待收货  明细    确认收货    再来一单
                    tvDeleteOrder.setVisibility(View.GONE);
                    // Awaiting receipt shows the single again button and the confirm-receipt
                    // button that opens TrueGood.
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
//                    待发货
                } else if (item.getStatus().equals("WAITING_ORDER")) {
//                    待接单
                } else if (item.getStatus().equals("WAITING_PAYMENT1")) {
//                    商家待确定
                } else if (item.getStatus().equals("WAITING_PAYMENT")) {
//                    待支付  明细  清除订单  去支付
                    tvDeleteOrder.setVisibility(View.GONE);
                    // Matches the status value sent as the list filter: only the cancel button,
                    // wired to ClearOrder, and the pay button are shown.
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
        mLvOrder.setAdapter(lvAdapter);
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The position indexes orderListAll, which holds the rows the adapter shows after
                // each successful list load; the detail screen gets the order number under the key
                // "order".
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
    public void eventThread(String event) {
        // Only the exact string "刷新页面" triggers a reload; other String events on the bus are
        // ignored. The subscriber runs on the main thread, so it can touch views directly.
        if (event.equals("刷新页面")) {
            pageNum = 1;
            // Clearing the no-more-data flag lets load-more work again after an earlier empty page
            // switched it off.
            mSrflFlushData.resetNoMoreData();
            mPersenter.postOrderList(pageNum, 10, type);
        }
    }

    @Override
    public void stopLoad() {
        // Unregisters from the bus; onDestroyView unregisters as well.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A closed tab is not made invisible first, so stopLoad may not have run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both listeners share pageNum with the response handlers. Refresh asks for page 1, which
     * makes postOrderListSuccess drop the old rows; load-more asks for the next page, so pageNum 2
     * becomes 3 and page 3 is appended.
     */
    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum += 1;
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });
    }

    /**
     * Does nothing; the refresh and load-more indicators are stopped in the list callbacks
     * instead.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Shows the given list directly and toggles the empty view from its size. orderListAll and
     * pageNum are not touched, so item clicks and later pages still work from orderListAll.
     */
    public void setData(List<OrderList> orderList) {
        this.orderList = orderList;
        lvAdapter.setData(orderList);
        if (orderList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog with a cancel button that has no listener and a confirm button that dismisses, then
     * sends the cancel request. The outcome returns through postCancleOrderSuccess or
     * postCancleOrderFail.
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
     * Same dialog pattern; the outcome returns through postDeleteOrderSuccess or
     * postDeleteOrderFail.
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
     * Same dialog pattern; the outcome returns through postReceiveOrderSuccess or
     * postReceiveOrderFail.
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

    /**
     * Page 1 replaces the accumulated rows and later pages append to them. An empty later page only
     * tells the refresh layout there is no more data; it does not change the rows shown. Example:
     * pages of 10, 10 and 4 orders leave 24 entries in orderListAll.
     */
    @Override
    public void postOrderListSuccess(List<OrderList> orderList) {
        if (pageNum == 1) {
            orderListAll.clear();
        }
        if (orderList.size() > 0) {
            orderListAll.addAll(orderList);
            // The adapter is given the accumulated list, so a page-2 reply shows rows from page 1
            // and page 2 together.
            lvAdapter.setData(orderListAll);
        } else {
            // A page 1 without rows has just emptied the list: the shown rows go too.
            lvAdapter.notifyDataSetChanged();
            // In this class only eventThread clears this flag again, so load-more stays off until
            // that event arrives.
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        if (orderListAll.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Only an indicator that is running is stopped, so whichever action started this request
        // is the one that ends.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    /**
     * Only a toast is shown. A failed load-more steps pageNum back so the same page is requested
     * again, the displayed rows stay as they were, and the active indicator is stopped so it does
     * not keep spinning.
     */
    @Override
    public void postOrderListFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        if (mSrflFlushData.isLoading()) {
            // The guard keeps pageNum at 1 or above: a failed request for page 3 leaves it at 2,
            // so the next load-more asks for page 3 again.
            if (pageNum > 1) {
                pageNum -= 1;
            }
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // Setting pageNum to 1 makes postOrderListSuccess replace the rows instead of appending to
        // them.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postCancleOrderFail(String msg) {
        // Only a toast; the list is not reloaded.
        ToastUtils.showToast(mContext, msg);

    }

    @Override
    public void postDeleteOrderSuccess() {
        ToastUtils.showToast(mContext, "删除成功");
        // Resets to page 1, so the reload replaces the rows.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postDeleteOrderFail(String msg) {
        // Only a toast; the list is not reloaded.
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postReceiveOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // Resets to page 1, so the reload replaces the rows.
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postReceiveOrderFail(String msg) {
        // Only a toast; the list is not reloaded.
        ToastUtils.showToast(mContext, msg);

    }

    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart addShoppingCart) {
        // Only a toast; the order list is not reloaded.
        ToastUtils.showToast(mContext, "成功加入购物车");
    }

    @Override
    public void postBatchAddShoppingCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        // Hands off to the shared login navigation helper.
        BaseUtils.goLoginIntent(mContext);
    }
}

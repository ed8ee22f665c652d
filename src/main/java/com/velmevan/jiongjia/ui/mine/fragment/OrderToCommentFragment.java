/*
 * Lists orders of the WAITING_EVALUATED type ten at a time in a ListView inside a pull-to-refresh
 * layout, and picks each row's action buttons from its order status. attachView creates the
 * presenter and requests page 1; the presenter answers through the OrderContract.View callbacks,
 * which append pages to orderListAll and stop the refresh indicators. Row buttons open other
 * screens, or confirm in a dialog and then ask the presenter to cancel, delete or receive the
 * order, or to add its goods back to the cart. pageNum is the shared cursor: refresh, the bus
 * event and successful order actions reset it to 1, load-more advances it, and a failed load-more
 * steps it back.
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
 * postOrderListSuccess writes into lvAdapter, so initDatas must have built the adapter before the
 * first response to the request sent from attachView arrives.
 */
public class OrderToCommentFragment extends LoadFragment implements OrderContract.View{

    /**
     * The five bound fields are filled from the inflated view by
     * OrderToCommentFragment_ViewBinding and set back to null by its unbind, so they are only
     * usable between the two.
     */
    @BindView(R.id.img_no_net)
    ImageView mImgNoNet;
    @BindView(R.id.tv_no_net_text)
    TextView mTvNoNetText;
    /**
     * Empty-state panel, given an order icon and the 暂无订单 text in attachView; it is shown whenever
     * the list has no rows.
     */
    @BindView(R.id.line_no_net)
    LinearLayout mLineNoNet;
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    /**
     * Order type sent with every list request; nothing in this class changes it, so every page
     * asks for the same order category.
     */
    private String type = "WAITING_EVALUATED";
    /**
     * 1-based page cursor; postOrderListSuccess reads it to decide whether the response replaces
     * the rows (1) or appends to them (2 and up).
     */
    private int pageNum = 1;

    private OrderPersenter mPersenter;
    private CommonAdapter<OrderList> lvAdapter;
    /**
     * Holds only the last list passed to setData; the paging callbacks never read or write it.
     */
    private List<OrderList> orderList;
    /**
     * Every row loaded since the last page-1 response, in arrival order; item clicks look up the
     * order number here by position.
     */
    private List<OrderList> orderListAll = new ArrayList<>();
    private ArrayList<Map<String, String>> submitList = new ArrayList<>();
    private int num = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void attachView() {
        mImgNoNet.setImageResource(R.mipmap.wudingdan);
        mTvNoNetText.setText("暂无订单");
        mPersenter = new OrderPersenter();
        mPersenter.attachView(this);
        mPersenter.postOrderList(pageNum, 10, type);
        setFlush();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {
        // Each bind reads the order's fields, wires every button to this row's order, then sets
        // visibilities from the status; each status branch that sets any visibility sets all ten
        // action views.
        lvAdapter = new CommonAdapter<OrderList>(mContext, R.layout.layout_order) {
            @Override
            public void convert(ViewHolder holder, OrderList item, int position) {
                super.convert(holder, item, position);
                // A new horizontal RecyclerView adapter is built on every bind, with one thumbnail
                // per goods entry of this order.
                RecyclerView rvImg = holder.getConvertView().findViewById(R.id.rv_img);
                BaseRecyclerAdapter<GoodsOrderDTOListBean> adapter =
                        new BaseRecyclerAdapter<GoodsOrderDTOListBean>(mContext, item.getGoodsOrderDTOList(), R.layout.layout_order_img) {
                            @Override
                            protected void convert(BaseViewHolder holder, GoodsOrderDTOListBean bean) {
                                ImageView imgGood = holder.getConvertView().findViewById(R.id.img_good);
                                // Only the first URL in the JSON array is shown; an empty array
                                // shows the default image.
                                List<String> list = JsonUtils.toArray(bean.getImageUrl());
                                if (list.size() != 0) {
                                    Glide.with(mContext)
                                            .load(list.get(0))
                                            .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                                            .error(R.mipmap.mr_mrtjtb)
                                            .placeholder(R.mipmap.mr_mrtjtb)
                                            .into(imgGood);
                                } else {
                                    // Glide.clear cancels any pending load into this view, so a
                                    // slower earlier request cannot replace the default image set
                                    // next.
                                    Glide.clear(imgGood);
                                    imgGood.setImageResource(R.mipmap.mr_mrtjtb);
                                }
                            }
                        };
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImg.setLayoutManager(manager);
                rvImg.setAdapter(adapter);
                adapter.openLoadAnimation(false);
                // The goods list is cast to Serializable to go into the Intent, so the list object
                // returned by the order must implement it or the cast throws ClassCastException.
                LinearLayout tvMore = holder.getConvertView().findViewById(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodInventoryActivity.class);
                        intent.putExtra("goods", (Serializable) item.getGoodsOrderDTOList());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Network availability is checked at click time; offline, the screen is
                        // not opened and the no_net string is shown as a toast instead, as in the
                        // other navigation buttons below.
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
                        // ClearOrder only opens a confirmation dialog; the cancel request is sent
                        // from its OK button.
                        ClearOrder(item.getOrderNo());
                    }
                });

                TextView tvBackGood = holder.getConvertView().findViewById(R.id.tv_back_good);
                tvBackGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        DeleteOrder(item.getOrderNo());
                    }
                });

                TextView tvTrueGood = holder.getConvertView().findViewById(R.id.tv_true_good);
                tvTrueGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrueGood(item.getOrderNo());
                    }
                });

                TextView tvToPay = holder.getConvertView().findViewById(R.id.tv_to_pay);
                TextView tvAgain = holder.getConvertView().findViewById(R.id.tv_again);
                TextView tvAgainOne = holder.getConvertView().findViewById(R.id.tv_again_one);
                // One listener serves both re-buy buttons, so tvAgain and tvAgainOne both re-add
                // this order's full goods list to the cart.
                View.OnClickListener again = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Again(item.getGoodsOrderDTOList());
                    }
                };
                tvAgain.setOnClickListener(again);
                tvAgainOne.setOnClickListener(again);
                TextView tvCommented = holder.getConvertView().findViewById(R.id.tv_commented);
                TextView tvComment = holder.getConvertView().findViewById(R.id.tv_comment);
                // Passes both the goods list and the order number to CommentActivity; the same
                // Serializable cast rule as the more button applies.
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentActivity.class);
                        intent.putExtra("goods", (Serializable) item.getGoodsOrderDTOList());
                        intent.putExtra("orderNo", item.getOrderNo());
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });

                holder.setText(R.id.tv_time, item.getCreateTimeStr());
                // Counts goods entries, not units: an order with two entries of quantity 3 each
                // shows 共2件.
                holder.setText(R.id.tv_number, "共" + item.getGoodsOrderDTOList().size() + "件");
                holder.setText(R.id.tv_price, "需付:" + item.getOrderAmountStr());
                TextView tvStatus = holder.getConvertView().findViewById(R.id.tv_status);
                tvStatus.setText(item.getStatusDesc());
                // Status and evaluation state are compared by calling equals on the returned
                // values, so a null status or a null evaluation state on a SUCCESS or
                // WAITING_EVALUATED order throws NullPointerException. Both of those statuses use
                // the same two button sets: evaluation state "1" shows the 已评价 label and hides the
                // comment button, and any other value shows the comment button.
                if (item.getStatus().equals("SUCCESS")) {//交易成功
                    if (item.getEvaluationState().equals("1")) {//已评价 评价、申请售后隐藏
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
                    } else {//未评价 显示评价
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
                } else if (item.getStatus().equals("FAILED")) {//交易失败

                } else if (item.getStatus().equals("CANCELED")) {//交易取消
                    // CANCELED and CLOSED show the same set: delete and re-buy only.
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
                } else if (item.getStatus().equals("CLOSED")) {//已关闭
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
                } else if (item.getStatus().equals("DELETE")) {//已删除

                } else if (item.getStatus().equals("DELIVERED")) {//已签收

                } else if (item.getStatus().equals("REFUND_FAILED")) {//退款失败

                } else if (item.getStatus().equals("WAITING_EVALUATED")) {//待评价
                    if (item.getEvaluationState().equals("1")) {//已评价 评价、申请售后隐藏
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
                    } else {//未评价 显示评价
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
                } else if (item.getStatus().equals("AFTERSALE")) {//待退货  申请售后、申请退货显示
                    // AFTERSALE and HAVEE_AFTERSALE show the same set: the second delete view and
                    // the return-goods button, which opens BackGoodActivity.
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.VISIBLE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.VISIBLE);  //申请退货
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("HAVEE_AFTERSALE")) {//已申请售后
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
                } else if (item.getStatus().equals("WAITING_RECEIVE")) {//待签收
                    // Re-buy here uses tvAgainOne rather than tvAgain, shown next to the
                    // confirm-receipt button.
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.VISIBLE); //再次购买 确认收货
                    tvTrueGood.setVisibility(View.VISIBLE);
                    tvClearOrder.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                } else if (item.getStatus().equals("WAITING_SHIP")||item.getStatus().equals("WAITING_ORDER")||item.getStatus().equals("WAITING_PAYMENT1")) {//待发货
                } else if (item.getStatus().equals("WAITING_PAYMENT")) {//待支付 取消、立即支付显示
                    tvDeleteOrder.setVisibility(View.GONE);
                    tvComment.setVisibility(View.GONE);
                    tvAgain.setVisibility(View.GONE);
                    tvDeleteOrder2.setVisibility(View.GONE);
                    tvCommented.setVisibility(View.GONE);
                    tvBackGood.setVisibility(View.GONE);
                    tvAgainOne.setVisibility(View.GONE);
                    tvTrueGood.setVisibility(View.GONE);
                    tvClearOrder.setVisibility(View.VISIBLE);
                    tvToPay.setVisibility(View.VISIBLE);//立即支付
                }
            }
        };
        mLvOrder.setAdapter(lvAdapter);
        // position indexes orderListAll, which postOrderListSuccess hands to the adapter in the
        // same order, so row n opens the detail screen for the nth loaded order.
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order", orderListAll.get(position).getOrderNo());
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the refresh layout can be touched
     * here; resetNoMoreData lets load-more work again after an earlier empty page had ended it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String even) {
        // Only this exact string triggers a reload, and it reloads from page 1; other
        // strings posted on the bus are ignored.
        if (even.equals("刷新页面")) {
            pageNum = 1;
            mSrflFlushData.resetNoMoreData();
            mPersenter.postOrderList(pageNum, 10, type);
        }
    }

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
     * Pull-down reloads page 1 and pull-up asks for the next page; either indicator keeps running
     * until postOrderListSuccess or postOrderListFail finishes it.
     */
    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; if it fails, postOrderListFail steps it
                // back, so after page 3 fails the next pull asks for page 3 again.
                ++pageNum;
                mPersenter.postOrderList(pageNum, 10, type);
            }
        });
    }

    /**
     * Replaces the adapter's rows with the given list and toggles the empty panel from its size;
     * it leaves orderListAll and pageNum as they are.
     */
    public void setData(List<OrderList> list) {
        orderList = list;
        lvAdapter.setData(orderList);
        if (orderList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     *
     * @param orderNo
     */
    private void ClearOrder(String orderNo) {
        // Only the OK button sends a request: it dismisses the dialog first, then calls
        // postCancleOrder, and postCancleOrderSuccess reloads from page 1.
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("好不容易选好，确定要取消吗？");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postCancleOrder(orderNo);
            }
        });
        dialog.show();
    }

    /**
     * 删除订单
     *
     * @param orderNo
     */
    private void DeleteOrder(String orderNo) {
        // Same confirm-then-send flow as ClearOrder, ending in postDeleteOrder; on success the
        // list reloads from page 1.
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("删除订单后，订单隐藏，请谨慎操作售后问题请联系客服");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postDeleteOrder(orderNo);
            }
        });
        dialog.show();
    }

    /**
     * 再来一单: every goods entry of the order goes back into the cart with its quantity.
     */
    private void Again(List<GoodsOrderDTOListBean> goods) {
        // Builds one {id, num} map per goods entry, sent as a JSON array, plus the entries' types
        // joined by commas in the same order; two entries of types A and B give "A,B". An empty
        // goods list sends an empty array and an empty types string.
        ArrayList<Map<String, String>> submitList = new ArrayList<Map<String, String>>();
        StringBuilder types = new StringBuilder();
        for (GoodsOrderDTOListBean good : goods) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + good.getId());
            map.put("num", good.getNum());
            submitList.add(map);
            // The separator is added only when something is already in the builder, so the result
            // has no leading comma.
            types.append(types.length() == 0 ? "" : ",").append(good.getType());
        }
        // The shop id is read from SharedPreferences under shopId and parsed as a long; when it is
        // absent, the empty default makes Long.valueOf throw NumberFormatException.
        mPersenter.postBatchAddShoppingCart(JSONArray.fromObject(submitList), Long.valueOf((String) SPUtils.get(mContext, "shopId", "")), types.toString());
    }

    /**
     * 确认收货
     *
     * @param orderNo
     */
    private void TrueGood(String orderNo) {
        // Same confirm-then-send flow as ClearOrder, ending in postReceiveOrder; on success the
        // list reloads from page 1.
        ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 301);
        dialog.setTitleText("确认已收到您购买的商品吗？");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mPersenter.postReceiveOrder(orderNo);
            }
        });
        dialog.show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void postOrderListSuccess(List<OrderList> list) {
        if (pageNum == 1) {
            orderListAll.clear();
        }
        if (list.size() > 0) {
            orderListAll.addAll(list);
            lvAdapter.setData(orderListAll);
        } else {
            // An empty page of any number, page 1 included, switches the footer to its
            // no-more-data state.
            // A page 1 without rows has just emptied the list: the shown rows go too.
            lvAdapter.notifyDataSetChanged();
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // Uses the running total, not this page: an empty page 3 after 20 rows keeps the panel
        // hidden.
        if (orderListAll.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Each indicator is finished only if it is active, because a request may have come without
        // any pull gesture.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postOrderListFail(String msg) {
        // The loaded rows stay on screen; the active indicators are stopped and a page that failed
        // to load more is requested again next time.
        ToastUtils.showToast(mContext, msg);
        if (mSrflFlushData.isLoading()) {
            // Only a failed load-more steps the cursor back; a failed page-1 load leaves pageNum
            // at 1.
            --pageNum;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postCancleOrderSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);
    }

    @Override
    public void postCancleOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postDeleteOrderSuccess() {
        // Reloads from page 1 so the deleted order's row goes away when the response replaces the
        // rows.
        ToastUtils.showToast(mContext, "删除成功");
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);

    }

    @Override
    public void postDeleteOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postReceiveOrderSuccess() {
        // Reloads from page 1 so the received order's row shows its new status once the response
        // arrives.
        ToastUtils.showToast(mContext, "操作成功");
        pageNum = 1;
        mPersenter.postOrderList(pageNum, 10, type);

    }

    @Override
    public void postReceiveOrderFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void postBatchAddShoppingCartSuccess(AddShopCart list) {
        ToastUtils.showToast(mContext, "成功加入购物车");
    }

    @Override
    public void postBatchAddShoppingCartFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void showError() {

    }
}

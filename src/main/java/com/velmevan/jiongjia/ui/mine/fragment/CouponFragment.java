/*
 * Shows a list of coupons in one of two modes chosen by the param1 argument string. In "true" mode
 * it lists the coupons passed in the arguments. Tapping a coupon with status "1" posts an
 * EventbusOrder carrying that coupon's id and finishes the host activity. Otherwise a
 * CouponPersenter fetches pages of 10 coupons, pull-to-refresh and load-more move pageNum, and the
 * pages pile up in couponListAll. In both modes the claim button on a row goes through a
 * GetCouponPersenter, whose success callback refreshes the list. attachView builds lvAdapter, so
 * setData and the presenter callbacks depend on it having run after view binding.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.contract.mine.CouponContract;
import com.velmevan.jiongjia.contract.mine.GetCouponContract;
import com.velmevan.jiongjia.presenter.mine.CouponPersenter;
import com.velmevan.jiongjia.presenter.mine.GetCouponPersenter;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.ToastUtils;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple Fragment subclass.
 * Use the {@link CouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CouponFragment extends BaseFragment implements GetCouponContract.View, CouponContract.View {
    /**
     * Argument keys: param1 holds the mode boolean as the string "true" or "false", and param2
     * holds the serialized coupon list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.lv_coupon)
    ListView mLvCoupon;
    @BindView(R.id.fsl_no_coupon)
    FpShadowLayout mFslNoCoupon;

    @BindView(R.id.img_no_net)
    ImageView mImgNoNet;
    @BindView(R.id.tv_no_net_text)
    TextView mTvNoNetText;
    @BindView(R.id.line_no_net)
    LinearLayout mLineNoNet;

    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;

    /**
     * In selection mode these are the coupons given in the arguments; in server mode each
     * successful response replaces this with just the latest page, not the accumulated list.
     */
    private List<Coupon> couponList = new ArrayList<>();

    private String mMParam1;//"true" 使用传入的优惠券列表并可选择，否则从服务器加载

    /**
     * Status filter sent with every page request as its decimal string; nothing here changes it,
     * so requests always send "0".
     */
    private int status = 0;
    /**
     * One-based page index: reset to 1 on refresh and after a claim, raised by load-more, and
     * lowered again when a load-more request fails.
     */
    private int pageNum = 1;

    /**
     * Built in attachView; setData and the response callbacks assume it already exists.
     */
    private CommonAdapter<Coupon> lvAdapter;

    /**
     * Created only in server mode, so it stays null in selection mode, and postGetCouponSuccess
     * uses that null to pick its refresh path.
     */
    private CouponPersenter mPersenter;
    /**
     * Row position of the most recent claim tap, read back by postGetCouponSuccess in selection
     * mode.
     */
    private int num;
    /**
     * Every page received so far in server mode; this is what the adapter shows there.
     */
    private List<Coupon> couponListAll = new ArrayList<>();

    /**
     * "yun" sends selected ids through setYunId; any other value, null included, sends them
     * through setCouponId.
     */
    private String type;

    public CouponFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 true 使用传入的优惠券列表并可选择，false 从服务器加载
     * @return A new instance of fragment CouponFragment.
     */
    public static CouponFragment newInstance(boolean param1, String type, List<Coupon> coupons) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        // Concatenating with "" stores "true" or "false", which attachView compares with
        // equals("true").
        args.putString(ARG_PARAM1, param1 + "");
        // The cast needs the list's runtime class to be Serializable, as ArrayList is; any other
        // list throws ClassCastException here.
        args.putSerializable(ARG_PARAM2, (Serializable) coupons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMParam1 stays null and couponList keeps its initial empty list.
        if (getArguments() != null) {
            mMParam1 = getArguments().getString(ARG_PARAM1);
            couponList = (List<Coupon>) getArguments().getSerializable(ARG_PARAM2);
            type = getArguments().getString("type");
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initDatas() {

    }


    @Override
    public void attachView() {
        // Prepares the empty-state view but keeps it hidden until the list contents are known.
        mImgNoNet.setImageResource(R.mipmap.wuyouhuiquan);
        mLineNoNet.setVisibility(View.GONE);
        if (mMParam1.equals("true")) {
            mFslNoCoupon.setVisibility(View.VISIBLE);

            // Only coupons with status "1" respond to a tap; taps on any other status are ignored.
            mLvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (couponList.get(i).getStatus().equals("1")) {
                        // For example, type "yun" and a coupon with id 12 post an EventbusOrder
                        // with yunId "12" to EventBus subscribers, and then the activity closes.
                        if ("yun".equals(type)) {
                            EventbusOrder cartCount = new EventbusOrder();
                            cartCount.setYunId(lvAdapter.getItem(i).getId() + "");
                            Log.e("sssssssssssssssss", lvAdapter.getItem(i).getId() + "");
                            EventBus.getDefault().post(cartCount);
                            getActivity().finish();
                        } else {
                            EventbusOrder cartCount = new EventbusOrder();
                            cartCount.setCouponId(lvAdapter.getItem(i).getId() + "");
                            Log.e("sssssssssssssssss", lvAdapter.getItem(i).getId() + "");
                            EventBus.getDefault().post(cartCount);
                            getActivity().finish();
                        }
                    }
                }
            });

        } else {
            mFslNoCoupon.setVisibility(View.GONE);
            // The presenter is attached before the first request so its callbacks reach this view;
            // that request asks for page 1, size 10, status "0".
            mPersenter = new CouponPersenter();
            mPersenter.attachView(this);
            mPersenter.postCoupon(pageNum, 10, status + "");
            setFlush();
        }
        // Local presenter captured by every row's claim listener; it serves both modes.
        GetCouponPersenter persenter = new GetCouponPersenter();
        persenter.attachView(this);

        lvAdapter = new CommonAdapter<Coupon>(mContext, R.layout.item_zhuti_juan_item_heard) {

            @Override
            @SuppressLint("DefaultLocale")
            public void convert(ViewHolder holder, Coupon coupon, final int position) {
                super.convert(holder, coupon, position);
                // An empty amount string is shown as "0.00" and "12.5" as "12.50"; a non-numeric
                // string makes Double.valueOf throw NumberFormatException.
                holder.setText(R.id.tv_price, String.format("%.2f", Double.valueOf(TextUtils.isEmpty(coupon.getAmountStr()) ? "0" : coupon.getAmountStr())));
                holder.setText(R.id.tv_juan_name, coupon.getName());
                holder.setText(R.id.tv_message, coupon.getMessageStr());
                holder.setText(R.id.tv_endTime, "有效期至" + coupon.getEndTimeStr());

                TextView textView = holder.getView(R.id.tv_guize);
                // The threshold rule text is hidden entirely when the coupon has none.
                if (TextUtils.isEmpty(coupon.getThresholdAmountStr())) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(coupon.getThresholdAmountStr());
                }
                ImageView videoView = (ImageView) holder.getConvertView().findViewById(R.id.tv_messageStr);

                //1 = 满减券，3 = 品类券，4 = 新人券，5 = 运费券
                int type = coupon.getType();
                // Types 1, 3, 4 and 5 each show their own badge image; any other type uses
                // INVISIBLE rather than GONE, so the badge keeps its space in the row layout.
                if (type == 1) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setImageResource(R.mipmap.manjianjuan);
                } else if (type == 3) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setImageResource(R.mipmap.pinleijuan);
                } else if (type == 4) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setImageResource(R.mipmap.xinrenjuan);
                } else if (type == 5) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setImageResource(R.mipmap.yunfeijuan);

                } else {
                    videoView.setVisibility(View.INVISIBLE);
                }

                TextView tvStatus = (TextView) holder.getConvertView().findViewById(R.id.tv_status);
                TextView tvPrice = (TextView) holder.getConvertView().findViewById(R.id.tv_price);
                TextView tvDanwei = (TextView) holder.getConvertView().findViewById(R.id.tv_Danwei);
                ImageView imgLine = (ImageView) holder.getConvertView().findViewById(R.id.line_coupon);
                // Status sets the label, background, colours, strike line and clickability: "0"
                // claimable, "1" claimed, "2" used, and anything else, including null, expired.
                if ("0".equals(coupon.getStatus())) {
                    tvStatus.setText("立即领取");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    imgLine.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    tvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    // The listener captures this row's position and coupon, records the position
                    // in num, and requests the claim by user coupon id.
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            num = position;
                            persenter.postGetCoupon(coupon.getUserCouponID());

                        }
                    });
                    // Each branch sets clickability explicitly, so a row view reused from another
                    // coupon does not keep a stale claim button.
                    tvStatus.setClickable(true);
                } else if ("1".equals(coupon.getStatus())) {
                    tvStatus.setText("已领取");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    tvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    tvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    imgLine.setVisibility(View.GONE);
                    tvStatus.setClickable(false);
                } else if ("2".equals(coupon.getStatus())) {
                    tvStatus.setText("已使用");//2使用
                    tvPrice.setTextColor(Color.parseColor("#707070"));
                    tvDanwei.setTextColor(Color.parseColor("#707070"));
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    imgLine.setVisibility(View.GONE);
                    tvStatus.setClickable(false);
                } else {
                    tvStatus.setText("已过期");
                    tvPrice.setTextColor(Color.parseColor("#707070"));
                    tvDanwei.setTextColor(Color.parseColor("#707070"));
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    // Only the expired case shows the line_coupon image over the row.
                    imgLine.setVisibility(View.VISIBLE);
                    tvStatus.setClickable(false);
                }

            }

        };

        mLvCoupon.setAdapter(lvAdapter);
        // In selection mode this shows the passed coupons. In server mode the argument list is
        // shown until the first page arrives.
        lvAdapter.setData(couponList);
        if (couponList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }

    }

    /**
     * Used only in server mode: a refresh restarts at page 1, and load-more requests the next page
     * with the same size and status.
     */
    private void setFlush() {

        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPersenter.postCoupon(pageNum, 10, status + "");
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; postCouponFail lowers it if this
                // load-more fails.
                pageNum++;
                mPersenter.postCoupon(pageNum, 10, status + "");

            }
        });
    }


    /**
     * Replaces the shown list from outside; attachView must already have run, or lvAdapter is
     * null.
     */
    public void setData(List<Coupon> listcoupon) {
        this.couponList = listcoupon;
        lvAdapter.setData(couponList);
        if (couponList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void postGetCouponSuccess() {
        ToastUtils.showToast(mContext, "领取成功");
        // Server mode reloads page 1, and postCouponSuccess then clears the accumulated list.
        // Selection mode has no list presenter, so only the tapped coupon is patched locally.
        if (mPersenter != null) {
            pageNum = 1;
            mPersenter.postCoupon(pageNum, 10, status + "");
        } else {
            // Example: claiming on row 2 sets num to 2; here that coupon's status becomes "1", its
            // row redraws as claimed, and it becomes selectable by tap.
            couponList.get(num).setStatus("1");
            lvAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void postGetCouponFail(String value) {
        ToastUtils.showToast(mContext, value);
    }

    @Override
    public void postCouponSuccess(List<Coupon> couponList) {
        this.couponList = couponList;
        // Page 1 clears the accumulated list first, so a refresh or post-claim reload replaces
        // entries instead of appending duplicates.
        if (pageNum == 1) {
            couponListAll.clear();
            lvAdapter.setData(couponListAll);
        }
        if (couponList.size() > 0) {
            couponListAll.addAll(couponList);
            lvAdapter.setData(couponListAll);
            // Posts the accumulated count as a String event, for example "20" after two full
            // pages.
            EventBus.getDefault().post(couponListAll.size() + "");
        } else {
            // An empty page means no further pages, so load-more stops triggering.
            mSrflFlushData.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
        if (couponListAll.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Ends whichever gesture started the request; the first load and post-claim reloads
        // started neither, so both checks can be false.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postCouponFail(String value) {
        ToastUtils.showToast(mContext, value);
        // Only a failed load-more rolls pageNum back, so the next load-more retries the same page:
        // if page 3 fails, pageNum returns to 2 and the next attempt asks for 3 again.
        if (mSrflFlushData.isLoading()) {
            pageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void goLogin() {
        // Called by a presenter when login is required; the login navigation is delegated to
        // BaseUtils.
        BaseUtils.goLoginIntent(mContext);
    }

    @OnClick(R.id.btn_no_coupon)
    public void onViewClicked() {
        // Posts id "0" through the same field that a selection would use, chosen by type, then
        // closes the activity.
        EventbusOrder cartCount = new EventbusOrder();
        if ("yun".equals(type)) {
            cartCount.setYunId("0");
        } else {
            cartCount.setCouponId("0");
        }

        EventBus.getDefault().post(cartCount);
        getActivity().finish();
    }

}

/*
 * Shows a paged list of Coupon rows in a pull-to-refresh layout, with pages of ten requested from
 * a presenter using status "2". The factory stores a flag and a starting list in the arguments,
 * and onCreate reads them back. attachView then either shows fsl_no_coupon (flag "true") or
 * creates the loading presenter and requests page 1, attaches refresh and load-more, and binds the
 * adapter to the starting list. Successful pages are merged into couponListAll, which the adapter
 * then shows, and pageNum holds the page asked for last. After each successful page, the adapter's
 * row count is posted on the default EventBus as a YHJEvent, and a shared claim presenter handles
 * taps on status "0" rows.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseFragment;
import com.velmevan.jiongjia.bean.YHJEvent;
import com.velmevan.jiongjia.contract.mine.CouponContract;
import com.velmevan.jiongjia.contract.mine.GetCouponContract;
import com.velmevan.jiongjia.presenter.mine.CouponPersenter;
import com.velmevan.jiongjia.presenter.mine.GetCouponPersenter;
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

public class CouponedFragment extends BaseFragment implements GetCouponContract.View, CouponContract.View {
    /**
     * Set by CouponedFragment_ViewBinding from the source view, and set back to null again by its
     * unbind.
     */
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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in attachView; setData depends on it already existing.
     */
    private CommonAdapter<Coupon> lvAdapter;
    /**
     * The argument list at first, then whatever setData or the newest page put here. After a page
     * arrives, the adapter shows couponListAll instead.
     */
    private List<Coupon> couponList = new ArrayList<>();

    /**
     * "true" or "false" from the factory's boolean; only "true" prevents loading.
     */
    private String mMParam1 ;

    /**
     * Passed to every page request as the text "2".
     */
    private int status = 2;
    /**
     * Page of the latest request: set to 1 on refresh, raised by load-more and lowered when a
     * load-more fails.
     */
    private int pageNum = 1;

    /**
     * Stays null when mMParam1 is "true", and the refresh listeners then finish their indicator
     * without a request.
     */
    private CouponPersenter mPersenter;
    /**
     * All rows since the last page-1 response, in page order; the adapter shows this list after a
     * successful page.
     */
    private List<Coupon> couponListAll = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon;
    }


    @Override
    public void initDatas() {

    }

    /**
     * param1 is kept as text and compared with "true" later. param2 goes through a cast to
     * Serializable, so it must be a serializable list such as an ArrayList, or the cast throws
     * ClassCastException.
     */
    public static CouponedFragment newInstance(boolean param1, List<Coupon> param2) {
        CouponedFragment fragment = new CouponedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1+"");
        args.putSerializable(ARG_PARAM2, (Serializable) param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CouponedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mMParam1 remains null and couponList keeps its empty ArrayList.
        if (getArguments() != null) {
            mMParam1 = getArguments().getString(ARG_PARAM1);
            couponList = (List<Coupon>) getArguments().getSerializable(ARG_PARAM2);

        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void attachView() {
        // line_no_net is not hidden first here; its visibility is only set at the end from the
        // starting list's size.
        mImgNoNet.setImageResource(R.mipmap.wuyouhuiquan);
        // "true" shows fsl_no_coupon and skips creating the loading presenter. Any other value
        // requests page 1 at once, ten rows per page.
        if (mMParam1.equals("true")) {
            mFslNoCoupon.setVisibility(View.VISIBLE);
        } else {
            mFslNoCoupon.setVisibility(View.GONE);
            mPersenter = new CouponPersenter();
            mPersenter.attachView(this);
            mPersenter.postCoupon(pageNum, 10, status + "");
        }

        setFlush();

        // A single claim presenter is captured by every row's "立即使用" listener, which passes that
        // row's user-coupon id. The result only shows a toast.
        final GetCouponPersenter persenter = new GetCouponPersenter();
        persenter.attachView(this);
        lvAdapter = new CommonAdapter<Coupon>(mContext, R.layout.item_zhuti_juan_item_heard) {

            @Override
            public void convert(ViewHolder holder, Coupon item, int position) {
                super.convert(holder, item, position);
                // The amount must parse as a double and is printed with two decimals: "8" becomes
                // "8.00", with the decimal mark taken from the default locale.
                holder.setText(R.id.tv_price, String.format("%.2f", Double.valueOf(item.getAmountStr())));
                holder.setText(R.id.tv_juan_name, item.getName());
                holder.setText(R.id.tv_message, item.getMessageStr());
                holder.setText(R.id.tv_endTime, "有效期至" + item.getEndTimeStr());
                TextView tvStatus = holder.getConvertView().findViewById(R.id.tv_status);
                TextView tvPrice = holder.getConvertView().findViewById(R.id.tv_price);
                TextView tvDanwei = holder.getConvertView().findViewById(R.id.tv_Danwei);

                TextView tvguize = holder.getView(R.id.tv_guize);
                // tv_guize is shown only for a non-empty threshold; GONE removes its space
                // otherwise.
                if (TextUtils.isEmpty(item.getThresholdAmountStr())) {
                    tvguize.setVisibility(View.GONE);
                } else {
                    tvguize.setVisibility(View.VISIBLE);
                    tvguize.setText(item.getThresholdAmountStr());
                }

                ImageView tvMesageStr = holder.getConvertView().findViewById(R.id.tv_messageStr);
                // Types 1, 3, 4 and 5 each select a badge image. Every other type, 2 included,
                // makes the badge INVISIBLE but keeps its place in the layout.
                int type = item.getType();
                if (type == 1) {
                    tvMesageStr.setVisibility(View.VISIBLE);
                    tvMesageStr.setImageResource(R.mipmap.manjianjuan);
                } else if (type == 3) {
                    tvMesageStr.setVisibility(View.VISIBLE);
                    tvMesageStr.setImageResource(R.mipmap.pinleijuan);
                } else if (type == 4) {
                    tvMesageStr.setVisibility(View.VISIBLE);
                    tvMesageStr.setImageResource(R.mipmap.xinrenjuan);
                } else if (type == 5) {
                    tvMesageStr.setVisibility(View.VISIBLE);
                    tvMesageStr.setImageResource(R.mipmap.yunfeijuan);
                } else {
                    tvMesageStr.setVisibility(View.INVISIBLE);
                }
                ImageView imageView = holder.getConvertView().findViewById(R.id.line_coupon);
                // Recycled rows keep their old listener, so it is removed before binding.
                // Otherwise a row that is no longer status "0" could still claim the previous
                // item's coupon.
                tvStatus.setOnClickListener(null);
                // Status is compared as a string. Any value other than "0", "1" or "2", including
                // null, shows "已过期" and the line_coupon image.
                if ("0".equals(item.getStatus())) {
                    tvStatus.setText("立即使用");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    imageView.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    tvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击领取逻辑
                            persenter.postGetCoupon(item.getUserCouponID());
                        }
                    });
                } else if ("1".equals(item.getStatus())) {
                    tvStatus.setText("已领取");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.lingqu_juan_bg));
                    tvPrice.setTextColor(Color.parseColor("#ffff6935"));
                    tvDanwei.setTextColor(Color.parseColor("#ffff6935"));
                    imageView.setVisibility(View.GONE);
                } else if ("2".equals(item.getStatus())) {
                    tvStatus.setText("已使用");
                    tvPrice.setTextColor(Color.parseColor("#707070"));
                    tvDanwei.setTextColor(Color.parseColor("#707070"));
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    imageView.setVisibility(View.GONE);
                } else {
                    tvStatus.setText("已过期");
                    tvPrice.setTextColor(Color.parseColor("#707070"));
                    tvDanwei.setTextColor(Color.parseColor("#707070"));
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.youhuijuan_h_bg));
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        };
        mLvCoupon.setAdapter(lvAdapter);
        // Page 1 later swaps this starting list for couponListAll.
        lvAdapter.setData(couponList);
        if (couponList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }

    }

    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each refresh restarts at page 1, so the success handler clears couponListAll.
                pageNum = 1;
                if (mPersenter == null) {
                    mSrflFlushData.finishRefresh();
                    return;
                }
                mPersenter.postCoupon(pageNum, 10, status + "");
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mPersenter == null) {
                    mSrflFlushData.finishLoadMore();
                    return;
                }
                // The page is raised only once a request is certain to go out.
                pageNum++;
                mPersenter.postCoupon(pageNum, 10, status + "");
            }
        });
    }

    /**
     * Swaps the shown rows and sets the empty block. couponListAll is not changed, so the next
     * load-more appends to the rows loaded earlier, not to these coupons. lvAdapter must already
     * exist.
     */
    public void setData(List<Coupon> coupons) {
        this.couponList = coupons;
        lvAdapter.setData(couponList);
        if (couponList.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void postGetCouponSuccess() {
        ToastUtils.showToast(mContext, "领取成功");
    }

    @Override
    public void postGetCouponFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void postCouponSuccess(List<Coupon> couponList) {
        // couponList holds only this page. For example, pages of 10, 10 and 3 grow couponListAll
        // to 23.
        this.couponList = couponList;
        if (pageNum == 1) {
            couponListAll.clear();
        }
        if (couponList.size() > 0) {
            couponListAll.addAll(couponList);
            lvAdapter.setData(couponListAll);

        } else {
            // An empty page stops further load-more. The adapter is updated only for page 1.
            if (pageNum == 1) {
                lvAdapter.setData(couponListAll);
            }
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }

        // The empty block reflects the merged couponListAll.
        if (couponListAll.size() == 0) {
            mLineNoNet.setVisibility(View.VISIBLE);
        } else {
            mLineNoNet.setVisibility(View.GONE);
        }
        // Both refresh and load-more end up in this one handler, so only the running indicator is
        // finished.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
        // Posts the adapter's row count after every successful page, for example 23 after three
        // pages. After an empty later page the previous count is posted again. Nothing is posted on
        // failure.
        EventBus.getDefault().post(new YHJEvent(lvAdapter.getCount()));


    }

    @Override
    public void postCouponFail(String message) {
        // A failed load-more moves pageNum back so that the same page is requested next time; for
        // example, a failed page 3 leaves pageNum at 2. Whichever indicator is running is then
        // stopped.
        ToastUtils.showToast(mContext, message);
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
        BaseUtils.goLoginIntent(mContext);
    }


}

/*
 * Lists the goods of one order, each row showing its first image, name, unit price and refund
 * status text, and lets the user open ApplyRefoundActivity for a good whose refund status is "0"
 * or "3". initDatas reads the order number from the intent and installs the row adapter.
 * configViews creates the presenter, and onResume uses it to request the goods for that order. The
 * presenter answers through postApplyRefundSuccess, which fills the adapter, or through
 * postApplyRefundFail and goLogin. Because the request repeats on every onResume, statuses are
 * reloaded when the user comes back from the refund screen.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.order.ApplyRefundContract;
import com.velmevan.jiongjia.presenter.order.ApplyRefundPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.JsonUtils;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.order.ApplyRefund;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

public class BackGoodActivity extends BaseActivity implements ApplyRefundContract.View {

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
  @BindView(R.id.tv_good_number)
  TextView mTvGoodNumber;
  @BindView(R.id.lv_goods)
  MyListView mLvGoods;
  private ApplyRefundPersenter mPersenter;
  private String mOrderNo;

  @Override
  public int getLayoutId() {
    return R.layout.activity_back_good;
  }

  /**
   * Empty, so errors reach the user only through postApplyRefundFail.
   */
  @Override
  public void showError() {

  }

  private CommonAdapter<ApplyRefund> lvAdapter;

  @Override
  public void initDatas() {
    // The same order number is sent to the presenter and forwarded to ApplyRefoundActivity with
    // each chosen good.
    mOrderNo = this.getIntent().getStringExtra("orderNo");
    mTvToobarTitle.setText("申请退款");
    lvAdapter = new CommonAdapter<ApplyRefund>(mContext, R.layout.layout_back_good) {
      @Override
      public void convert(ViewHolder holder, final ApplyRefund item, int position) {
        super.convert(holder, item, position);
        ImageView img_good = (ImageView) holder.getConvertView().findViewById(R.id.img_good);
        // Only the first image URL is shown. An empty list shows the default image.
        List<String> list = JsonUtils.toArray(item.getImageUrl());
        if (list.size() != 0) {
          Glide.with(mContext)
                  .load(list.get(0))
                  .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                  .error(R.mipmap.mr_mrtjtb)
                  .placeholder(R.mipmap.mr_mrtjtb)
                  .into(img_good);
        } else {
          // Clearing cancels any load still pending on a reused row view, so an earlier row's
          // image cannot arrive after the default image is set.
          Glide.clear(img_good);
          img_good.setImageResource(R.mipmap.mr_mrtjtb);
        }
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_price, "单价:" + item.getPriceStr());
        TextView tv_back_good = (TextView) holder.getConvertView().findViewById(R.id.tv_back_good);
        holder.setText(R.id.tv_back_good, item.getRefundStatusStr());
        tv_back_good.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only status "0" or "3" opens the refund screen; a tap on any other status does
            // nothing.
            if (item.getRefundStatus().equals("0") || item.getRefundStatus().equals("3")) {
              Intent intent1 = new Intent(mContext, ApplyRefoundActivity.class);
              // The whole good is passed as the "good" extra, which compiles only because
              // ApplyRefund is Serializable or Parcelable.
              intent1.putExtra("good", item);
              intent1.putExtra("orderNo", mOrderNo);
              // Network state is checked at tap time; without a connection a toast is shown
              // instead of opening the screen.
              boolean connected = NetworkUtils.isAvailable(mContext);
              if (connected) {
                startActivity(intent1);
              } else
              ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
            }

          }
        });
      }
    };
    mLvGoods.setAdapter(lvAdapter);
  }

  @Override
  public void configViews() {
    mPersenter = new ApplyRefundPersenter();
    mPersenter.attachView(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // mPersenter must already exist from configViews, since this call runs on every resume,
    // including the first.
    mPersenter.postApplyRefund(mOrderNo);
  }

  @Override
  public void complete() {

  }

  @Override
  public void postApplyRefundSuccess(List<ApplyRefund> data) {
    // The adapter's rows are replaced by the new list on each successful response.
    lvAdapter.setData(data);
  }

  @Override
  public void postApplyRefundFail(String msg) {
    ToastUtils.showToast(mContext, msg);
  }

  @Override
  public void goLogin() {
    BaseUtils.goLoginIntent(mContext);
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}

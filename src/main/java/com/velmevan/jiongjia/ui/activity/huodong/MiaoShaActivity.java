/*
 * Shows one flash-sale activity's goods, whose id comes from the launching intent, with a
 * countdown to the sale's end and a deadline label. configViews reads the shop id, attaches the
 * add-to-cart presenter and builds the list adapter. It then wires the back, row-click and
 * pull-to-refresh handlers and makes the first request. initData's response fills the adapter,
 * starts the DaoTimeUtils countdown and ends the refresh. Add-to-cart taps go through the
 * presenter, which reports back through postAddShopCartSuccess, postAddShopCartFail or goLogin.
 * onDestroy stops the countdown and releases the status-bar helper.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddShopCartContract;
import com.velmevan.jiongjia.presenter.home.AddShopCartPersenter;
import com.velmevan.jiongjia.ui.activity.utils.dao.DaoTimeUtils;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DouUtils;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.MioshaBean;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀活动
 */

public class MiaoShaActivity extends BaseActivity implements AddShopCartContract.View {
  private ImmersionBar mImmersionBar;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.mSmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.iv_back) ImageView iv_back;
  @BindView(R.id.tv_shengyu_time) TextView tvShengyuTime;
  @BindView(R.id.tv_time) TextView tvTime;

  private BaseRecyclerAdapter<MioshaBean.SkillGoodResponsesBean> adapter;

  private String shopid;

  /**
   * The id extra is read back by configViews, both for the first load and for every
   * pull-to-refresh, and is passed to getSkillGood.
   */
  public static void start(Activity activity,String id) {
    Intent intent = new Intent(activity, MiaoShaActivity.class);
    intent.putExtra("id",id);
    activity.startActivity(intent);
  }

  /**
   * Stops the countdown that initData started through DaoTimeUtils.format, so its callback no
   * longer writes to tvShengyuTime after the screen is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mImmersionBar != null) {
      mImmersionBar.destroy();
    }
    DaoTimeUtils.stop();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_miaosha;
  }

  @Override public void showError() {

  }

  /**
   * Any bar state already held for this activity is destroyed before a new one is created with
   * dark status-bar text.
   */
  @Override public void initDatas() {
    ImmersionBar.with(this).destroy();
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarDarkFont(true).init();
  }

  @Override public void configViews() {
    // Read only once here, so every add-to-cart tap on this screen uses the shop stored when the
    // screen was set up.
    shopid = (String) SPUtils.get(MiaoShaActivity.this, "shopId", "");
    // The presenter must be attached before any row is shown, because row buttons call it and its
    // results return through this activity's view callbacks.
    mAddShopCartPersenter = new AddShopCartPersenter();
    mAddShopCartPersenter.attachView(this);
    adapter =
        new BaseRecyclerAdapter<MioshaBean.SkillGoodResponsesBean>(MiaoShaActivity.this, new ArrayList(), R.layout.item_miaosha) {
          @Override protected void convert(final BaseViewHolder helper, final MioshaBean.SkillGoodResponsesBean item) {

            ImageView ivGoods = helper.getView(R.id.iv_goods);
            TextView tvAddShopcart = helper.getView(R.id.iv_add_shopcart);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDescribe = helper.getView(R.id.tv_describe);
            TextView tvMeberPrice = helper.getView(R.id.tv_meber_price);
            TextView tvLabel = helper.getView(R.id.tv_label);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvCompany = helper.getView(R.id.tv_company);

            Glide.with(MiaoShaActivity.this).load(item.getImg()).into(ivGoods);
            tvTitle.setText(item.getName());
            tvDescribe.setText(item.getDesc());
            // The origin price is the struck-through figure and the sale price goes in tvPrice;
            // DouUtils.bj receives both prices together with this view.
            tvMeberPrice.setText("￥" + item.getOriginPrice());
            DouUtils.bj(item.getOriginPrice(), item.getPrice(), tvMeberPrice);
            // setFlags replaces every paint flag with the strike-through flag instead of adding it
            // to the existing ones.
            tvMeberPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText("￥" + item.getPrice());
            tvCompany.setText("/" + item.getUnit());
            tvLabel.setText(item.getLabel() == null ? "" : item.getLabel());
            tvAddShopcart.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                // The item id goes through a string and is parsed to long, and the type is sent as
                // text. For example, id 15 and type 2 send 15, "ADD", the stored shop id and "2".
                mAddShopCartPersenter.postAddShopCart(Long.valueOf(item.getId() + ""), "ADD",
                    Long.valueOf(shopid),item.getType()+"");
              }
            });
          }
        };

    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // Type 1 opens GoodsDetailsActivity and any other type opens FoodDetailActivity. Both pass the
    // id as a string and start only when the network is available, otherwise they show the
    // no-network toast. For example, an item of type 2 with id 15 opens FoodDetailActivity with
    // "15".
    adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        if(adapter.getItem(position).getType()==1){
          Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
          intent.putExtra("id", adapter.getItem(position).getId() + "");
          if (NetworkUtils.isAvailable(mContext)) {
            startActivity(intent);
          } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
          }
        }else{
          Intent intent = new Intent(mContext, FoodDetailActivity.class);
          intent.putExtra("id", adapter.getItem(position).getId() + "");
          if (NetworkUtils.isAvailable(mContext)) {
            startActivity(intent);
          } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
          }
        }
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    // Only pull-to-refresh is enabled, because one response carries the whole list.
    mSmartRefreshLayout.setEnableLoadMore(false);
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshing reloads the same activity id, which replaces the list and calls
        // DaoTimeUtils.format again.
        initData(getIntent().getStringExtra("id"));
      }
    });

    // The first load runs last, after the adapter and the refresh layout exist, because the
    // response handler writes to both.
    initData(getIntent().getStringExtra("id"));
  }

  private void initData(String id) {
    // Code 0 carries data and code 2 sends the user to login. Any other code only ends the refresh.
    ISubscriberOnNextListener subscriberOnNextListener = new ISubscriberOnNextListener<HttpResult<MioshaBean>>() {
      @Override public void onNext(HttpResult<MioshaBean> mioshaBeanHttpResult) {
        if (mioshaBeanHttpResult.getCode() == 0) {
          MioshaBean data = mioshaBeanHttpResult.getData();

          // Both times come from the response and are passed as strings. The callback receives the
          // remaining time, and the value "0" switches the label to the ended text.
          DaoTimeUtils.format(MiaoShaActivity.this, data.getNowDate() + "", data.getEndDate() + "",
              new DaoTimeUtils.OnDaoTimeUtilsListener() {
                @Override public void onDaoTime(String shengyuTime) {
                  if (shengyuTime.equals("0")) {
                    tvShengyuTime.setText("活动结束");
                  } else {
                    tvShengyuTime.setText("剩余时间:" + shengyuTime);
                  }
                }
              });
          List<MioshaBean.SkillGoodResponsesBean> skillGoodResponses = data.getSkillGoodResponses();
          adapter.setData(skillGoodResponses);
          adapter.openLoadAnimation(false);
          // Success passes true, and each failure branch below passes false.
          mSmartRefreshLayout.finishRefresh(true);

          tvTime.setText("截止"+data.getEndTime());

        } else if (mioshaBeanHttpResult.getCode() == 2) {
          // The refresh indicator is closed before the login screen opens, so it does not stay
          // spinning.
          mSmartRefreshLayout.finishRefresh(false);
          BaseUtils.goLoginIntent(mContext);
        } else {
          mSmartRefreshLayout.finishRefresh(false);
        }
      }

      // On a request error only the indicator stops, and whatever list was shown before stays in
      // place.
      @Override public void onError(String message) {
        mSmartRefreshLayout.finishRefresh(false);
      }
    };

    // This is the only request for the list, and its result reaches the listener above through the
    // ProgressSubscriber.
    HttpMethods.getInstance(this)
        .getSkillGood(new ProgressSubscriber<HttpResult<MioshaBean>>(subscriberOnNextListener, this, true), id);
  }

  @Override public void complete() {

  }

  private AddShopCartPersenter mAddShopCartPersenter;

  @Override public void postAddShopCartSuccess(AddShopCart addShopCart) {
    ToastUtils.showToast(MiaoShaActivity.this, "加入购物车成功!");
  }

  @Override public void postAddShopCartFail(String msg) {
    // The presenter's message is appended to the failure text.
    ToastUtils.showToast(MiaoShaActivity.this, "加入购物车失败!" + msg);
  }

  /**
   * The presenter calls this when adding to the cart needs a login.
   */
  @Override public void goLogin() {
    BaseUtils.goLoginIntent(mContext);
  }
}

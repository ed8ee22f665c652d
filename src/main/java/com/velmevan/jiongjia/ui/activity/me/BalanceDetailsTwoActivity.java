/*
 * Shows the full detail of one balance record: its type as the heading, a signed two-decimal
 * amount, the date, shop name and order number. The record arrives as a serializable extra under
 * "bean", which start puts in the intent. start opens the screen only when a network connection is
 * available.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.library.bean.BanlanceOrderResult;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;


public class BalanceDetailsTwoActivity extends BaseActivity {

    @BindView(R.id.tv_toobar_title)
    TextView tvToobarTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private BanlanceOrderResult.DataBean bean;

    @Override
    public void configViews() {
        tvToobarTitle.setText("余额明细");
        // Requires the "bean" extra, which start always supplies.
        bean = (BanlanceOrderResult.DataBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.getType());

        // Uses the same sign rule as the list: type 1 gets "+" and anything else gets "-". For
        // example, balance "3" with type 2 shows "-3.00".
        if (bean.getOperationType()==1){
            tvPrice.setText("+"+String.format("%.2f",Double.parseDouble(bean.getBalance())));
        }else {
            tvPrice.setText("-"+String.format("%.2f",Double.parseDouble(bean.getBalance())));
        }

        // The date is shown in full here, unlike the list, which trims its last two characters.
        tvDate.setText(bean.getDate());
        tvShopname.setText(bean.getShopName());
        tvOrderNumber.setText(bean.getOrderNo());

    }

    @Override
    public void initDatas() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_details_two;
    }


    public static void start(Activity context, BanlanceOrderResult.DataBean bean) {
        Intent starter = new Intent(context, BalanceDetailsTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        starter.putExtras(bundle);
        // With no network, the screen is not opened and a no-network toast appears instead.
        if (NetworkUtils.isAvailable(context)){
            context.startActivity(starter);
        }else {
            ToastUtils.showToast(context,context.getResources().getString(R.string.no_net));
        }

    }
}

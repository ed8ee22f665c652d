/*
 * Lists balance-change records in a pull-to-refresh list and opens a detail screen for records
 * marked as jumpable. configViews builds the adapter, wires the item click and the refresh
 * listener, then starts an automatic refresh. Each refresh runs addData, whose callback stops the
 * spinner and hands the fetched list to the adapter. Load-more is off, so the whole list comes
 * from one request.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.library.bean.BanlanceOrderResult;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;


public class BalanceDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_toobar_title)
    TextView tvToobarTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout srflFlushData;
    private BaseRecyclerAdapter<BanlanceOrderResult.DataBean> adapter;

    @Override
    public void configViews() {
        tvToobarTitle.setText("余额明细");
        adapter = new BaseRecyclerAdapter<BanlanceOrderResult.DataBean>(this, new ArrayList<>(), R.layout.item_balance_details) {
            @Override
            protected void convert(BaseViewHolder holder, BanlanceOrderResult.DataBean bean) {
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                // Operation type 1 is shown as income with a plus sign, and any other type as an
                // outgoing with a minus sign. The balance string is parsed and rounded to two
                // decimals, so "12.5" with type 1 becomes "+12.50".
                if (bean.getOperationType()==1){
                    tv_price.setTextColor(Color.parseColor("#FBAA35"));
                    tv_price.setText("+"+String.format("%.2f",Double.parseDouble(bean.getBalance())));
                }else {
                    tv_price.setTextColor(Color.parseColor("#383838"));
                    tv_price.setText("-"+String.format("%.2f",Double.parseDouble(bean.getBalance())));
                }

                tv_name.setText(bean.getType());
                try {
                    if (!TextUtils.isEmpty(bean.getDate())) {
                        // Drops the last two characters of the date, so a 21-character value shows
                        // its first 19. An empty date leaves the recycled row's earlier date text.
                        // So does a one-character date, because substring throws and the catch
                        // below swallows it.
                        String substring = bean.getDate().substring(0, bean.getDate().length() - 2);
                        tv_date.setText(substring);
                    }


                }catch (Exception e){
                }

            }
        };
        adapter.openLoadAnimation(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BanlanceOrderResult.DataBean dataBean = adapter.getItem(position);
                // Only records with isJump equal to 1 open the detail screen. Taps on other
                // records do nothing.
                if (dataBean.getIsJump()==1){
                    BalanceDetailsTwoActivity.start(BalanceDetailsActivity.this, dataBean);
                }
            }
        });

        // With load-more off, only the pull-down refresh calls addData.
        srflFlushData.setEnableLoadMore(false);
        srflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                addData();
            }
        });
        // This must come after the refresh listener is set, because the automatic refresh is what
        // runs the first addData.
        srflFlushData.autoRefresh();

    }

    private void addData() {
        HttpMethods.getInstance(BalanceDetailsActivity.this).listBanlanceOrder(new OnListBanlanceOrderCallBack() {
            @Override
            public void onSuccess(Object t) {
                // Refresh is finished on success, error and a login reply so the spinner always stops.
                srflFlushData.finishRefresh(true);
                // The callback delivers an untyped Object. It is cast here to the record list, so
                // it must match what the request returns.
                List<BanlanceOrderResult.DataBean> taskBeans = (List<BanlanceOrderResult.DataBean>) t;

                adapter.setData(taskBeans);
            }

            @Override
            public void error(String msg) {
                srflFlushData.finishRefresh(true);
                ToastUtils.showToast(BalanceDetailsActivity.this,msg);
            }

            @Override
            public void goLogin() {
                // Passing false marks the refresh as failed, and no toast is shown in this case.
                srflFlushData.finishRefresh(false);
            }
        });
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
        return R.layout.activity_balance_details;
    }


    public static void start(Activity context) {
        // No extras are needed, because the new screen loads its list itself.
        Intent starter = new Intent(context, BalanceDetailsActivity.class);

        context.startActivity(starter);
    }
}

/*
 * Shows the refund and after-sale screen. The BaseActivity hooks supply the layout and set the
 * toolbar title. They also make the back icon finish the activity and put a new RetreatFragment
 * into the fl_retreat container.
 */
package com.velmevan.jiongjia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.mine.fragment.RetreatFragment;

/**
 * 退款/售后: hosts the after-sale order list.
 */
public class RetreatActivity extends BaseActivity {

    private RetreatFragment mRetreatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retreat;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText("退款/售后");
    }

    @Override
    public void configViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRetreatFragment = new RetreatFragment();
        // replace swaps out whatever fragment is already in fl_retreat for the new one; commit
        // schedules the transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_retreat, mRetreatFragment).commit();
    }
}

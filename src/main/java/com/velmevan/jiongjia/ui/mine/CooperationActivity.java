/*
 * Fills a contact screen from the "type" string extra and dials the number the screen shows when
 * the phone row is tapped. ButterKnife binds the annotated views in onCreate. initDatas then
 * writes the toolbar title, contact name and phone for one of three types, and shows the mail row
 * only for "join_us". Taps on the back icon and the phone row both reach onViewClicked, which
 * tells them apart by view id.
 */
package com.velmevan.jiongjia.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.utils.BaseUtils;

public class CooperationActivity extends BaseActivity {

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
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.relat_phone)
    RelativeLayout mRelatPhone;
    @BindView(R.id.tv_mail)
    TextView mTvMail;
    @BindView(R.id.rl_mail)
    RelativeLayout mRlMail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initDatas() {
        String type = getIntent().getStringExtra("type");
        // The extra must be present, because equals is called on it. A value that matches none of
        // the three branches leaves every view as the layout defines it.
        if (type.equals("market")) {
            mTvToobarTitle.setText("市场推广合作");
            mTvPeople.setText("阿明");
            mTvPhone.setText("000—00000000");
            mRlMail.setVisibility(View.GONE);
        } else if (type.equals("supplier")) {
            mTvToobarTitle.setText("供应商合作");
            mTvPeople.setText("阿明");
            mTvPhone.setText("000—00000000");
            mRlMail.setVisibility(View.GONE);
        } else if (type.equals("join_us")) {
            mTvToobarTitle.setText("加入我们");
            mTvPeople.setText("Lily");
            mTvPhone.setText("10000000000");
            // Set explicitly rather than left to the layout default, because the other two
            // branches hide this row.
            mRlMail.setVisibility(View.VISIBLE);
            mTvMail.setText("lily@mail.example");
        }

    }

    @Override
    public void configViews() {

    }


    @OnClick({R.id.iv_back, R.id.relat_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relat_phone:
                // Dials whatever text initDatas put in the phone view, so changing a number there
                // also changes the number that is called.
                BaseUtils.call(mContext, mTvPhone.getText().toString());
                break;
        }
    }
}

/*
 * Handles every tap in one onClick that switches on view id. The cooperation rows share
 * goCooperation, which checks the network before leaving, and the phone row reads its number from
 * the on-screen text at tap time.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

/**
 * 联系我们: three rows open CooperationActivity (type market / supplier / join_us), the phone row
 * opens the dialer with the number shown.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source of the dialed number: whatever this view shows is what BaseUtils.call receives.
     */
    private TextView mTvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText("联系我们");
    }

    @Override
    public void configViews() {
        mTvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_market).setOnClickListener(this);
        findViewById(R.id.rl_supplier).setOnClickListener(this);
        findViewById(R.id.rl_join_us).setOnClickListener(this);
        findViewById(R.id.relat_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_market:
                goCooperation("market");
                break;
            case R.id.rl_supplier:
                goCooperation("supplier");
                break;
            case R.id.rl_join_us:
                goCooperation("join_us");
                break;
            case R.id.relat_phone:
                // Read at each tap, so changing this view's text changes the number dialed.
                BaseUtils.call(mContext, mTvPhone.getText().toString());
                break;
        }
    }

    /**
     * Builds the intent first but starts it only when the network is available; when offline, the
     * user stays here and sees a no-net toast.
     */
    private void goCooperation(String type) {
        Intent intent = new Intent(mContext, CooperationActivity.class);
        // Carries which row was tapped, as "market", "supplier" or "join_us".
        intent.putExtra("type", type);
        if (NetworkUtils.isAvailable(mContext)) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
        }
    }
}

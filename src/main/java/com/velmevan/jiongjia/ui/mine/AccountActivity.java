/*
 * Shows the account and security screen. getLayoutId supplies the layout and initDatas sets the
 * toolbar title. ButterKnife routes taps on the back arrow, the payment-password row and the
 * account row into onViewClicked. Back closes the screen. The password row opens PayPassActivity
 * only when the network is available. The account row opens a dialog offering a call to customer
 * service.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

/**
 * 账号与安全界面
 */
public class AccountActivity extends BaseActivity {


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
    @BindView(R.id.relat_password)
    RelativeLayout mRelatPassword;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.relat_account)
    RelativeLayout mRelatAccount;

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("账户与安全");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void configViews() {
    }

    /**
     * Builds a two-button dialog of the library's type 302. Cancel gets a null listener, while the
     * OK button places the call through BaseUtils and then dismisses; dialog is final so that the
     * anonymous listener can reach it.
     */
    private void showDialog() {
        final ICommonDialog dialog = CommonDialogFactory.createDialogByType(mContext, 302);
        dialog.setTitleText("注销成功");
        dialog.setContentText("账号注销后所有信息将无法恢复\n如果需要注销，请拨打客服电话\n010-12345678");
        dialog.setCancelBtn("取消", null);
        dialog.setOkBtn("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.call(mContext, "010-12345678");
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog also closes it, with no call placed.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.relat_password, R.id.relat_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relat_password:
                //支付密码
                Intent mIntent = new Intent(mContext, PayPassActivity.class);
                // Connectivity is checked before navigating; when offline, only a toast with the
                // no_net string appears and the screen stays put.
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(mIntent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));//网络连接错误
                }
                break;
            case R.id.relat_account:
                //账户
                showDialog();
                break;
            default:
                break;
        }
    }
}

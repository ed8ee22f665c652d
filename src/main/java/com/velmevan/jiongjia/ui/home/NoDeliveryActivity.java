/*
 * Shows a full-screen notice with an address passed in through the Intent; tapping the layout or
 * the button closes it. onCreate removes the title bar, binds the views, sets up the status bar
 * through ImmersionBar and adds short fade transitions. It also registers a notification check,
 * and if that check reports notifications are off, a dialog offers to open the notification
 * settings. The dialog is shown at most once per activity instance.
 */
package com.velmevan.jiongjia.ui.home;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.utils.NotificationsUtils;

public class NoDeliveryActivity extends Activity {
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_I_now)
    TextView mTvINow;
    private ImmersionBar mImmersionBar;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Needed because Window.setEnterTransition and android.transition.Fade require API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_no_delivery);
        ButterKnife.bind(this);
        // Clears any ImmersionBar state already held for this activity before a new one is created
        // and configured.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));
        // If no "address" extra was passed, this is null and the TextView shows nothing.
        String address = getIntent().getStringExtra("address");
        mTvAddress.setText(address);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        NotificationsUtils.initNotification(this, new NotificationsUtils.OnCloseNotificationListener() {
            @Override
            public void onClose() {
                shartTongZhiQx();
            }
        });
    }
    /**
     * Stays non-null after the first prompt, which stops the prompt from being shown again.
     */
    private ICommonDialog dialogByType2;

    /**
     * Called through NotificationsUtils when it reports that notifications are turned off.
     */
    private void shartTongZhiQx() {
        if (dialogByType2 != null) {
            return;
        }
        dialogByType2 = CommonDialogFactory
                .createDialogByType(this, 302);
        dialogByType2.setTitleText("提示");
        dialogByType2.setContentText("通知权限已关闭是否开启?");
        dialogByType2.setCancelBtn("取消", null);
        dialogByType2.setOkBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationsUtils.toNotificationSetting(NoDeliveryActivity.this);
                // Opens the system notification settings and then dismisses the dialog; the field
                // stays set, so the prompt does not come back.
                dialogByType2.dismiss();
            }
        });
        dialogByType2.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @OnClick(R.id.tv_I_now)
    public void onViewClicked() {
        finish();
    }
}

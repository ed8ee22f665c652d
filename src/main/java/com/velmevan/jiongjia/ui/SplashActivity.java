/*
 * Shows the launch screen, asks for write access to external storage, then leaves for either the
 * guide or the main screen. The server's startup reply picks the path. With no image URL it leaves
 * at once. With an image URL it shows the image with a three-second countdown and a skip button,
 * and a failed request leaves after a toast. Every exit first stores "statu" as true but branches
 * on the value read in initDatas, so the first launch goes to the guide and later launches go to
 * the main screen.
 */
package com.velmevan.jiongjia.ui;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.main.SplashContract;
import com.velmevan.jiongjia.guide.GuideActivity;
import com.velmevan.jiongjia.presenter.main.SplashPersenter;
import com.velmevan.library.bean.main.Splash;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    //倒计时
    @BindView(R.id.btn_jump)
    TextView btn_jump;
    private CountDownTimer timer;
    @BindView(R.id.img)
    ImageView mImg;
    /**
     * Request code for the storage permission; the generated proxy's case 1 depends on this value.
     */
    private static final int WRITE_STORAGE = 0x001;
    private ImmersionBar mImmersionBar;
    private boolean statu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initDatas() {
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        //权限
        MPermissions.requestPermissions(this, WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Read before any exit writes true, so it holds the earlier launch's state: false on the
        // first run, true afterwards.
        statu = (Boolean) SPUtils.get(this, "statu", false);
    }

    @Override
    public void configViews() {
        SplashPersenter persenter = new SplashPersenter();
        persenter.attachView(this);
        // The reply drives navigation through postQuerySysStartupSuccess or
        // postQuerySysStartupFail.
        persenter.postQuerySysStartup();

        btn_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timer is created only by setTime, which runs when the startup reply carries an
                // image URL.
                timer.cancel();
                SPUtils.put(SplashActivity.this, "statu", true);
                if (statu) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions sends the result, through the generated proxy, to the methods annotated
        // with WRITE_STORAGE.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 repeats the storage permission request.
        if (requestCode == 200) {
            MPermissions.requestPermissions(this, WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void setTime() {
        // 3000 ms in total with a tick every 1000 ms. Integer division truncates, so 2500 ms left
        // shows 2.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                btn_jump.setText("跳过 " + l / 1000);
            }

            @Override
            public void onFinish() {
                // Takes the same exit as the skip button when the countdown ends without a tap.
                SPUtils.put(SplashActivity.this, "statu", true);
                if (statu) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }

    @PermissionGrant(WRITE_STORAGE)
    public void requestSdcardSuccess() {
        //权限申请成功

    }

    //permission被拒绝
    @PermissionDenied(WRITE_STORAGE)
    public void requestSdcardFailed() {
        ToastUtils.showToast(mContext, "请设置权限");
    }

    @Override
    public void goLogin() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {

    }

    @Override
    public void postQuerySysStartupSuccess(Splash splash) {
        // TextUtils.isEmpty treats both null and "" as no image, so the skip button is hidden and
        // the screen leaves at once.
        if (TextUtils.isEmpty(splash.getUrl())) {
            btn_jump.setVisibility(View.GONE);
            SPUtils.put(this, "statu", true);
            if (statu) {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(mContext, GuideActivity.class));
                finish();
            }
        } else {
            btn_jump.setVisibility(View.VISIBLE);
            setTime();
            // Glide shows the placeholder while loading and the same image if loading fails,
            // center-cropped into mImg.
            Glide.with(mContext).load(splash.getUrl())
                    .bitmapTransform(new CenterCrop(mContext))
                    .error(R.mipmap.mr_gwctb)
                    .placeholder(R.mipmap.mr_gwctb)
                    .into(mImg);
        }
    }

    @Override
    public void postQuerySysStartupFail(String msg) {
        ToastUtils.showToast(mContext, msg);
        // A failed query still stores the flag and leaves, after showing the message.
        SPUtils.put(this, "statu", true);
        if (statu) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, GuideActivity.class));
        }
        finish();

    }

    @Override
    public void postQuerySysGuideListSuccess(List<Splash> splashes) {

    }

    @Override
    public void postQuerySysGuideListFail(String msg) {

    }

    @Override
    public void postQueryMarketListSuccess(List<Splash> splashes) {

    }

    @Override
    public void postQueryMarketListFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting another activity after this one is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}

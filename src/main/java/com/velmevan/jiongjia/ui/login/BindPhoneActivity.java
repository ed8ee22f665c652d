/*
 * Links a phone number to the WeChat openId passed in, then logs the user in. Clicks on the code
 * link and the bind button check the phone field and the network before calling the two
 * presenters. SendSMSPersenter's success starts a 60-second resend lock on the code link.
 * BindPhonePersenter's success stores the returned token and mobile in SPUtils, posts a LoginEvent
 * and closes the screen. Both presenters must be attached before any click reaches onClick.
 */
package com.velmevan.jiongjia.ui.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.login.BindPhoneContract;
import com.velmevan.jiongjia.contract.login.SendSMSContract;
import com.velmevan.jiongjia.presenter.login.BindPhonePersenter;
import com.velmevan.jiongjia.presenter.login.SendSMSPersenter;
import com.velmevan.library.bean.LoginEvent;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号 after a WeChat login whose account has no phone: extras "openId" and "ivUrl" (avatar).
 */
public class BindPhoneActivity extends BaseActivity implements SendSMSContract.View, BindPhoneContract.View, View.OnClickListener {

    private EditText mEdPhone;
    private EditText mEdCode;
    private TextView mTvGetcode;
    private SendSMSPersenter mSendSMSPersenter;
    private BindPhonePersenter mBindPhonePersenter;
    /**
     * Holds only the most recent countdown and is null until the first code is sent.
     */
    private CountDownTimer timer;
    /**
     * Identifier handed to the bind request; it is read from the "openId" extra and is null if the
     * caller left it out.
     */
    private String mOpenId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText("绑定手机号");
        mSendSMSPersenter = new SendSMSPersenter();
        mSendSMSPersenter.attachView(this);
        mBindPhonePersenter = new BindPhonePersenter();
        mBindPhonePersenter.attachView(this);
    }

    @Override
    public void configViews() {
        mOpenId = getIntent().getStringExtra("openId");
        ImageView ivUser = findViewById(R.id.iv_user);
        mEdPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mTvGetcode = findViewById(R.id.tv_getcode);
        // Avatar comes from the "ivUrl" extra; the same mipmap shows while loading and when the
        // load fails.
        Glide.with(mContext).load(getIntent().getStringExtra("ivUrl"))
                .error(R.mipmap.mr_zrzxtx).placeholder(R.mipmap.mr_zrzxtx).into(ivUser);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvGetcode.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read on every click, including back, since both request branches validate the same
        // trimmed value.
        String phone = mEdPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode:
                // Checks run in order and stop at the first failure: empty first, then a length of
                // exactly 11 (a 10-character entry gets the format toast), then the network.
                if (phone.isEmpty()) {
                    ToastUtils.showToast(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else if (NetworkUtils.isAvailable(this)) {
                    mSendSMSPersenter.postSendSMS(phone, "");
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.btn_bind:
                String code = mEdCode.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showToast(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else if (code.isEmpty()) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else if (NetworkUtils.isAvailable(this)) {
                    // Contract order (openId, mobile, code): the presenter hands them on as
                    // identify, mobile and code.
                    mBindPhonePersenter.postBindMobile(mOpenId, phone, code);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    private void getCodeSuccess() {
        // Counts down 60,000 ms with a tick every 1,000 ms, and the label shows whole seconds by
        // integer division, so 42,300 ms left reads 42s. While ticking, the link can't be clicked,
        // which blocks a second send. onFinish restores the text, the click and the other frame
        // background.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvGetcode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.frame_4_bbbbbb));
                mTvGetcode.setClickable(false);
            }

            public void onFinish() {
                mTvGetcode.setText("获取验证码");
                mTvGetcode.setClickable(true);
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.frame_4_fbaa35));
            }
        }.start();
    }

    @Override
    public void postSendSMSSuccess(String result) {
        ToastUtils.showToast(mContext, "发送成功，请注意查收");
        getCodeSuccess();
    }

    @Override
    public void postSendSMSFail(String err) {
        ToastUtils.showToast(mContext, err);
    }

    @Override
    public void postBindMobileSuccess(Login login) {
        // Token and phone are saved under the keys "token" and "phone" before the LoginEvent is
        // posted and the screen closes.
        SPUtils.put(mContext, "token", login.getToken());
        SPUtils.put(mContext, "phone", login.getMobile());
        ToastUtils.showToast(mContext, "登录成功");
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void postBindMobileFail(String err) {
        ToastUtils.showToast(mContext, err);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a running countdown from calling setText on views of a destroyed
        // screen; a null timer means no code was ever sent.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}

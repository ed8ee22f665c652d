/*
 * Runs the login screen, which offers login by phone number plus SMS code and login through
 * WeChat. Clicks reach onViewClicked, which checks the input and hands requests to three
 * presenters; the presenters answer through the View callbacks below. The WeChat path runs in
 * three steps: Umeng authorization in bindwx, then getUserinfo, then postLoginByWX. Between those
 * steps, openid and iconurl are kept in fields for the phone-binding screen. A successful login
 * stores token and phone through SPUtils and closes the activity.
 */
package com.velmevan.jiongjia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.contract.login.LoginContract;
import com.velmevan.jiongjia.contract.login.SendSMSContract;
import com.velmevan.jiongjia.contract.login.WXLoginContract;
import com.velmevan.jiongjia.presenter.login.LoginPersenter;
import com.velmevan.jiongjia.presenter.login.SendSMSPersenter;
import com.velmevan.jiongjia.presenter.login.WXLoginPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.LoginEvent;
import com.velmevan.library.bean.login.AccessToken;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.bean.mine.UserInfo;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity implements LoginContract.View, SendSMSContract.View, WXLoginContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_password)
    EditText mEdPassword;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Presenters for code login and SMS sending are created in configViews. onViewClicked calls
     * them without null checks, so configViews has to have run before the first click.
     */
    private LoginPersenter mLoginPersenter;
    private SendSMSPersenter mSendSMSPersenter;
    /**
     * Resend countdown. Each getCodeSuccess call overwrites this field with a new timer, and
     * onDestroy cancels whichever timer is held here.
     */
    private CountDownTimer timer;

    /**
     * Presenter for the WeChat steps getUserinfo and postLoginByWX. Their answers come back in
     * getUserinfoSuccess and postLoginByWXSuccess.
     */
    private WXLoginPersenter persenter;

    private IWXAPI msgApi;
    /**
     * Set in bindwx's onComplete and read later in postLoginByWXSuccess to pass to
     * BindPhoneActivity. Both stay null until a WeChat authorization completes.
     */
    private String openid;
    private String iconurl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("登录");
        // Creates the WeChat API handle and registers the configured app id with it.
        msgApi = WXAPIFactory.createWXAPI(mContext, Constant.WE_CHAT_APP_ID);
        msgApi.registerApp(Constant.WE_CHAT_APP_ID);
        persenter = new WXLoginPersenter();
        persenter.attachView(this);
    }

    @Override
    public void configViews() {
        mLoginPersenter = new LoginPersenter();
        mLoginPersenter.attachView(this);

        mSendSMSPersenter = new SendSMSPersenter();
        mSendSMSPersenter.attachView(this);
    }

    public void getCodeSuccess() {
        // Locks the resend button for 60 seconds and ticks once per second. The label shows whole
        // seconds by integer division, so 45300 ms left shows 45s. onTick disables the button and
        // sets the grey frame on every tick; onFinish restores the label, clickability and the
        // other frame.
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



    /**
     * 启动第三方登录
     */
    private void goWX() {
        // Without WeChat installed, only the dialog is shown. The activity stays open in both
        // cases, since the authorization answers it later.
        boolean installed = BaseUtils.isWeixinAvilible(mContext);
        if (installed) {
           bindwx();
        } else {
            showUninstallDialog();
        }
    }


    private void bindwx() {
        // Asks Umeng for the WeChat profile. The answer arrives in this listener, with data as a
        // map from profile field names to values.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // Builds a log line from the key names only, one per line; the values are not
                // logged.
                String str = "";
                for (String value : data.keySet()) {
                    str += value + "\n";
                }
                Log.e("sssssssssssssssssss", str);

                String name = data.get("screen_name");
                // openid and iconurl go into fields because the phone-binding screen needs them
                // only after two more server round trips.
                openid =   data.get("openid");

                iconurl =  data.get("iconurl");
                String acceccToken = data.get("access_token");
                // Second step of the WeChat chain; its result arrives in getUserinfoSuccess.
                persenter.getUserinfo(acceccToken,openid);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors and cancellations are only logged. The screen stays as it was, so the
                // WeChat button can be tapped again.
                Log.e("----", "登陆失败，i:" + action + ",,,error:" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e("----", "登陆取消");
            }
        });
    }


    private void showUninstallDialog() {
        // The dialog closes through its OK button or a tap outside it, and nothing else happens in
        // either case.
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(this, 4);
        dialogByType.setTitleText("您未安装“微信”应用程序，\n请下载最新版本");
        dialogByType.setOkBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogByType.dismiss();
            }
        });
        dialogByType.setCanceledOnTouchOutside(true);
        dialogByType.show();
    }


    /**
     * 登录返回
     */
    @Override
    public void postLoginByCodeSuccess(Login login) {
        // Stores the session under the keys token and phone, then closes the screen. Unlike the
        // WeChat success path, no LoginEvent is posted here.
        SPUtils.put(mContext, "token", login.getToken());
        SPUtils.put(mContext, "phone", login.getMobile());
        ToastUtils.showToast(mContext, "登录成功");
        finish();
    }

    @Override
    public void postLoginByCodeFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void goLogin() {

    }

    /**
     * 短信发送回调
     */
    @Override
    public void postSendSMSSuccess(String message) {
        ToastUtils.showToast(mContext, "发送成功，请注意查收");
        // The countdown starts only after the server accepts the send, so a failed request leaves
        // the button clickable.
        getCodeSuccess();
    }

    @Override
    public void postSendSMSFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.btn_login, R.id.tv_agreement, R.id.wechat_tv,R.id.tv_agreement2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.wechat_tv:
                goWX();
                break;
            case R.id.tv_getcode:
                // Checks run in a fixed order: empty, then exactly 11 characters after trimming,
                // then network. Only the first check that fails shows its toast.
                String phone = mEdPhone.getText().toString().trim();
                if (!phone.isEmpty()) {
                    if (phone.length() == 11) {
                        if (NetworkUtils.isAvailable(this)) {
                            mSendSMSPersenter.postSendSMS(phone, "");
                        } else {
                            ToastUtils.showToast(this, getResources().getString(R.string.no_net));
                        }
                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入手机号");
                }
                break;
            case R.id.btn_login:
                // Same checks as the code button, with a non-empty code check between the length
                // check and the network check. A 10-character number stops at the wrong-number
                // toast before the code is looked at.
                String phone1 = mEdPhone.getText().toString().trim();
                String password = mEdPassword.getText().toString().trim();
                if (!phone1.isEmpty()) {
                    if (phone1.length() == 11) {
                        if (!password.isEmpty()) {
                            if (NetworkUtils.isAvailable(this)) {
                                mLoginPersenter.postLoginByCode(phone1, password);
                            } else {
                                ToastUtils.showToast(this, getResources().getString(R.string.no_net));
                            }
                        } else {
                            ToastUtils.showToast(this, "请输入验证码");
                        }
                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入手机号");
                }
                break;
            case R.id.tv_agreement2:
                // Both agreement links open H5Activity with a page address and a title as extras.
                // The page opens only when a network is available.
                intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("targetUrl", "http://app.agreements.example/sunk/suagreement.html");
                intent.putExtra("title", "隐私政策");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_agreement:
                intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("targetUrl", "http://app.agreements.example/sunk/uagreement.html");
                intent.putExtra("title", "用户协议");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger going down decides whether the keyboard is hidden; the event is then
        // dispatched normally so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Falls back to the activity's own onTouchEvent when no view in the window consumed the
        // event.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its window
     * rectangle; edges count as outside because the comparisons are strict. Example: a field at
     * left 40, top 300, 600 wide and 120 high spans x 40 to 640 and y 300 to 420, so a tap at
     * (100, 500) returns true. Any other focused view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postLoginByWXSuccess(Login login) {
        // A WeChat account with no mobile number goes to BindPhoneActivity with the openid and
        // avatar address saved during authorization, and this screen stays open behind it.
        if (TextUtils.isEmpty(login.getMobile())) {
            Intent it = new Intent(this, BindPhoneActivity.class);
            it.putExtra("openId",openid);
            it.putExtra("ivUrl",iconurl);
            startActivity(it);
        } else {
            SPUtils.put(mContext, "token", login.getToken());
            SPUtils.put(mContext, "phone", login.getMobile());
            ToastUtils.showToast(mContext, "登录成功");
            // Posts a LoginEvent on the default EventBus so its subscribers learn of the login
            // before this screen closes.
            EventBus.getDefault().post(new LoginEvent());
            finish();
        }
    }

    @Override
    public void postLoginByWXFail(String message) {

    }

    @Override
    public void getAccess_tokenSuccess(AccessToken accessToken) {

    }

    @Override
    public void getAccess_tokenFail(String message) {

    }

    @Override
    public void getUserinfoSuccess(UserInfo userInfo) {
        // Third step: forwards the profile's openid, avatar, sex and nickname. The answer arrives
        // in postLoginByWXSuccess.
        persenter.postLoginByWX( userInfo.getOpenid(), userInfo.getHeadimgurl(), userInfo.getSex(), userInfo.getNickname());
    }

    @Override
    public void getUserinfoFail(String message) {

    }

    @Override
    public void complete() {

    }

}

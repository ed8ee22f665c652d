/*
 * Screen that asks the user to confirm the stored phone number with an SMS code before moving on
 * to set a payment password. configViews reads the phone, masks it for display and attaches two
 * presenters, which report back through the callbacks below. The code button asks SendSMSPersenter
 * for a code, and a successful send starts a 60-second countdown that locks that button. The next
 * button sends the typed code through SetPayPassWordPersenter, and its success callback opens
 * SetPayPassActivity. A TextWatcher keeps the next button in step with the code field, and
 * dispatchTouchEvent hides the keyboard when a touch lands outside the focused EditText.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.login.SendSMSContract;
import com.velmevan.jiongjia.contract.mine.SetPayPassWordContract;
import com.velmevan.jiongjia.presenter.login.SendSMSPersenter;
import com.velmevan.jiongjia.presenter.mine.SetPayPassWordPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

public class PayPassActivity extends BaseActivity implements SendSMSContract.View,SetPayPassWordContract.View {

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
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private SendSMSPersenter mSendSMSPersenter;
    private String mPhone;
    private SetPayPassWordPersenter mWordPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pass;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("设置支付密码");
    }

    @Override
    public void configViews() {
        // A stored phone of at least 7 characters is masked; a shorter one is shown as stored. For example,
        // "12345678901" is shown as "123****8901".
        mPhone = (String) SPUtils.get(mContext, "phone", "");
        String s1 = "请验证" + mPhone + "的手机号码";
        if (mPhone.length() >= 7) {
            String s = mPhone.substring(0, 3) + "****";
            // substring(7) keeps everything after the seventh character, so characters 3 to 6 are
            // always replaced by four asterisks whatever the length; for example, "12345678" is
            // shown as "123****8".
            s1 = "请验证" + s + mPhone.substring(7, mPhone.length()) + "的手机号码";
        }
        mTvPhone.setText(s1);
        mEdCode.addTextChangedListener(mTextWatcher);

        // Both presenters take this activity as their view, so request results come back through
        // the postSendSMS* and postSetPayPassWord* callbacks.
        mSendSMSPersenter = new SendSMSPersenter();
        mSendSMSPersenter.attachView(this);
        mWordPersenter = new SetPayPassWordPersenter();
        mWordPersenter.attachView(this);
    }

    /**
     * afterTextChanged reads temp, which onTextChanged sets first for each edit, so the two
     * methods have to run in that order.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            temp = s;
            // An emptied field makes the next button unclickable and switches it to the other
            // background.
            if(temp.length()==0){
                mTvNext.setClickable(false);
                mTvNext.setBackground(getResources().getDrawable(R.drawable.frame_6_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only lengths from 1 to 199 re-enable the button; a length of 200 or more leaves it
            // in its previous state.
            if(temp.length()>0&&temp.length()<200){
                mTvNext.setClickable(true);
                mTvNext.setBackground(getResources().getDrawable(R.drawable.frame_6_fbaa35));
            }
        }
    };
    /**
     * Set only by getCodeSuccess and cancelled in onDestroy, so a running countdown does not keep
     * updating views after the activity is destroyed.
     */
    private CountDownTimer timer;

    @OnClick({R.id.iv_back, R.id.tv_getcode,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode://申请获取验证码
                // When the network check fails, only a toast is shown and no request is sent.
                if (NetworkUtils.isAvailable(PayPassActivity.this)){
                    mSendSMSPersenter.postSendSMS(mPhone,"1");
                }else {
                    ToastUtils.showToast(PayPassActivity.this,getResources().getString(R.string.no_net));
                }
                break;
            case R.id.tv_next:
                // An empty field does nothing here, which guards the click on its own, apart from
                // the watcher's setClickable(false).
                if(!mEdCode.getText().toString().isEmpty()){
                    mWordPersenter.postSetPayPassWord("",mEdCode.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void postSendSMSSuccess(String user) {
        ToastUtils.showToast(mContext,"发送成功，请注意查收");
        // The countdown starts only after the presenter reports a successful send, so a failed
        // send leaves the code button usable right away.
        getCodeSuccess();
    }

    public void getCodeSuccess(){
        // 60000 ms with 1000 ms ticks; the label shows whole seconds left, so 59500 ms remaining
        // shows "(59s)", and the button stays unclickable until onFinish restores it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetcode.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.frame_4_bbbbbb));
                mTvGetcode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvGetcode.setText("获取验证码");
                mTvGetcode.setClickable(true);
                mTvGetcode.setBackground(getResources().getDrawable(R.drawable.frame_4_fbaa35));
            }
        }.start();
    }

    @Override
    public void postSendSMSFail(String e) {
        ToastUtils.showToast(mContext,e);
    }

    @Override
    public void postSetPayPassWordSuccess() {
        Intent intent = new Intent(mContext, SetPayPassActivity.class);
        // The next screen opens only if the network is up when the success arrives; otherwise this
        // screen stays open and shows a toast.
        if (NetworkUtils.isAvailable(mContext)){
            startActivity(intent);
            finish();
        }else {
            ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
        }
    }

    @Override
    public void postSetPayPassWordFail(String e) {
        ToastUtils.showToast(mContext,e);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and the event is still passed to super, so the
        // touched view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch is outside its window bounds; the
     * checks are strict, so edges count as outside. For example, with left 0 and width 300, x =
     * 300 hides the keyboard. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}

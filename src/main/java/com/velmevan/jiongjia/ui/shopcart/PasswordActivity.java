/*
 * Shows a payment-password entry screen that raises the soft keyboard 200 ms after creation. It
 * hands the finished password to CheckPayPassWordPersenter and reports the outcome on the default
 * EventBus as an EventbusOrder. The type is "1" on success, "0" on failure and "2" when closed.
 * Each outcome hides the keyboard after another 200 ms delay and finishes the activity. A touch
 * override also hides the keyboard when a tap lands outside a focused EditText.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.contract.order.CheckPayPassWordContract;
import com.velmevan.jiongjia.presenter.order.CheckPayPassWordPersenter;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.view.PassWordLayout;
import com.velmevan.library.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

public class PasswordActivity extends Activity implements CheckPayPassWordContract.View {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.pl_pass)
    PassWordLayout mPlPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //无标题设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_password);
        // Binding needs the layout already set, because ButterKnife searches the window for
        // iv_close and pl_pass.
        ButterKnife.bind(this);
        mPlPass.setFocusable(true);
        mPlPass.requestFocus();

        // The presenter lives only in this method's scope and the password listener below.
        // attachView routes its results to postCheckPayPassWordSuccess, postCheckPayPassWordFail
        // and the other View callbacks.
        CheckPayPassWordPersenter payPassWordPersenter = new CheckPayPassWordPersenter();
        payPassWordPersenter.attachView(this);
        //延时0.2秒弹键盘
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPlPass, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        // Only onFinished acts. Clearing or editing the digits (onNull, onChange) does nothing, so
        // verification starts only once the layout reports a complete password.
        mPlPass.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onNull() {
            }

            @Override
            public void onChange(String s) {

            }

            @Override
            public void onFinished(String s) {
                //验证密码接口
                payPassWordPersenter.postCheckPayPassWord(s);
            }
        });

    }

    /**
     * The success event is posted at once, before the delay. The keyboard is hidden and the screen
     * closed only when the 200 ms timer fires.
     */
    @Override
    public void postCheckPayPassWordSuccess() {
        EventbusOrder order = new EventbusOrder();
        order.setType("1");
        EventBus.getDefault().post(order);
        //延时0.2秒收键盘
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPlPass.getWindowToken(), 0);
                finish();

            }
        });
    }

    @Override
    public void postCheckPayPassWordFail(String msg) {
        ToastUtils.showToast(PasswordActivity.this, msg);
        //延时0.2秒收键盘
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPlPass.getWindowToken(), 0);
                EventbusOrder order = new EventbusOrder();
                order.setType("0");
                finish();

                EventBus.getDefault().post(order);
            }
        });
    }

    /**
     * complete, showError and goLogin are left empty, so if the presenter signals any of these the
     * screen stays open with no event posted.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void goLogin() {

    }

    /**
     * Closing without entering a password posts type "2" together with the close. Like the other
     * paths, it waits 200 ms before hiding the keyboard and finishing.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        //延时0.2秒收键盘
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPlPass.getWindowToken(), 0);
                EventbusOrder order = new EventbusOrder();
                order.setType("2");
                EventBus.getDefault().post(order);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    // 隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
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
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window bounds. For example, an EditText at (100,200) sized 300×50 spans x 100–400 and y
     * 200–250: a tap at (150,220) returns false, while one at (50,220), or exactly on the edge at
     * x=100, returns true. A null or non-EditText focus returns false.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}

/*
 * Lets the user edit their nickname. The current name arrives in the "nickname" intent extra, and
 * the modify button sends the trimmed text through PersonInfoPersenter. On success, the new name
 * is posted as a String on the default EventBus and the screen closes. Touching outside the
 * focused EditText hides the soft keyboard.
 */
package com.velmevan.jiongjia.ui.mine;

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

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.PersonInfoContract;
import com.velmevan.jiongjia.presenter.mine.PersonInfoPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.UserDataBean;
import com.velmevan.library.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends BaseActivity implements PersonInfoContract.View{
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
    @BindView(R.id.edit_nickname)
    EditText mEditNickname;
    @BindView(R.id.btn_modify)
    Button mBtnModify;
    /**
     * Set from the edit text on each modify tap and read again in postuploadUserDataSuccess, so
     * the name that is posted is the one that was sent.
     */
    private String mNickName;
    private File file = null;
    private PersonInfoPersenter mPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("个人资料");
        String nickname = getIntent().getStringExtra("nickname");
        mEditNickname.setText(nickname);
        // Places the cursor at the end of the prefilled text.
        mEditNickname.setSelection(mEditNickname.getText().toString().length());
        mPersenter = new PersonInfoPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void postUserDataSuccess(UserDataBean userDataBean) {

    }

    @Override
    public void postUserDataFail(String errorMsg) {

    }

    @Override
    public void postuploadUserDataSuccess() {
        // Subscribers for String events on the default bus receive the new name.
        EventBus.getDefault().post(mNickName);
        finish();
    }

    @Override
    public void postuploadUserDataFail(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture before
        // normal Activity dispatch runs. Other actions go straight to the window and fall back to
        // onTouchEvent when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true when v is an EditText and the touch lies outside its bounds in window
     * coordinates; edges count as outside because the comparisons are strict. For example, an
     * EditText at left 40, top 200, 600 wide and 100 high spans x 40–640 and y 200–300. A touch at
     * (50, 350) returns true, and a touch at (100, 250) returns false. Any other focused view, or
     * none at all, gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @OnClick({R.id.iv_back, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify:
                // The text is trimmed, so a name made only of spaces counts as empty and shows the
                // prompt instead of being sent.
                mNickName = mEditNickname.getText().toString().trim();
                if (mNickName.isEmpty()) {
                    ToastUtils.showLongToast(this, "请输入昵称");
                } else {
                    mPersenter.postuploadUserData(file, mNickName, "", 0);
                }
                break;
        }
    }
}

/*
 * A feedback form. The text box is capped at 200 characters, a counter shows the length as
 * "n/200", and the submit button's clickable state and background follow the text length.
 * Submitting sends the text through the presenter, and on success a toast is shown and the screen
 * closes. Separately, a touch-down outside the focused EditText hides the soft keyboard.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Context;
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
import com.velmevan.jiongjia.contract.mine.OpinionContract;
import com.velmevan.jiongjia.presenter.mine.OpinionPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.ToastUtils;

public class OpinionActivity extends BaseActivity implements OpinionContract.View {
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
    @BindView(R.id.ed_opinion)
    EditText mEdOpinion;
    @BindView(R.id.tv_write_length)
    TextView mTvWriteLength;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Created and attached in initDatas, before any submit click can use it.
     */
    private OpinionPersenter mPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("意见与建议");
        mEdOpinion.addTextChangedListener(mTextWatcher);
        mPersenter = new OpinionPersenter();
        mPersenter.attachView(this);
    }

    @Override
    public void postSaveFeedbackSuccess() {
        ToastUtils.showToast(mContext, "提交成功");
        finish();
    }

    @Override
    public void postSaveFeedbackFail(String errorMessage) {
        ToastUtils.showToast(mContext, errorMessage);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void configViews() {

    }

    /**
     * The watcher's state is shared across calls. onTextChanged stores the latest text in temp,
     * and afterTextChanged reads temp together with the cursor range.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
            // Empty text makes the submit button unclickable and gives it the disabled background.
            // The 1 to 200 case in afterTextChanged turns it back on.
            if (temp.length() == 0) {
                mTvCommit.setClickable(false);
                mTvCommit.setBackground(getResources().getDrawable(R.drawable.frame_6_bbbbbb));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The cursor position is read before any trimming, because the deletion point depends
            // on it.
            editStart = mEdOpinion.getSelectionStart();
            editEnd = mEdOpinion.getSelectionEnd();
            mTvWriteLength.setText(temp.length() + "/200");
            // Over 200 characters, the excess characters before the cursor (or at the end of the
            // text when the cursor is too near the start) are removed. setText runs this watcher
            // again with the trimmed text.
            if (temp.length() > 200) {
                //删除多余输入字的
                int excess = temp.length() - 200;
                // For example, with 205 characters and the cursor at 150, excess is 5 and
                // characters 145 to 150 are removed, leaving the cursor at 145. With the cursor at
                // 3, fewer than the excess, characters 200 to 205 are removed and the cursor goes
                // to 200.
                int deleteEnd = editStart >= excess ? editStart : editable.length();
                editable.delete(deleteEnd - excess, deleteEnd);
                int tempSelection = deleteEnd - excess;
                mEdOpinion.setText(editable);
                mEdOpinion.setSelection(tempSelection);
                ToastUtils.showToast(mContext, "字数已达上限");
            } else if (temp.length() > 0 && temp.length() <= 200) {
                // This applies the clickable state and the enabled background for any length from
                // 1 to 200.
                mTvCommit.setClickable(true);
                mTvCommit.setBackground(getResources().getDrawable(R.drawable.frame_6_fbaa35));
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Empty text is skipped here whatever the button's clickable state is, so an empty
                // submission is never sent.
                if (!mEdOpinion.getText().toString().isEmpty())
                    mPersenter.postSaveFeedback(mEdOpinion.getText().toString());
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down the keyboard is hidden before normal dispatch, so the touch still
        // reaches its target. Other actions go to the window first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * The test uses window coordinates and strict bounds. For example, an EditText at (20,300)
     * that is 400 wide and 200 high counts as inside only for 20<x<420 and 300<y<500, so a touch
     * at y=550 returns true. Focus that is null or not on an EditText returns false.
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
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}

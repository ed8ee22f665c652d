/*
 * Lets the user set a six-character pay password by typing it twice and sending it through
 * SetPayPassWordPersenter. mPersenter stays null until initDatas creates it and attaches this
 * activity as its view. configViews wires the back icon and the submit button. The presenter
 * reports back through postSetPayPassWordSuccess, which shows a toast and closes the screen, or
 * through postSetPayPassWordFail, which shows the given error text; goLogin sends the user to the
 * login screen.
 */
package com.velmevan.jiongjia.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.SetPayPassWordContract;
import com.velmevan.jiongjia.presenter.mine.SetPayPassWordPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

/**
 * 设置支付密码: the new 6-digit pay password entered twice, sent without a code (the SMS step, where
 * there is one, came before this screen).
 */
public class SetPayPassActivity extends BaseActivity implements SetPayPassWordContract.View {

    private EditText mEdPass;
    private EditText mEdPassAgain;
    private SetPayPassWordPersenter mPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText("设置支付密码");
        mPersenter = new SetPayPassWordPersenter();
        // Attaching is what lets the presenter call the View callbacks further down in this class.
        mPersenter.attachView(this);
    }

    @Override
    public void configViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        mEdPass = findViewById(R.id.ed_pass);
        mEdPassAgain = findViewById(R.id.ed_pass_again);
        Button btnSumbit = findViewById(R.id.btn_sumbit);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure. For example, "12345" fails the length
     * check, and "123456" against "123457" fails the match check. Only a matching pair is sent,
     * and only while the network is available.
     */
    private void sumbit() {
        String pass = mEdPass.getText().toString().trim();
        String passAgain = mEdPassAgain.getText().toString().trim();
        // The text is trimmed before the length test, so leading or trailing spaces do not count
        // toward the six.
        if (pass.length() != 6) {
            ToastUtils.showToast(mContext, "请输入6位数字支付密码");
        } else if (!pass.equals(passAgain)) {
            ToastUtils.showToast(mContext, "两次输入的密码不一致");
        } else if (NetworkUtils.isAvailable(mContext)) {
            mPersenter.postSetPayPassWord(pass, "");
        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
        }
    }

    @Override
    public void postSetPayPassWordSuccess() {
        ToastUtils.showToast(mContext, "设置成功");
        // Closing on success returns to the previous screen, while a failure leaves the entries in
        // place for another try.
        finish();
    }

    @Override
    public void postSetPayPassWordFail(String err) {
        ToastUtils.showToast(mContext, err);
    }

    /**
     * These contract callbacks do nothing here; a failed request is shown only through
     * postSetPayPassWordFail.
     */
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
}

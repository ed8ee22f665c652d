/*
 * Connects LoginActivity's views to its fields and routes clicks on six views to onViewClicked,
 * using ButterKnife helpers. The constructor looks each view up by id under the given root and
 * fails with the description string when a view is missing or has the wrong type. The clickable
 * views are kept in fields so that unbind can remove their listeners. unbind also clears the
 * activity's fields and may run only once.
 */
package com.velmevan.jiongjia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * References to the six clickable views, held only so unbind can detach their listeners.
     */
    private View ivBackView;
    private View tvGetcodeView;
    private View btnLoginView;
    private View wechatTvView;
    private View tvAgreementView;
    private View tvAgreement2View;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the error raised when the view is missing, naming both
        // the field and the method that need it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are found and cast in one step.
        target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
        target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
        target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
        target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
        target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
        tvGetcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClicked'");
        target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
        wechatTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_agreement2 has a click binding but no field, so it is found without a cast and unbind
        // has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
        tvAgreement2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from referencing its views after unbind; any
        // later access to them from the activity gets null.
        target.mIvBack = null;
        target.mTvToobarTitle = null;
        target.mTvToobarRight = null;
        target.mRlToobar = null;
        target.mIvUser = null;
        target.mEdPhone = null;
        target.mEdPassword = null;
        target.mTvGetcode = null;
        target.mBtnLogin = null;
        target.mWechatTv = null;
        target.mTvAgreement = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGetcodeView.setOnClickListener(null);
        tvGetcodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        wechatTvView.setOnClickListener(null);
        wechatTvView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvAgreement2View.setOnClickListener(null);
        tvAgreement2View = null;
    }
}

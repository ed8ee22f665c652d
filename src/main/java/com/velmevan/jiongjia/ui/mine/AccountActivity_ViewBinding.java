/*
 * Connects AccountActivity's annotated fields and click handler to its layout. The one-argument
 * constructor binds against the window's decor view; the two-argument one looks up each id inside
 * source and casts it to the field's type, throwing if a required view is absent. The back arrow,
 * password row and account row get debouncing listeners that forward to onViewClicked. Those views
 * are kept so unbind can detach them. unbind may run only once: it clears the target reference,
 * nulls every bound field and removes the three listeners.
 */
package com.velmevan.jiongjia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmevan.jiongjia.R;

public class AccountActivity_ViewBinding implements Unbinder {
	private AccountActivity target;

	/**
	 * Held only so unbind can remove the click listeners these views were given.
	 */
	private View ivBackView;
	private View relatPasswordView;
	private View relatAccountView;

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AccountActivity_ViewBinding(final AccountActivity target, View source) {
		this.target = target;

		View view;
		// The description names both the field and the method, so a missing-view error identifies
		// every binding that depends on this id.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		ivBackView = view;
		// DebouncingOnClickListener ignores further clicks until the pending one has been handled
		// on the main thread, so a rapid double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without click bindings are found and cast in one step, with no reference kept.
		target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toobar_title, "field 'mTvToobarTitle'", TextView.class);
		target.mIvToobarRight = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'mIvToobarRight'", ImageView.class);
		target.mTvToobarRight = Utils.findRequiredViewAsType(source, R.id.tv_toobar_right, "field 'mTvToobarRight'", TextView.class);
		target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.relat_password, "field 'mRelatPassword' and method 'onViewClicked'");
		target.mRelatPassword = Utils.castView(view, R.id.relat_password, "field 'mRelatPassword'", RelativeLayout.class);
		relatPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
		view = Utils.findRequiredView(source, R.id.relat_account, "field 'mRelatAccount' and method 'onViewClicked'");
		target.mRelatAccount = Utils.castView(view, R.id.relat_account, "field 'mRelatAccount'", RelativeLayout.class);
		relatAccountView = view;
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
		AccountActivity target = this.target;
		// target doubles as the bound flag: a second unbind finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvBack = null;
		target.mTvToobarTitle = null;
		target.mIvToobarRight = null;
		target.mTvToobarRight = null;
		target.mRlToobar = null;
		target.mRelatPassword = null;
		target.mTvPassword = null;
		target.mRelatAccount = null;

		// Removing the listeners drops the anonymous classes' references to the activity, so the
		// views no longer reach it after unbinding.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		relatPasswordView.setOnClickListener(null);
		relatPasswordView = null;
		relatAccountView.setOnClickListener(null);
		relatAccountView = null;
	}
}

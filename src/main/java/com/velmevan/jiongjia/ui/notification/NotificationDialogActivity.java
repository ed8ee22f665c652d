/*
 * Shows a pushed message's title and text in a dialog-styled activity, which MyUmengMessageHandler
 * starts with the bean extra, and on confirmation opens the screen chosen by the message's extra
 * type. initDatas reads the bean and fills the texts, and onViewClicked handles the three
 * clickable views. Background and cancel only close it. Confirm maps types 1 to 8 onto fixed
 * activities and any other type onto SplashActivity, finishing after a successful start. Types 1,
 * 5, 6, 7 and 8 also need a stored token, and without one confirm does nothing.
 */
package com.velmevan.jiongjia.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.SplashActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.MemberActivity;
import com.velmevan.jiongjia.ui.home.NewProductsActivity;
import com.velmevan.jiongjia.ui.home.PracticeActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.ui.mine.MessageActivity;
import com.velmevan.jiongjia.ui.mine.NewsActivity;
import com.velmevan.jiongjia.ui.mine.OrderDetailActivity;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

public class NotificationDialogActivity extends BaseActivity {
    @BindView(R.id.common_dialog_title_text)
    TextView commonDialogTitleText;
    @BindView(R.id.common_dialog_content_text)
    TextView commonDialogContentText;
    @BindView(R.id.common_dialog_cancel_btn)
    TextView commonDialogCancelBtn;
    @BindView(R.id.common_dialog_btn_middle_divider)
    View commonDialogBtnMiddleDivider;
    @BindView(R.id.common_dialog_ok_btn)
    TextView commonDialogOkBtn;
    /**
     * Set from the intent in initDatas; the confirm branch reads its extra to choose a target.
     */
    private NotificationBean notificationBean;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so this call
        // depends on getLayoutId running before that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_notification;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Destroys any existing bar setup for this activity before rebuilding it with the status
        // bar color.
        ImmersionBar.with(this).destroy();
        ImmersionBar.with(this)
                .statusBarColor(R.color.FF4D333)
                .init();
        // The bean extra and its body must be present; the title and text views are filled from
        // the body.
        notificationBean = (NotificationBean) getIntent().getSerializableExtra("bean");
        commonDialogTitleText.setText(notificationBean.getBody().getTitle());
        commonDialogContentText.setText(notificationBean.getBody().getText());
        commonDialogOkBtn.setText("确认");
        commonDialogCancelBtn.setText("取消");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(Activity) binds the fields and click handlers starting from the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.view_bg_notification,R.id.common_dialog_cancel_btn, R.id.common_dialog_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The background view and cancel both just finish.
            case R.id.view_bg_notification:
                finish();
                break;
            case R.id.common_dialog_cancel_btn:
                finish();
                break;
            case R.id.common_dialog_ok_btn:
                // A missing extra or type finishes the activity; with a type but no network it
                // shows a toast and stays open.
                if (notificationBean.getExtra()!=null){
                    String type=notificationBean.getExtra().getType();
                    if (type!=null){
                        if (NetworkUtils.isAvailable(NotificationDialogActivity.this)) {
                            String id=notificationBean.getExtra().getId();
                            // The empty string is the default when no token is stored; types 1, 5,
                            // 6, 7 and 8 do nothing while it is empty, leaving the dialog open.
                            String token=((String) SPUtils.get(NotificationDialogActivity.this, "token", ""));
                            LogUtils.d("------type="+type+"------id=---"+id);
                            // Type 1 passes the extra id as "id" to GoodsDetailsActivity, and type
                            // 7 passes it as "order" to OrderDetailActivity; the other types send
                            // no extra.
                            if (type.equals("1")){
                                if (!token.equals("")){
                                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                    intent.putExtra("id",id);
                                    // The network is checked again after the outer check, so a
                                    // drop between the two shows the no_net toast instead of
                                    // starting.
                                    if (NetworkUtils.isAvailable(mContext)) {
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else{
                                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                    }
                                }
                            }else if (type.equals("2")){
                                // Types 2, 3 and 4 open their screens without checking the token.
                                Intent intent = new Intent(mContext, NewProductsActivity.class);
                                if (NetworkUtils.isAvailable(mContext)) {
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else{
                                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                }
                            }else if (type.equals("3")) {
                                Intent intent = new Intent(mContext, MemberActivity.class);
                                if (NetworkUtils.isAvailable(mContext)) {
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else{
                                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                }
                            }else if (type.equals("4")) {
                                Intent intent = new Intent(mContext, PracticeActivity.class);
                                if (NetworkUtils.isAvailable(mContext)) {
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else{
                                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                }
                            }else if (type.equals("5")) {
                                if (!token.equals("")){
                                    Intent intent = new Intent(mContext, NewsActivity.class);
                                    if (NetworkUtils.isAvailable(mContext)) {
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else{
                                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                    }
                                }
                            }else if (type.equals("6")) {
                                if (!token.equals("")){
                                    Intent intent = new Intent(mContext, MessageActivity.class);
                                    if (NetworkUtils.isAvailable(mContext)) {
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else{
                                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                    }
                                }
                            } else if (type.equals("7")) {
                                if (!token.equals("")){
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("order",id);
                                    if (NetworkUtils.isAvailable(mContext)) {
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else{
                                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                    }
                                }
                            }  else if (type.equals("8")) {
                                if (!token.equals("")){
                                    Intent intent = new Intent(mContext, CouponActivity.class);
                                    if (NetworkUtils.isAvailable(mContext)) {
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else{
                                        ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                    }
                                }
                            }else {
                                // Any type outside "1" to "8", for example "9", opens
                                // SplashActivity.
                                Intent intent = new Intent(mContext, SplashActivity.class);
                                if (NetworkUtils.isAvailable(mContext)) {
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else{
                                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.no_net));
                                }
                            }
                        } else{
                            // This outer no-network case uses the short toast, while the inner
                            // checks use showToast.
                            ToastUtils.showShortToast(NotificationDialogActivity.this, getResources().getString(R.string.no_net));
                        }
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }
                break;
        }
    }
}

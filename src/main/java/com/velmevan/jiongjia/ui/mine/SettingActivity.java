/*
 * Settings screen that shows the app version and cache size, and sends each row tap to another
 * screen, a confirmation dialog or a server request. Two presenters are attached in initDatas. The
 * logout presenter is called from the logout dialog and answers through postLoginOutSuccess or
 * postLoginOutFail. The splash presenter is asked for a market list, and its reply opens a list
 * dialog in CommentApp, where picking an entry opens a store page or a notice dialog. The stored
 * "token" preference is shared state: an empty value means logged out, hides the logout row, and
 * is what a successful logout writes back.
 */
package com.velmevan.jiongjia.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.main.SplashContract;
import com.velmevan.jiongjia.contract.mine.LoginOutContract;
import com.velmevan.jiongjia.presenter.main.SplashPersenter;
import com.velmevan.jiongjia.presenter.mine.LoginOutPersenter;
import com.velmevan.jiongjia.ui.login.H5Activity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.DataCleanUtil;
import com.velmevan.library.bean.main.Splash;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.GlideRoundTransform;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

/**
 * Acts as the view for both presenters, so it must implement every callback of both contracts,
 * including those this screen never triggers.
 */
public class SettingActivity extends BaseActivity implements LoginOutContract.View, SplashContract.View {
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
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.ll_opinion)
    LinearLayout mLlOpinion;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.ll_privacy)
    LinearLayout mLlPrivacy;
    @BindView(R.id.ll_cache)
    LinearLayout mLlCache;
    @BindView(R.id.tv_out_login)
    TextView mTvOutLogin;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Created and attached in initDatas; onViewClicked and the logout dialog call into it, so it
     * must exist before any click is handled.
     */
    private LoginOutPersenter mLoginOutPersenter;
    private SplashPersenter splashPersenter;
    /**
     * Kept as a field because the cancel button and item listeners created inside CommentApp
     * dismiss it after show() has run.
     */
    private Dialog mNavigationDialog;

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("设置");
        mLoginOutPersenter = new LoginOutPersenter();
        // attachView registers this activity as the target of the presenter's success and fail
        // callbacks below.
        mLoginOutPersenter.attachView(this);
        splashPersenter = new SplashPersenter();
        splashPersenter.attachView(this);
    }

    @Override
    public void configViews() {
        // "" is both the default read here and the value postLoginOutSuccess writes, so a
        // never-set token and a logged-out token are treated alike.
        String accessToken = (String) SPUtils.get(mContext, "token", "");
        if (accessToken.equals("")) {
            mTvOutLogin.setVisibility(View.GONE);
        }
        // Both steps catch their own exceptions, so a failure in one leaves the other to run and
        // only that label unfilled.
        initCacheData();
        getVersion();
    }

    private void initCacheData() {
        // getTotalCacheSize returns the display text directly; on an exception the label keeps
        // whatever text it had.
        try {
            mTvClear.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            // Flag 0 asks for no extra package details; only versionName is read, e.g. "1.2.0"
            // becomes "v1.2.0".
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),
                    0);
            String version = info.versionName;
            mTvVersionCode.setText("v" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ClearCache() {
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(this, 302);
        dialogByType.setTitleText("提示");
        dialogByType.setContentText("是否清空缓存？");
        dialogByType.setCancelBtn("取消", null);
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs first, then initCacheData recomputes the size so the label shows
                // the emptied cache before the dialog closes.
                DataCleanUtil.clearAllCache(SettingActivity.this);
                initCacheData();
                dialogByType.dismiss();
            }
        });
        dialogByType.show();
    }

    private void OutLogin() {
        final ICommonDialog outLoginDialog = CommonDialogFactory.createDialogByType(this, 302);
        outLoginDialog.setTitleText("提示");
        outLoginDialog.setContentText("确定退出登录？");
        outLoginDialog.setCancelBtn("取消", null);
        outLoginDialog.setOkBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed at once without waiting; the outcome arrives later
                // through postLoginOutSuccess or postLoginOutFail.
                mLoginOutPersenter.postLoginOut();
                outLoginDialog.dismiss();
            }
        });
        outLoginDialog.show();
    }

    /**
     * Builds a new dialog on each call from the market list sent to postQueryMarketListSuccess and
     * stores it in mNavigationDialog.
     */
    private void CommentApp(final List<Splash> splashList) {
        View navgationView = getLayoutInflater().inflate(R.layout.layout_comm_app_dialog, null);
        Button mBtnCancleOff;
        ListView mLvNavigation;
        CommonAdapter<Splash> mCommonAdapter;
        mBtnCancleOff = (Button) navgationView.findViewById(R.id.btn_cancle);
        mLvNavigation = (ListView) navgationView.findViewById(R.id.lv_app_comm);
        mCommonAdapter = new CommonAdapter<Splash>(mContext, R.layout.layout_comm_app_dialog_item) {
            @Override
            public void convert(ViewHolder holder, Splash splash, int position) {
                // Each row shows the entry's image from getUrl, center-cropped and rounded, with
                // the same placeholder and error icon, plus its name.
                super.convert(holder, splash, position);
                ImageView navigationIcon = (ImageView) holder.getConvertView().findViewById(R.id.iv_app_comm);
                Glide.with(mContext).load(splash.getUrl())
                        .bitmapTransform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                        .error(R.mipmap.mr_gwctb)
                        .placeholder(R.mipmap.mr_gwctb)
                        .into(navigationIcon);
                holder.setText(R.id.tv_navigation_app_comm, splash.getName());
            }
        };
        mLvNavigation.setAdapter(mCommonAdapter);
        // Rows come only from splashList; the item click listener indexes the same list by
        // position, so both stay in the same order.
        mCommonAdapter.setData(splashList);
        mNavigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        mNavigationDialog.setContentView(navgationView, new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        Window w = mNavigationDialog.getWindow();
        w.setWindowAnimations(R.style.main_menu_animstyle);
        // The window is set to x 0, y equal to the display height in pixels, full width and
        // wrapped height; onWindowAttributesChanged applies these values.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeHeight = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = cMakeHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mNavigationDialog.onWindowAttributesChanged(lp);
        mNavigationDialog.setCanceledOnTouchOutside(true);
        mNavigationDialog.show();
        mBtnCancleOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDialog.dismiss();
            }
        });
        mLvNavigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When BaseUtils.isAvilible returns false for the entry's package name, only a
                // notice naming the entry is shown; otherwise that package is passed as the store
                // to open.
                if (!BaseUtils.isAvilible(mContext, splashList.get(position).getPackageName())) {
                    showUninstallDialog(splashList.get(position).getName());
                } else {
                    launchAppDetail("com.velmevan.jiongjia", splashList.get(position).getPackageName());
                }
                // The picker closes after either branch.
                mNavigationDialog.dismiss();
            }
        });
    }

    /**
     * 打开目标应用市场并搜索目标包
     *
     * @param appPkg    本应用的包名
     * @param marketPkg 目标商店的包名，如果为null或""则由系统弹出商店列表供用户选择
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty appPkg makes the method return before any intent is built.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the store open as its own task; startActivity throws
            // ActivityNotFoundException when no app handles the URI, which the catch turns into a
            // logged trace.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUninstallDialog(String appName) {
        // A notice with only an OK button, which can also be closed by touching outside it.
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(this, 4);
        dialogByType.setTitleText("您未安装“" + appName + "”应用程序");
        dialogByType.setOkBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogByType.dismiss();
            }
        });
        dialogByType.setCanceledOnTouchOutside(true);
        dialogByType.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * Back finishes the screen; account, opinion, agreement and privacy launch a screen only when
     * the network is available and toast otherwise; comment sends a server request; cache and
     * logout first ask for confirmation.
     */
    @OnClick({R.id.iv_back, R.id.ll_account, R.id.ll_opinion, R.id.ll_comment, R.id.ll_agreement, R.id.ll_privacy, R.id.ll_cache, R.id.tv_out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_account:
                Intent intentAccount = new Intent(mContext, AccountActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intentAccount);
                } else ToastUtils.showToast(mContext, this.getResources().getString(R.string.no_net));
                break;
            case R.id.ll_opinion:
                Intent intentOpinion = new Intent(mContext, OpinionActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intentOpinion);
                } else ToastUtils.showToast(mContext, this.getResources().getString(R.string.no_net));
                break;
            case R.id.ll_comment:
                // No dialog opens here; the picker appears only if postQueryMarketListSuccess
                // arrives.
                splashPersenter.postQueryMarketList();
                break;
            case R.id.ll_agreement:
                // H5Activity receives the page address under "targetUrl" and its heading under
                // "title".
                Intent intenta = new Intent(mContext, H5Activity.class);
                intenta.putExtra("targetUrl", "http://app.example/sunk/uagreement.html");
                intenta.putExtra("title", "用户协议");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intenta);
                } else ToastUtils.showToast(mContext, this.getResources().getString(R.string.no_net));
                break;
            case R.id.ll_privacy:
                Intent intentP = new Intent(mContext, H5Activity.class);
                intentP.putExtra("targetUrl", "http://app.example/sunk/suagreement.html");
                intentP.putExtra("title", "隐私策略");
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intentP);
                } else ToastUtils.showToast(mContext, this.getResources().getString(R.string.no_net));
                break;
            case R.id.ll_cache:
                ClearCache();
                break;
            case R.id.tv_out_login:
                OutLogin();
                break;
        }
    }

    @Override
    public void goLogin() {
        // Callback of the logout contract; the move to the login screen is done by
        // BaseUtils.goLoginIntent.
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void postLoginOutSuccess() {
        // Writing "" restores the logged-out state that configViews checks, before the screen
        // closes.
        SPUtils.put(this, "token", "");
        ToastUtils.showToast(mContext, "退出登录成功");
        finish();
    }

    @Override
    public void postLoginOutFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * These contract callbacks are required by the interfaces, but this class only asks the splash
     * presenter for the market list, so the startup and guide replies do nothing.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void postQuerySysStartupSuccess(Splash splash) {

    }

    @Override
    public void postQuerySysStartupFail(String msg) {

    }

    @Override
    public void postQuerySysGuideListSuccess(List<Splash> splashList) {

    }

    @Override
    public void postQuerySysGuideListFail(String msg) {

    }

    @Override
    public void postQueryMarketListSuccess(List<Splash> splashList) {
        // A reply that comes after the screen has closed has no window to show the dialog in.
        if (!isFinishing()) {
            CommentApp(splashList);
        }
    }

    @Override
    public void postQueryMarketListFail(String msg) {
        // The message comes straight from the presenter and is shown as is; no dialog opens.
        ToastUtils.showToast(mContext, msg);
    }
}

/*
 * Checks the server for a newer app version and, when there is one, shows an update dialog that
 * downloads the package on click. onCheckUp sends the query through HttpMethods, wrapped in a
 * ProgressSubscriber. Its listener compares the returned version number with the installed one
 * through BaseUtils, and only then builds an UpdateManager and an UpdateFragment. The held
 * Activity is the context for the request, the version lookup, the download and the dialog.
 * sendRequest, crateUIData and createCustomNotification form a separate path that hands the
 * download to AllenVersionChecker with a titled dialog and a notification.
 */
package com.velmevan.jiongjia.utils;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.ui.activity.dialog.UpdateFragment;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.VersionInfoBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.ToastUtils;

public class CheckUpDateUtil {
    public CheckUpDateUtil(Activity mContext) {
        this.mContext = mContext;
    }

    private Activity mContext;

    /**
     * The dialog appears only when the reply code is 0 and the server version number is strictly
     * greater than the local one. Equal versions, other codes and failures show nothing, and
     * failures are only logged. The given manager must still be able to host a fragment when the
     * reply arrives.
     */
    public void onCheckUp(FragmentManager manager) {
        ISubscriberOnNextListener<HttpResult<VersionInfoBean>> listener = new ISubscriberOnNextListener<HttpResult<VersionInfoBean>>() {
            @Override
            public void onNext(HttpResult<VersionInfoBean> versionInfoBeanHttpResult) {
                if (versionInfoBeanHttpResult.getCode() == 0) {
                    if (versionInfoBeanHttpResult.getData().getVersionNumber() > BaseUtils.getLocalVersion(mContext)) {
                        // Built before the dialog so that the click listener downloads from the
                        // URL in this reply.
                        UpdateManager updateManager = new UpdateManager(mContext, versionInfoBeanHttpResult.getData().getUrl());
                        UpdateFragment.newInstance(versionInfoBeanHttpResult.getData().getUpdateContent(), versionInfoBeanHttpResult.getData().getForceUpdate(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateManager.downloadApk(mContext, new UpdateManager.OnUpdateManager() {
                                    @Override
                                    public void loading(int count, int current) {
                                        // Integer percentage: count 2000 and current 500 give 500
                                        // * 100 / 2000 = 25.
                                        Log.e("sssssssssssssssss", current * 100 / count + "%");
                                    }
                                });
                            }
                        }).show(manager, "更新");
                    }
                }

            }

            @Override
            public void onError(String message) {
                LogUtils.d(message + "----------------");
            }
        };
        // The trailing 2 is passed unchanged as the argument of the version query.
        HttpMethods.getInstance(mContext).postQueryVersion(new ProgressSubscriber<HttpResult<VersionInfoBean>>(listener, mContext, true), 2);
    }

    /*
     * 开启更新
     * */
    private void sendRequest(VersionInfoBean data) {
        DownloadBuilder downloadOnly = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(data));

        /*
         * 强制更新
         * */
        if (data.getForceUpdate() != 0) {
            // A non-zero force flag registers forceUpdate, which finishes the host activity from
            // the library's force-update callback.
            downloadOnly.setForceUpdateListener(() -> forceUpdate());
        }
        downloadOnly.setShowNotification(true);
        downloadOnly.setNotificationBuilder(createCustomNotification());
        downloadOnly.setShowDownloadingDialog(true);
        downloadOnly.setShowDownloadFailDialog(false);
        downloadOnly.setOnCancelListener(() -> {
            ToastUtils.showToast(mContext, "更新取消");
        });

        // Every option is set before executeMission, which starts the download with the settings
        // built above.
        downloadOnly.executeMission(mContext);
    }

    /*
     * 强制更新
     * */
    private void forceUpdate() {
        mContext.finish();
    }


    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.logo)
                .setTicker("囧家家")
                .setContentTitle("版本更新")
                .setContentText(mContext.getString(R.string.custom_content_text));
    }

    /*
     * 更新UI界面
     * */
    private UIData crateUIData(VersionInfoBean data) {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setDownloadUrl(data.getUrl());
        uiData.setContent(data.getUpdateContent());
        return uiData;
    }
}

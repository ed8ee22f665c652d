/*
 * A dialog fragment that shares a web link, built from the userno argument, to SHARE_MEDIA.WEIXIN
 * or SHARE_MEDIA.WEIXIN_CIRCLE through Umeng's ShareAction. Callers go through show(), which
 * stores the click listener in a static field before the fragment is created, and each new
 * instance copies that listener into shareListener. The Umeng callback dismisses the dialog on
 * start, error and cancel. On a successful result it first runs the caller's listener, then
 * reports the invitation through HttpMethods and dismisses when that call answers. onResume sizes
 * the dialog window from two dimension resources.
 */
package com.velmevan.jiongjia.ui.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseDialogFragment;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.http.HttpMethods;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharFragment extends BaseDialogFragment {

    private String title = "标题";
    private String content = "内容";
    private String url;
    /**
     * Static so that show() can hand the listener over before the fragment exists; every instance
     * shares it, so a later show() replaces it.
     */
    private static View.OnClickListener onClickListener;
    /**
     * Copied from the static field when the instance is constructed, so the static must already be
     * set by then or this stays null.
     */
    private View.OnClickListener shareListener = onClickListener;

    /**
     * One listener serves both share targets; every path except goLogin ends in dismiss().
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dismiss();

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Passes null as the view, so the caller's listener must not depend on its argument.
            shareListener.onClick(null);
            // Reports the share to the server; success and error both dismiss, while goLogin
            // leaves the dialog as it is.
            HttpMethods.getInstance(getActivity()).invitationCount(new OnListBanlanceOrderCallBack() {
                @Override
                public void onSuccess(Object value) {
                    dismiss();
                }

                @Override
                public void error(String msg) {
                    dismiss();
                }

                @Override
                public void goLogin() {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
        }
    };

    @Override
    public int setLayout() {
        return R.layout.fragment_shar;
    }

    @Override
    public boolean setBottom() {
        return false;
    }

    @Override
    public void onViewCreat(View view) {
        ButterKnife.bind(this, view);
    }


    @OnClick({R.id.btn_wchat, R.id.btn_wchat_quan})
    public void onViewClicked(View view) {
        // Rebuilt on every click from the userno argument, so the fragment must be created through
        // newInstance, since getArguments() is null for a fragment given no arguments.
        url = "http://203.0.113.10/sunk/web/h5/index.html#/?uid=" + getArguments().getString("userno");
        // The same UMWeb with title, thumbnail and description serves both buttons; only the
        // platform differs in the switch below.
        Bitmap image1 = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        UMImage thumb = new UMImage(getActivity(), image1);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述

        switch (view.getId()) {
            case R.id.btn_wchat:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web).setCallback(umShareListener)
                        .share();
                break;
            case R.id.btn_wchat_quan:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(umShareListener)
                        .share();
                break;
        }
    }

    /**
     * 创建分享对话框
     */
    private static SharFragment newInstance(String userno) {
        Bundle bundle = new Bundle();
        bundle.putString("userno", userno);
        SharFragment sharFragment = new SharFragment();
        sharFragment.setArguments(bundle);
        return sharFragment;
    }

    /**
     * Sets the static listener before calling newInstance, because the new instance reads it in
     * its field initializer.
     */
    public static void show(String userno, FragmentManager fm, View.OnClickListener onclickListener) {
        SharFragment.onClickListener = onclickListener;
        newInstance(userno).show(fm, "分享");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it is still this instance's listener and the activity is not
        // being recreated, so a newer show() or a rotation keeps its listener.
        if (onClickListener == shareListener && !getActivity().isChangingConfigurations()) {
            onClickListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the activity finishes; the int casts truncate the dimensions, so 250.7 px
        // becomes 250.
        if (!getActivity().isFinishing()) {
            float width = getResources().getDimension(R.dimen.x250);
            float height = getResources().getDimension(R.dimen.y300);
            getDialog().getWindow().setLayout((int) width, (int) height);
        }
    }
}

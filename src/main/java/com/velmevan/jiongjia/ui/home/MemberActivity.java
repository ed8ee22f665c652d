/*
 * Shows a single member image fetched through MemberCodePersenter. initDatas sets the toolbar
 * title, attaches a new presenter to this view and starts the query. The presenter answers through
 * postQuerySysMemberSuccess, postQuerySysMemberFail or goLogin, and the back arrow closes the
 * screen.
 */
package com.velmevan.jiongjia.ui.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.MemberCodeContract;
import com.velmevan.jiongjia.presenter.home.MemberCodePersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.home.QuerySysMember;
import com.velmevan.library.utils.ToastUtils;

public class MemberActivity extends BaseActivity implements MemberCodeContract.View {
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
    @BindView(R.id.img_member)
    ImageView mImgMember;
    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }
    @Override
    public void initDatas() {
        mTvToobarTitle.setText("会员预告");

        MemberCodePersenter persenter=new MemberCodePersenter();
        // The view is attached before the request is sent so the presenter's callbacks can reach
        // this activity.
        persenter.attachView(this);
        persenter.postQuerySysMember();
    }

    @Override
    public void configViews() {

    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void complete() {

    }


    @Override
    public void postQuerySysMemberSuccess(QuerySysMember meber) {
        // An empty URL skips loading, leaving the image view as the layout sets it.
        if(!meber.getUrl().equals("")){

            // The same drawable serves as the placeholder while loading and as the fallback on
            // failure; the picture is center-cropped to fill the view.
            Glide.with(mContext).load( meber.getUrl())
                    .bitmapTransform(new CenterCrop(mContext))
                    .error(R.mipmap.mr_spxqfm)
                    .placeholder(R.mipmap.mr_spxqfm)
                    .into(mImgMember);
        }

    }

    @Override
    public void postQuerySysMemberFail(String msg) {
        // The presenter's failure message is shown in a toast without change.
        ToastUtils.showToast(mContext,msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }
}

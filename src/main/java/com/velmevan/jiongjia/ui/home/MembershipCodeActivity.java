/*
 * Shows a member's barcode, QR code, round avatar, phone number and type text. initDatas styles
 * the status bar, sets the title and asks MembershipCodePersenter for the member record. onResume
 * asks again, and each successful reply redraws every one of these views from that record. A
 * failed reply shows a toast, and a login redirect happens only when a token is stored.
 */
package com.velmevan.jiongjia.ui.home;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.MembershipCodeContract;
import com.velmevan.jiongjia.presenter.home.MembershipCodePersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.ZXingUtils;
import com.velmevan.library.bean.home.Meber;
import com.velmevan.library.utils.GlideCircleTransform;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

public class MembershipCodeActivity extends BaseActivity implements MembershipCodeContract.View {
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_user_member)
    ImageView mIvUserMember;
    @BindView(R.id.tv_phone_member)
    TextView mTvPhoneMember;
    @BindView(R.id.tv_member_lable)
    TextView mTvMemberLable;
    @BindView(R.id.iv_barcode_member)
    ImageView mIvBarcodeMember;
    @BindView(R.id.iv_qrcode_member)
    ImageView mIvQrcodeMember;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    /**
     * Created and attached in initDatas and reused by onResume for every later request.
     */
    private MembershipCodePersenter mPersenter;
    /**
     * Holds the bar configured in initDatas for this screen.
     */
    private ImmersionBar mImmersionBar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_code;
    }
    @Override
    public void initDatas() {
        // Any existing ImmersionBar for this activity is destroyed before a new one is built, so
        // the new settings do not stack on old state; statusBarDarkFont(false) asks for light
        // status bar icons.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        mTvToobarTitle.setText("会员码");
        mPersenter = new MembershipCodePersenter();
        mPersenter.attachView(this);
        mPersenter.postUserNo();
    }

    @Override
    public void configViews() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
       // Refreshes the codes each time the screen comes back to the front. It depends on initDatas
       // having set mPersenter before onResume runs; otherwise this call hits a null field.
       mPersenter.postUserNo();
    }

    @Override
    public void postUserNoSuccess(Meber meber) {
        // The barcode and the QR code are built from the same userNo, so the two codes always
        // carry the same value.
        Bitmap bitmap = ZXingUtils.creatBarcode(this,meber.getUserNo(), 320, 110,false);
        mIvBarcodeMember.setImageBitmap(bitmap);

        Bitmap qrcodeBitmap = ZXingUtils.createQRImage(meber.getUserNo(), 200, 200);
        mIvQrcodeMember.setImageBitmap(qrcodeBitmap);

        // The avatar is center-cropped and then cut to a circle, with one default image used for
        // both loading and failure.
        Glide.with(mContext).load(meber.getHeadImgUrl())
                .placeholder(R.mipmap.mr_zrzxtx)
                .bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                .error(R.mipmap.mr_zrzxtx).into(mIvUserMember);
        mTvPhoneMember.setText(meber.getMobile());
        mTvMemberLable.setText(meber.getTypeStr());
    }

    @Override
    public void postUserNoFail(String msg) {
        ToastUtils.showToast(mContext,msg);
    }

    /**
     * The token is read with an empty-string default, so a missing key behaves like an empty token
     * and no redirect happens.
     */
    @Override
    public void goLogin() {
       // Only redirects to login when a token is stored
       if(!((String)SPUtils.get(mContext,"token","")).equals("")){
           BaseUtils.goLoginIntent(mContext);
       }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void complete() {

    }
}

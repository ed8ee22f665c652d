/*
 * Lists the coupons that can be used. initDatas sets the title, reads a coupon list and a type
 * from the launching Intent, and hosts one CouponFragment built from them in frag_coupon. The back
 * arrow closes the screen.
 */
package com.velmevan.jiongjia.ui.shopcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.mine.fragment.CouponFragment;
import com.velmevan.library.bean.mine.Coupon;

import java.util.List;

public class AvailableCouponActivity extends BaseActivity {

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
    private String type;

    private List<Coupon> couponDTOList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_available_coupon;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("可用优惠劵");

        // If the extras are missing, both values stay null and reach the fragment as null.
        if(getIntent()!=null){
            // This cast is unchecked, so the caller must put a Serializable List of Coupon under
            // "couponDTOList".
            couponDTOList= (List<Coupon>) getIntent().getSerializableExtra("couponDTOList");
            type=getIntent().getStringExtra("type");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the Activity is recreated, the fragment manager already holds the tagged fragment,
        // so returning here stops a second copy from being added.
        if (fragmentManager.findFragmentByTag("couponFragment") != null) {
            return;
        }
        CouponFragment couponFragment = CouponFragment.newInstance(true, type, couponDTOList);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frag_coupon, couponFragment, "couponFragment");
        transaction.commit();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

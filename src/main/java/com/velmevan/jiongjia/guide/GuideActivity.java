/*
 * Shows a fixed three-image guide in a ViewPager with a row of indicator dots, then opens
 * MainActivity about one second after the last page is selected. onCreate registers the page
 * listener, fills splashList with drawable ids, hands that same list to the inner adapter and
 * builds one dot per entry. onPageSelected then keeps pointList and lastPosition in step with the
 * current page. A SplashPersenter guide request is sent at start, but only its failure callback
 * produces visible output, as a toast.
 */
package com.velmevan.jiongjia.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.contract.main.SplashContract;
import com.velmevan.jiongjia.presenter.main.SplashPersenter;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.library.bean.main.Splash;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements SplashContract.View {

    @BindView(R.id.activity_guide)
    RelativeLayout mActivityGuide;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.line_dots_ll)
    LinearLayout lineDotsLl;
    /**
     * Holds the drawable ids of the pages, one per page; the adapter reads this same list, and the
     * dot count comes from its size.
     */
    private List<Integer> splashList = new ArrayList<>();
    /**
     * 保存指示点ImageView的List
     */
    private List<ImageView> pointList = new ArrayList<>();

    /**
     * 上一次滑到的那个页面
     */
    private int lastPosition;
    /**
     * Kept in a field so that setTime and onDestroy can cancel a running countdown before it
     * launches MainActivity.
     */
    private CountDownTimer timer;

    @BindView(R.id.line_dots)
    LinearLayout lineDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        //取消状态栏
        ImmersionBar.with(this).destroy();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ButterKnife.bind(this);
        SplashPersenter splashPersenter = new SplashPersenter();
        splashPersenter.attachView(this);
        splashPersenter.postQuerySysGuideList();
        // This listener indexes pointList by page position, so dot i must stand for page i;
        // addPoints builds the dots in that order.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // pointList中存储了所有点的ImageView

                //将上一个对应的点设为normal
                pointList.get(lastPosition).setImageResource(R.drawable.dot_normal);
                //当前的点设为focus
                pointList.get(position).setImageResource(R.drawable.dot_focus);
                //保存，便于下一个点被选中时，将它设为noraml
                lastPosition = position;
                // With three pages this fires at position 2; selecting the last page again calls
                // setTime anew, which restarts the countdown.
                if (position == splashList.size() - 1) {//最后一页进行倒计时
                    setTime();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
        splashList.add(R.mipmap.yindaoye1);
        splashList.add(R.mipmap.yindaoye2);
        splashList.add(R.mipmap.yindaoye3);

        // The adapter reads splashList directly for its count and images, so any later change to
        // the list needs another notifyDataSetChanged.
        ImgDetailPagerAdapter adapter = new ImgDetailPagerAdapter(this, splashList);
        vp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs last because it sizes the dots from splashList; on an empty list its
        // pointList.get(0) would throw.
        addPoints();
    }

    /**
     * Clears both pointList and the layout first, so that calling this again still leaves exactly
     * one dot per page, in page order.
     */
    private void addPoints() {
        pointList.clear();
        lineDotsLl.removeAllViews();
        for (int i = 0; i < splashList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.dot_normal);
            // 设置点之间的间距
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(20, 20);
            linearParams.leftMargin = 10;
            // 将点加载到界面上
            lineDotsLl.addView(imageView, linearParams);
            pointList.add(imageView);
        }
        // 将第一个设置为选中
        pointList.get(0).setImageResource(R.drawable.dot_focus);
    }

    /**
     * Replaces any running timer with a 1000 ms countdown whose interval equals its length; onTick
     * is empty, so only onFinish matters, about one second later.
     */
    public void setTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Finishing after the start removes the guide from the back stack, so Back does
                // not return to it.
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    @Override
    public void showError() {

    }

    @Override
    public void postQuerySysGuideListFail(String msg) {
        ToastUtils.showToast(this,msg);
    }

    /**
     * Cancelling the timer here stops onFinish from starting MainActivity after the guide has
     * already closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void postQuerySysStartupSuccess(Splash splash) {

    }

    @Override
    public void postQuerySysStartupFail(String msg) {

    }

    @Override
    public void postQuerySysGuideListSuccess(List<Splash> splashes) {

    }

    @Override
    public void postQueryMarketListSuccess(List<Splash> splashes) {

    }

    @Override
    public void postQueryMarketListFail(String msg) {

    }

    @Override
    public void goLogin() {

    }

    @Override
    public void complete() {
    }


    /**
     * Creates a new ImageView each time the pager asks for a page and removes it again when the
     * page is dropped.
     */
    class ImgDetailPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<Integer> img;

        public ImgDetailPagerAdapter(Context context, List<Integer> img) {
            this.mContext = context;
            this.img = img;
        }

        @Override
        public int getCount() {
            return img.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageView photoView = new ImageView(container.getContext());
            // Loads the drawable id for this position, cropped to fill the page, and shows
            // mr_spxqfm until the image is ready.
            Glide.with(mContext).load(img.get(position)).centerCrop().placeholder(R.mipmap.mr_spxqfm).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

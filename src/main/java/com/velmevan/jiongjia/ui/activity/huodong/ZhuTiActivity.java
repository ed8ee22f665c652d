/*
 * Shows one subject page: it reads an id and an optional title from the launching intent, fetches
 * the subject's sections, and lists them in a vertical list. Two tab lists name the sections: a
 * horizontal strip and a four-column drop-down grid. Both share tablist and the selected index
 * position, so a tap in either scrolls the main list and redraws both highlights, and scrolling
 * the main list moves the selection back. Tab i is mapped to row i + 1 of the main list. All three
 * lists are built only inside the request callback, after the titles are collected, so nothing is
 * wired until data arrives.
 */
package com.velmevan.jiongjia.ui.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.ZhuanTiBean;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuTiActivity extends BaseActivity {

    @BindView(R.id.mTabRecycler)
    RecyclerView mTabRecycler;
    @BindView(R.id.btn_more)
    RelativeLayout btnMore;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.down_Recycler)
    RecyclerView down_Recycler;
    @BindView(R.id.pop_layout)
    LinearLayout pop_layout;
    @BindView(R.id.title)
    TextView tvTitle;
    private BaseRecyclerAdapter<String> tabAdaptrer;
    private BaseRecyclerAdapter<String> downAdapter;
    /**
     * Section titles shown by both tab adapters; the same list instance backs each, so it must be
     * filled before they are built.
     */
    private List<String> tablist = new ArrayList<>();
    private ImmersionBar mImmersionBar;
    /**
     * Index of the selected tab, read by both convert methods to pick the highlighted cell;
     * written by tab taps and by main-list scrolling.
     */
    private int position = 0;
    /**
     * Drop-down entrance animation, loaded in configViews and replayed each time the pop-up opens.
     */
    private Animation show;
    private ZhuTiAdapter adapter;
    /**
     * Set true after a tab tap so the scroll callbacks caused by the jump don't overwrite
     * position; cleared on the next scroll-state change.
     */
    private boolean isClick = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuti;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mImmersionBar != null)
            mImmersionBar.destroy();


    }

    @Override
    public void initDatas() {
        // Any bar state already held for this activity is destroyed before a fresh instance with
        // dark status-bar icons is set up; onDestroy releases that instance.
        ImmersionBar.with(this).destroy();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void configViews() {
        show = AnimationUtils.loadAnimation(ZhuTiActivity.this, R.anim.in_like_drop_down);

        // Starts the request; the lists are set up in its callback, not here.
        initData();

        String title = getIntent().getStringExtra("title");
        // Without a non-empty title extra the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

    }

    private void initDownAdapter() {
        downAdapter = new BaseRecyclerAdapter<String>(this, tablist, R.layout.tab_item_layout_black) {

            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tablayout = holder.getView(R.id.tab_item_text);
                tablayout.setText(item);

                // Holders are reused, so each bind either draws the highlight or resets to a
                // transparent background; otherwise a recycled cell would keep an old highlight.
                if (position == holder.getAdapterPosition()) {
                    tablayout.setBackground(getResources().getDrawable(R.drawable.tab_bgs));
                } else {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
                    tablayout.setBackground(colorDrawable);
                }

            }
        };

        // Four columns in the drop-down grid.
        GridLayoutManager layoutManager = new GridLayoutManager(ZhuTiActivity.this, 4);
        down_Recycler.setLayoutManager(layoutManager);
        down_Recycler.setAdapter(downAdapter);
        SimpleItemAnimator animator2 = (SimpleItemAnimator) down_Recycler.getItemAnimator();
        // Change animations are off so notifyDataSetChanged redraws the highlight without a
        // cross-fade.
        animator2.setSupportsChangeAnimations(false);
        downAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPosition) {
                // Tapping grid cell 2 sets position 2 and puts main-list row 3 at the top with
                // zero offset, redraws both tab lists, then closes the pop-up.
                position = itemPosition;
                isClick = true;
                mRecyclerView.scrollToPosition(position + 1);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                tabAdaptrer.notifyDataSetChanged();
                downAdapter.notifyDataSetChanged();
                pop_layout.setVisibility(View.GONE);

            }
        });
        downAdapter.openLoadAnimation(false);
    }

    /**
     * Builds the vertical list and a scroll listener that keeps the tab selection in step with the
     * first attached row.
     */
    private void initAdapter() {
        adapter = new ZhuTiAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZhuTiActivity.this) {
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        SimpleItemAnimator animator2 = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        animator2.setSupportsChangeAnimations(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isClick = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Row r as the first attached child selects tab r - 1; for example row 4 gives
                // position 3. Row 0 gives -1 and leaves the selection unchanged.
                if (!isClick) {
                    RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                    int firstCompletelyVisibleItemPosition = layoutManager1.getPosition(layoutManager1.getChildAt(0));

                    firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition - 1;

                    if (firstCompletelyVisibleItemPosition != -1) {
                        position = firstCompletelyVisibleItemPosition;
                        // Both tab lists redraw and the strip scrolls to bring the selected tab on
                        // screen.
                        tabAdaptrer.notifyDataSetChanged();
                        downAdapter.notifyDataSetChanged();
                        mTabRecycler.scrollToPosition(position);
                    }
                }

            }

        });


    }


    private void initData() {

        ISubscriberOnNextListener<HttpResult<List<ZhuanTiBean>>> listener = new ISubscriberOnNextListener<HttpResult<List<ZhuanTiBean>>>() {
            @Override
            public void onNext(HttpResult<List<ZhuanTiBean>> result) {
                // Code 0 builds the screen, code 2 closes it and opens login, any other code
                // closes it with the server message; a failed request only shows a toast and
                // leaves the activity open.
                if (result.getCode() == 0) {

                    List<ZhuanTiBean> data = result.getData();

                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Items of type 1 get no tab; every other item adds its title in list
                            // order.
                            if (data.get(i).getType() != 1) {
                                tablist.add(data.get(i).getTitle());
                            }
                        }
                    }

                    // Tab strip, main list and grid are built after tablist is filled and before
                    // the rows are added, so the scroll listener finds both tab adapters set.
                    initTabList();

                    initAdapter();

                    initDownAdapter();

                    adapter.addData(data);

                } else if (result.getCode() == 2) {
                    finish();
                    BaseUtils.goLoginIntent(mContext);
                } else {
                    finish();
                    ToastUtils.showToast(ZhuTiActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(ZhuTiActivity.this, message);
            }
        };

        // The subject id comes from the "id" extra that start puts in the intent.
        HttpMethods.getInstance(this).getSubjectDetail(new ProgressSubscriber(listener, this, true), getIntent().getStringExtra("id"));

    }

    private void initTabList() {
        tabAdaptrer = new BaseRecyclerAdapter<String>(this, tablist, R.layout.tab_item_layouts) {

            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tablayout = holder.getView(R.id.tab_item_text);

                tablayout.setText(item);

                if (position == holder.getAdapterPosition()) {
                    tablayout.setBackground(getResources().getDrawable(R.drawable.tab_bg));
                } else {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
                    tablayout.setBackground(colorDrawable);
                }
            }


            @Override
            public int getItemViewType(int position) {
                return position;
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZhuTiActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecycler.setLayoutManager(linearLayoutManager);
        mTabRecycler.setAdapter(tabAdaptrer);
        SimpleItemAnimator animator2 = (SimpleItemAnimator) mTabRecycler.getItemAnimator();
        animator2.setSupportsChangeAnimations(false);
        tabAdaptrer.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPosition) {
                // Same jump as a grid tap, but the pop-up's visibility is left alone.
                position = itemPosition;
                isClick = true;
                mRecyclerView.scrollToPosition(itemPosition + 1);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(itemPosition + 1, 0);
                downAdapter.notifyDataSetChanged();
                tabAdaptrer.notifyDataSetChanged();


            }
        });
        tabAdaptrer.openLoadAnimation(false);
    }

    @OnClick({R.id.down_view, R.id.btn_more, R.id.btn_more2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // The grid is refreshed before showing so its highlight matches position; it stays
                // null until the data callback has run.
                if (null != downAdapter) {
                    downAdapter.notifyDataSetChanged();
                }

                pop_layout.setVisibility(View.VISIBLE);
                pop_layout.startAnimation(show);
                break;
            // btn_more2 and down_view both just close the pop-up.
            case R.id.btn_more2:

                pop_layout.setVisibility(View.GONE);
                break;
            case R.id.down_view:
                pop_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 开启专题界面
     *
     * @param activity
     * @param id
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ZhuTiActivity.class);
        // The id extra is read by initData to fetch the subject.
        intent.putExtra("id", id);
        activity.startActivity(intent);

    }


    /**
     * 开启专题界面，并显示标题
     *
     * @param activity
     * @param id
     * @param title
     */
    public static void start(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, ZhuTiActivity.class);
        intent.putExtra("id", id);
        // The title is shown by configViews only when not empty.
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }


}

/*
 * Shows a paged list of news items with an unread dot on each row and a toolbar action that marks
 * all of them read. Each request asks the presenter for one page of 10. pageNum is shared between
 * the refresh and load-more listeners, onResume and the result callbacks, and it decides whether a
 * page replaces or extends pageListAll. pageListAll feeds both the adapter and the row-click
 * handler. configViews must run before the first onResume, since onResume uses the presenter that
 * configViews creates.
 */
package com.velmevan.jiongjia.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.NewsContract;
import com.velmevan.jiongjia.presenter.mine.NewsPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.NewsContent;
import com.velmevan.library.bean.mine.NewsDetail;
import com.velmevan.library.bean.mine.NewsPage;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements NewsContract.View {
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
    @BindView(R.id.lv_message)
    ListView mLvMessage;
    /**
     * Created and attached in configViews. The load listeners, onResume and the toolbar action all
     * use it.
     */
    private NewsPersenter mPersenter;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    /**
     * 1-based number of the last page requested. postNewsPageSuccess reads it to tell a first
     * page, which replaces the list, from a later page, which is appended.
     */
    private int pageNum=1;
    private CommonAdapter<NewsPage> lvAdapter;
    /**
     * Items from every page loaded so far. A row position i maps directly to pageListAll.get(i),
     * so this list and the adapter's data must stay the same list.
     */
    private List<NewsPage> pageListAll=new ArrayList<>();

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("囧家动态");
        mTvToobarRight.setText("全部已读");
        lvAdapter = new CommonAdapter<NewsPage>(mContext, R.layout.layout_message) {
            @Override
            public void convert(ViewHolder holder, NewsPage s, int p) {
                super.convert(holder, s, p);
                holder.setText(R.id.tv_title, s.getTitle());
                holder.setText(R.id.tv_content, s.getSynopsis());
                holder.setText(R.id.tv_time, s.getCreateTimeStr());
                View view = holder.getConvertView().findViewById(R.id.view_isRead);
                // The dot is hidden only when isRead equals the string "1", and any other value
                // shows it. INVISIBLE keeps the dot's space, so rows do not shift.
                if (s.getIsRead().equals("1")){
                    view.setVisibility(View.INVISIBLE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        mLvMessage.setAdapter(lvAdapter);
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The id is sent as a string, and NewsDetailActivity parses it back with
                // Long.valueOf.
                intent.putExtra("newId", pageListAll.get(i).getNewsId() + "");
                // Connectivity is checked only at click time. With no network a toast is shown and
                // the detail screen does not open.
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            }
        });
    }

    @Override
    public void configViews() {
        mPersenter=new NewsPersenter();
        mPersenter.attachView(this);
        setFlush();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests page 1 every time the screen returns to the foreground, so more pages may
        // follow.
        pageNum=1;
        mSrflFlushData.resetNoMoreData();
        mPersenter.postNewsPage(pageNum,10);
    }

    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                // Refresh always restarts at page 1, so a non-empty result clears the accumulated
                // list before adding to it.
                mPersenter.postNewsPage(pageNum,10);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request. It is rolled back on a failed
                // result, not on an empty one.
                pageNum++;
                mPersenter.postNewsPage(pageNum,10);
            }
        });
    }
    @Override
    public void complete() {

    }

    @Override
    public void postNewsPageSuccess(List<NewsPage> list) {
        // A non-empty page 1 replaces the list, and later pages are appended. For example, page 1
        // gives 10 items and page 2 gives 10 more, for 20 rows. An empty list keeps the current
        // rows and puts the layout in its no-more-data state, whatever page was asked for.
        if (list.size()>0){
            if (pageNum==1) pageListAll.clear();
            pageListAll.addAll(list);
            lvAdapter.setData(pageListAll);
        }else {
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // Both checks are needed because this one callback serves refresh, load-more, and the
        // reloads from onResume and mark-all-read, which start neither animation.
        if (mSrflFlushData.isLoading())mSrflFlushData.finishLoadMore();
        if (mSrflFlushData.isRefreshing())mSrflFlushData.finishRefresh();
    }

    @Override
    public void postNewsPageFail(String errorMessage) {
        ToastUtils.showToast(mContext, errorMessage);
        // Only a load-more failure rolls pageNum back. For example, a failed request for page 3
        // returns pageNum to 2, so the next load-more asks for page 3 again. After a refresh
        // failure pageNum stays at 1.
        if (mSrflFlushData.isLoading()) {
            pageNum--;
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing())mSrflFlushData.finishRefresh();
    }

    @Override
    public void postContentByIdSuccess(NewsContent newsContent) {

    }

    @Override
    public void postNewsDetailSuccess(NewsDetail newsDetail) {

    }

    @Override
    public void postNewsDetailFail(String errorMessage) {
        ToastUtils.showToast(mContext, errorMessage);
    }

    @Override
    public void postContentByIdFail(String errorMessage) {
        ToastUtils.showToast(mContext, errorMessage);
    }

    /**
     * Reached after the toolbar text calls postAllReadNews.
     */
    @Override
    public void postAllReadNewsSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // Reloads page 1 so the unread dots reflect the new state.
        pageNum=1;
        mPersenter.postNewsPage(pageNum,10);
    }

    @Override
    public void postAllReadNewsFail(String errorMessage) {
        ToastUtils.showToast(mContext, errorMessage);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.iv_back, R.id.tv_toobar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_toobar_right:
                // On success postAllReadNewsSuccess reloads page 1, and a failure only shows a
                // toast.
                mPersenter.postAllReadNews();
                break;
        }
    }
}

/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, marks each row
 * read or unread, and opens a detail screen when a row is tapped. MessagePersenter does the
 * fetching, and every list request passes pageNum and 10. Its success callback either replaces or
 * extends messageListAll, which backs the adapter. pageNum is shared by onResume, the refresh and
 * load-more listeners, the all-read success handler and the failure handler, so each one sets it
 * before a request or rolls it back after one. configViews must run before the first onResume,
 * because onResume uses the presenter that configViews creates.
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
import com.velmevan.jiongjia.contract.mine.MessageContract;
import com.velmevan.jiongjia.presenter.mine.MessagePersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.ListUserMessage;
import com.velmevan.library.bean.mine.MessageDetail;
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

public class MessageActivity extends BaseActivity implements MessageContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.lv_message)
    ListView mLvMessage;
    @BindView(R.id.srfl_flush_data)
    SmartRefreshLayout mSrflFlushData;
    private MessagePersenter mPersenter;
    private CommonAdapter<ListUserMessage> lvAdapter;
    /**
     * One-based number of the page last requested. It is reset to 1 for a full reload, raised by
     * load-more, and lowered again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Holds the rows gathered from every page loaded since the last page-1 success, and item
     * clicks index into it.
     */
    private List<ListUserMessage> messageListAll = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("消息中心");
        mTvToobarRight.setText("全部已读");
        lvAdapter = new CommonAdapter<ListUserMessage>(mContext, R.layout.layout_message) {
            @Override
            public void convert(ViewHolder holder, ListUserMessage listUserMessage, int position) {
                super.convert(holder, listUserMessage, position);
                holder.setText(R.id.tv_title, listUserMessage.getTitle());
                holder.setText(R.id.tv_content, listUserMessage.getContent());
                holder.setText(R.id.tv_time, listUserMessage.getCreateTimeStr());
                View viewIsRead = holder.getConvertView().findViewById(R.id.view_isRead);
                // Only the exact string "1" counts as read. The marker is made INVISIBLE rather
                // than GONE, so the row keeps its space.
                if (listUserMessage.getIsRead().equals("1")) {
                    viewIsRead.setVisibility(View.INVISIBLE);
                } else {
                    viewIsRead.setVisibility(View.VISIBLE);
                }
                ImageView img_type = holder.getConvertView().findViewById(R.id.img_type);
                // Display types 1 and 2 each have their own icon, and any other value falls back
                // to the third.
                if (listUserMessage.getDisplayType()==1){
                    img_type.setImageResource(R.mipmap.news_dd);
                }else if (listUserMessage.getDisplayType()==2){
                    img_type.setImageResource(R.mipmap.news_bb);
                }else {
                    img_type.setImageResource(R.mipmap.news_xp);
                }
            }
        };
        mLvMessage.setAdapter(lvAdapter);
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes messageListAll directly, which matches the rows as long as the
                // ListView has no header views.
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("id", "" + messageListAll.get(position).getId());
                // The detail screen opens only when NetworkUtils reports a connection; otherwise
                // the user sees a no-network toast and nothing else happens.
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
        mPersenter = new MessagePersenter();
        mPersenter.attachView(this);
        setFlush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so read states are
        // fetched again from page 1 (a later page would be appended again or come back empty), and
        // more pages may follow.
        pageNum = 1;
        mSrflFlushData.resetNoMoreData();
        mPersenter.postListUserMessage(pageNum, 10);
    }

    private void setFlush() {
        mSrflFlushData.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPersenter.postListUserMessage(pageNum, 10);
            }
        });
        mSrflFlushData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so the success handler sees a page above 1
                // and appends instead of clearing. For example, once pages 1 and 2 are shown, this
                // asks for page 3.
                pageNum += 1;
                mPersenter.postListUserMessage(pageNum, 10);
            }
        });
    }

    @Override
    public void postListUserMessageSuccess(List<ListUserMessage> messageLists) {
        // A non-empty page replaces the rows when pageNum is 1 and is appended otherwise. An empty
        // page leaves the rows untouched and tells the layout there are no more pages, which stops
        // load-more until resetNoMoreData runs in onResume.
        if (messageLists.size()>0){
            if (pageNum == 1) {
                messageListAll.clear();
            }
            messageListAll.addAll(messageLists);
            lvAdapter.setData(messageListAll);
        }else {
            mSrflFlushData.finishLoadMoreWithNoMoreData();
        }
        // The same callback serves refresh, load-more and the reloads from onResume and all-read.
        // Each indicator is therefore closed only if it is actually running.
        if (mSrflFlushData.isLoading()) {
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postListUserMessageFail(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
        // A failed load-more moves pageNum back one step, so the next load-more asks for the same
        // page again. If fetching page 3 fails, pageNum returns to 2 and the retry requests 3.
        // pageNum never drops below 1 here.
        if (mSrflFlushData.isLoading()) {
            if (pageNum > 1) {
                pageNum -= 1;
            }
            mSrflFlushData.finishLoadMore();
        }
        if (mSrflFlushData.isRefreshing()) {
            mSrflFlushData.finishRefresh();
        }
    }

    @Override
    public void postUserMessageDetailSuccess(MessageDetail messageDetail) {

    }

    @Override
    public void postUserMessageDetailFail(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    @Override
    public void postAllReadMessageSuccess() {
        ToastUtils.showToast(mContext, "操作成功");
        // Reloads from page 1 so the unread markers show the new state.
        pageNum = 1;
        mPersenter.postListUserMessage(pageNum, 10);
    }

    @Override
    public void postAllReadMessageFail(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    /**
     * The back arrow and the right toolbar text both arrive here and are told apart by view id.
     * The text sends the all-read request, whose result comes back in postAllReadMessageSuccess or
     * postAllReadMessageFail.
     */
    @OnClick({R.id.iv_back, R.id.tv_toobar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_toobar_right:
                mPersenter.postAllReadMessage();
                break;
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

}

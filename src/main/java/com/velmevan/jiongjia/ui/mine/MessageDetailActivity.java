/*
 * Shows one message in full. configViews reads the message id from the launching intent and asks a
 * new MessagePersenter for that message's detail, and postUserMessageDetailSuccess then fills the
 * title, content and time views. The list and all-read callbacks of the shared
 * MessageContract.View have no work on this screen and are left empty.
 */
package com.velmevan.jiongjia.ui.mine;

import android.widget.ImageView;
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
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

public class MessageDetailActivity extends BaseActivity implements MessageContract.View {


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
    @BindView(R.id.tv_title_message)
    TextView mTvTitleMessage;
    @BindView(R.id.tv_time_message)
    TextView mTvTimeMessage;
    @BindView(R.id.tv_context_message)
    TextView mTvContextMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("消息中心");
    }

    @Override
    public void configViews() {
        MessagePersenter mPersenter = new MessagePersenter();
        mPersenter.attachView(this);
        // The "id" extra must be a decimal string that fits in a long, or Long.valueOf throws
        // NumberFormatException. MessageActivity puts it there by concatenating the message id
        // onto a string.
        long id = Long.valueOf(getIntent().getStringExtra("id"));
        mPersenter.postUserMessageDetail(id);
    }

    @Override
    public void postUserMessageDetailSuccess(MessageDetail messageDetail) {
        // The values are shown as returned; the time arrives already formatted as createTimeStr.
        mTvTitleMessage.setText(messageDetail.getTitle());
        mTvContextMessage.setText(messageDetail.getContent());
        mTvTimeMessage.setText(messageDetail.getCreateTimeStr());
    }

    @Override
    public void postListUserMessageSuccess(List<ListUserMessage> messageLists) {

    }

    @Override
    public void postListUserMessageFail(String errorMsg) {

    }

    @Override
    public void postUserMessageDetailFail(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    @Override
    public void postAllReadMessageSuccess() {

    }

    @Override
    public void postAllReadMessageFail(String errorMsg) {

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

    /**
     * Bound to the back arrow only, so it needs no View parameter to tell sources apart.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

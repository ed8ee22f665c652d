/*
 * MVP pair for user messages with three requests: a paged message list, one message's detail by
 * id, and marking all as read, each answered by its own success and failure callbacks on the View.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.ListUserMessage;
import com.velmevan.library.bean.mine.MessageDetail;

import java.util.List;

/**
 *@Description: 消息
 */
public interface MessageContract {

    interface View extends BaseContract.BaseView {

        void postListUserMessageSuccess(List<ListUserMessage> listUserMessage);
        void postListUserMessageFail(String err);

        void postUserMessageDetailSuccess(MessageDetail messageDetail);
        void postUserMessageDetailFail(String err);

        /**
         * postAllReadMessageSuccess takes no arguments, so updated read states can only come from
         * a later postListUserMessage call.
         */
        void postAllReadMessageSuccess();
        void postAllReadMessageFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         *
         * @param pageNum
         * @param pageSize
         */
        void postListUserMessage(int pageNum, int pageSize);

        /**
         * 消息详情
         * @param messageId
         */
        void postUserMessageDetail(Long messageId);

        /**
         * 全部已读
         */
        void postAllReadMessage();
    }
}

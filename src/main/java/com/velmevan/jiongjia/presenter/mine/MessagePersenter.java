/*
 * Drives the message features: a paged message list, the detail of one message and a mark-all-read
 * action. Each of the three methods builds its own listener, wraps it in a ProgressSubscriber with
 * the view as the Context, and calls the matching HttpMethods request. They share no state besides
 * mView and can be called in any order. Every listener follows the same rule: code 0 succeeds,
 * code 2 calls goLogin, and other codes and errors go to that method's Fail callback.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.MessageContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.ListUserMessage;
import com.velmevan.library.bean.mine.MessageDetail;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class MessagePersenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter<MessageContract.View> {
    /*
    消息列表
     */

    @Override
    public void postListUserMessage(int pageNo, int pageSize) {
        // Code 0 delivers the list of ListUserMessage items as received, so the view handles
        // paging and empty lists.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<List<ListUserMessage>>>() {
            @Override
            public void onNext(HttpResult<List<ListUserMessage>> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postListUserMessageSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postListUserMessageFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postListUserMessageFail(error);
            }
        };
        // pageNo and pageSize are forwarded unchanged after the subscriber; no bounds are checked
        // here.
        HttpMethods.getInstance((Context) mView).postListUserMessage(new ProgressSubscriber<HttpResult<List<ListUserMessage>>>(requestListener, (Context) mView, true),pageNo,pageSize);
    }
    /*
    查看消息详情
     */
    @Override
    public void postUserMessageDetail(Long id) {
        // This listener hands the MessageDetail to the view on code 0 and sends the server's
        // message on any code other than 0 or 2.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<MessageDetail>>() {
            @Override
            public void onNext(HttpResult<MessageDetail> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postUserMessageDetailSuccess(httpResult.getData());
                } else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postUserMessageDetailFail(httpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postUserMessageDetailFail(error);
            }
        };
        // The id is a boxed Long passed straight through; a null id is not caught here.
        HttpMethods.getInstance((Context) mView).postUserMessageDetail(new ProgressSubscriber<HttpResult<MessageDetail>>(requestListener, (Context) mView, true),id);

    }
    /*
    标记全部已读
     */
    @Override
    public void postAllReadMessage() {
        // Marking all messages read returns no payload that the presenter reads, so success is a
        // bare callback.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult HttpResult) {
                // The parameter named HttpResult hides the type name here, so getCode() is called
                // on the reply object.
                if (HttpResult.getCode() == 0) {
                    mView.postAllReadMessageSuccess();
                } else if (HttpResult.getCode() == 2) {
                    mView.goLogin();
                }else {
                    mView.postAllReadMessageFail(HttpResult.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                mView.postAllReadMessageFail(error);
            }
        };
        HttpMethods.getInstance((Context) mView).postAllReadMessage(new ProgressSubscriber<HttpResult>(requestListener, (Context) mView, true));
    }
}

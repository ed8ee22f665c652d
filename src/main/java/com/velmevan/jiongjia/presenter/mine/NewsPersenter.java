/*
 * Serves the news features: a paged news list, a news detail, a further content load by id, and a
 * mark-all-read action. Each method builds its own listener, wraps it in a ProgressSubscriber with
 * the view as the Context, and calls the matching HttpMethods request with its arguments. mView is
 * the only shared state. All four listeners use the same code rule: 0 delivers the result, 2 calls
 * goLogin and skips the failure callback, and any other code or error goes to that method's Fail
 * callback.
 */
package com.velmevan.jiongjia.presenter.mine;

import android.content.Context;

import com.velmevan.jiongjia.base.RxPresenter;
import com.velmevan.jiongjia.contract.mine.NewsContract;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.mine.NewsContent;
import com.velmevan.library.bean.mine.NewsDetail;
import com.velmevan.library.bean.mine.NewsPage;
import com.velmevan.library.http.HttpMethods;
import com.velmevan.library.http.ISubscriberOnNextListener;
import com.velmevan.library.http.ProgressSubscriber;

import java.util.List;

public class NewsPersenter extends RxPresenter<NewsContract.View> implements NewsContract.Presenter<NewsContract.View> {
    /*
    云购资讯
     */
    @Override
    public void postNewsPage(int pageNo, int pageSize) {
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<List<NewsPage>>>() {
            @Override
            public void onNext(HttpResult<List<NewsPage>> httpResult) {
                // The paged list arrives as a List of NewsPage items and is handed over unchanged,
                // including when it is empty.
                if (httpResult.getCode() == 0) {
                    mView.postNewsPageSuccess(httpResult.getData());
                }else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }
                else {
                    mView.postNewsPageFail(httpResult.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                mView.postNewsPageFail(error);
            }
        };
        // pageNo and pageSize are forwarded as given after the subscriber.
        HttpMethods.getInstance((Context) mView).postNewsPage(new ProgressSubscriber<HttpResult<List<NewsPage>>>(requestListener, (Context) mView, true),pageNo,pageSize);
    }
    /*
    新闻资讯详情
     */
    @Override
    public void postNewsDetail(Long newsId) {
        // The detail request is keyed by newsId and yields a single NewsDetail for the view.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<NewsDetail>>() {
            @Override
            public void onNext(HttpResult<NewsDetail> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postNewsDetailSuccess(httpResult.getData());
                }else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }
                else {
                    mView.postNewsDetailFail(httpResult.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                mView.postNewsDetailFail(error);
            }
        };
        // A null newsId is passed through as is; nothing here checks it.
        HttpMethods.getInstance((Context) mView).postNewsDetail(new ProgressSubscriber<HttpResult<NewsDetail>>(requestListener, (Context) mView, true),newsId);
    }
    /*
    上拉加载详细内容
     */
    @Override
    public void postContentById(Long id) {
        // This load is keyed by a Long id, returns NewsContent and reports through its own pair of
        // callbacks, separate from the detail callbacks, so the view can tell the two loads apart.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult<NewsContent>>() {
            @Override
            public void onNext(HttpResult<NewsContent> httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postContentByIdSuccess(httpResult.getData());
                }else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }
                else {
                    mView.postContentByIdFail(httpResult.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                mView.postContentByIdFail(error);
            }
        };
        // The id follows the subscriber unchanged.
        HttpMethods.getInstance((Context) mView).postContentById(new ProgressSubscriber<HttpResult<NewsContent>>(requestListener, (Context) mView, true),id);
    }
    /*
    全部状态已读
     */
    @Override
    public void postAllReadNews() {
        // The mark-all-read reply carries nothing the presenter reads, so success is a bare
        // callback.
        ISubscriberOnNextListener requestListener = new ISubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 0) {
                    mView.postAllReadNewsSuccess();
                }else if (httpResult.getCode() == 2) {
                    mView.goLogin();
                }
                else {
                    mView.postAllReadNewsFail(httpResult.getMessage());
                }
            }
            @Override
            public void onError(String error) {
                mView.postAllReadNewsFail(error);
            }
        };
        // Only the subscriber is passed; the request takes no further arguments.
        HttpMethods.getInstance((Context) mView).postAllReadNews(new ProgressSubscriber<HttpResult>(requestListener, (Context) mView, true));
    }
}

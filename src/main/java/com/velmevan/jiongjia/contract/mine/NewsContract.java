/*
 * MVP pair for system news: a paged news list, detail and content lookups keyed by the same
 * sysInfId, and marking all as read, each with its own success and failure callbacks on the View.
 */
package com.velmevan.jiongjia.contract.mine;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.mine.NewsContent;
import com.velmevan.library.bean.mine.NewsDetail;
import com.velmevan.library.bean.mine.NewsPage;

import java.util.List;

/**
 * @Description: 系统消息
 */
public interface NewsContract {

    interface View extends BaseContract.BaseView {

        void postNewsPageSuccess(List<NewsPage> newsPageList);
        void postNewsPageFail(String err);

        /**
         * Detail and content requests share a sysInfId but return different beans, NewsDetail and
         * NewsContent.
         */
        void postNewsDetailSuccess(NewsDetail newsDetail);
        void postNewsDetailFail(String err);

        void postContentByIdSuccess(NewsContent newsContent);
        void postContentByIdFail(String err);

        /**
         * Marking all read passes nothing back on success, only an error string on failure.
         */
        void postAllReadNewsSuccess();
        void postAllReadNewsFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 系统消息
         * @param pageNum
         * @param pageSize
         */
        void postNewsPage(int pageNum, int pageSize);

        /**
         * 消息详情
         * @param sysInfId
         */
        void postNewsDetail(Long sysInfId);

        /**
         * 消息内容
         * @param sysInfId
         */
        void postContentById(Long sysInfId);

        /**
         * 全部已读
         */
        void postAllReadNews();
    }
}

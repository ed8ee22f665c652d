/*
 * MVP contract for the classification screen: postListSubmajor pairs a success callback with a
 * list of SubmajorListBean and a failure callback with a message.
 */
package com.velmevan.jiongjia.contract.classification;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.SubmajorListBean;

import java.util.List;

public interface ClassificationContract {
    interface View extends BaseContract.BaseView {
        void postListSubmajorSuccess(List<SubmajorListBean> list);

        void postListSubmajorFail(String msg);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        void postListSubmajor();
    }
}

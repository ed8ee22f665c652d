/*
 * Pages through goods that match a key within one shop, by page number and page size; the view
 * receives a list of GoodPageListBean or a failure message.
 */
package com.velmevan.jiongjia.contract.searchz;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.home.GoodPageListBean;

import java.util.List;

public interface SearchListContract {

    interface View extends BaseContract.BaseView {
        void postSearchListSuccess(List<GoodPageListBean> goods);

        void postSearchListFail(String msg);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        void postSearchList(int page, int pageSize, Long shopId, String key);
    }
}

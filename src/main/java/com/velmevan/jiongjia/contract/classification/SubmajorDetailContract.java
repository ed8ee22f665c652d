/*
 * MVP contract for sub-major details. The presenter asks with major, sub-major and district ids, a
 * page number and size, and a keyword. The view receives a SubmajorDetailBean or a failure
 * message.
 */
package com.velmevan.jiongjia.contract.classification;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.classifi.SubmajorDetailBean;

public interface SubmajorDetailContract {
    interface View extends BaseContract.BaseView {
        void postSubmajorDetailSuccess(SubmajorDetailBean submajorDetailBean);

        void postSubmajorDetailFail(String msg);
    }

    interface Persenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * The ids are boxed Long values, so callers may pass null, unlike the int paging values.
         */
        void postSubmajorDetail(Long majorId, Long submajorId, Long districtId, int pageNo, int pageSize, String keyword);
    }
}

/*
 * MVP pair for the splash flow with three no-argument requests: the guide pages, the startup
 * advert and the advert list, each answered by its own success and failure callbacks on the View.
 */
package com.velmevan.jiongjia.contract.main;

import com.velmevan.jiongjia.base.BaseContract;
import com.velmevan.library.bean.main.Splash;

import java.util.List;

/**
 * @Description: 闪屏页
 */
public interface SplashContract {

    interface View extends BaseContract.BaseView {
        void postQuerySysGuideListSuccess(List<Splash> splash);
        void postQuerySysGuideListFail(String err);

        /**
         * The startup request is the only one whose success passes a single Splash rather than a
         * list of them.
         */
        void postQuerySysStartupSuccess(Splash splash);
        void postQuerySysStartupFail(String err);

        void postQueryMarketListSuccess(List<Splash> splashList);
        void postQueryMarketListFail(String err);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * 标题:APP客户端引导页
         */
        void postQuerySysGuideList();

        /**
         * 标题: 系统启动广告
         */
        void postQuerySysStartup();

        /**
         * 标题: 广告列表
         */
        void postQueryMarketList();
    }
}

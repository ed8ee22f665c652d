/*
 * Generic MVP contract: presenters attach and detach a view of type T; views report errors,
 * completion and login redirects.
 */
package com.velmevan.jiongjia.base;

/**
 * 基类
 */
public interface BaseContract {
    interface BasePresenter<T> {
        void attachView(T view);
        void detachView();
    }

    interface BaseView {
        void showError();
        void complete();

        void goLogin();

    }
}

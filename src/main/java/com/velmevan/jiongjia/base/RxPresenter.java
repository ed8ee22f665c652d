/*
 * Base presenter that holds its view between attachView and detachView, and clears it on detach,
 * so mView is null after detaching.
 */
package com.velmevan.jiongjia.base;

/**
 * Presenter 基类，持有 View
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}

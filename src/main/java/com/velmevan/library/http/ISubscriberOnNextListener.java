/*
 * Receives a request's result through onNext, or an error message string.
 */
package com.velmevan.library.http;

/**
 * 请求结果回调处理
 */
public interface ISubscriberOnNextListener<T> {
    void onNext(T t);
    void onError( String msg);//msg错误提示
}

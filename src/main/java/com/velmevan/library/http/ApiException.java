package com.velmevan.library.http;

/**
 * 服务器返回的 code 不为 0 时抛出
 */
public class ApiException extends RuntimeException {

    public ApiException(int resultCode) {
        super("code: " + resultCode);
    }
}

package com.velmevan.library.bean;

/**
 * Server envelope: code 0 = ok, 2 = log in again; data holds the payload.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Read by HttpMethods.HttpResultFunc: the payload, the same as getData().
     */
    public T getResult() {
        return data;
    }
}

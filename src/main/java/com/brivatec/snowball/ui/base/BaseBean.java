package com.brivatec.snowball.ui.base;

/**
 * Server envelope: code 200 means success, msg carries the server's message and data the payload.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOK() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

package com.brivatec.snowball.ui.base;

/**
 * Server envelope: code 200 means success, msg carries the server's message and data the payload.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public BaseBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isOK() {
        return code == 200;
    }
}

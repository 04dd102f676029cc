// Replacement backend for tests: a refused request. Handlers throw it and the router answers the
// app's envelope {"code": code, "message": message} (HTTP 200, no "data"), as the real service does.
package com.brivatec.snowball.backend;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

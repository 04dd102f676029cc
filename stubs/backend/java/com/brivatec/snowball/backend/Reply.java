// Replacement backend for tests: a successful answer with its own message. A handler may return a
// Reply instead of bare data when the app shows the server's message (e.g. "验证码已发送").
package com.brivatec.snowball.backend;

public final class Reply {

    final String message;
    final Object data;

    private Reply(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    /** {"code":200,"message":message,"data":data}; data null leaves "data" out. */
    public static Reply ok(String message, Object data) {
        return new Reply(message, data);
    }
}

// Replacement backend for tests: the envelope codes it answers with. 200, 400 (user/verifyPhone:
// number taken), 20000 (register/bind: number already has an account) and 20010 (not logged in)
// are the values the app's code compares against; the other failure codes are this backend's own.
package com.brivatec.snowball.backend;

public final class Codes {

    private Codes() {
    }

    /** Success (net/ResponseResult and every caller test code == 200). */
    public static final int OK = 200;
    /** user/verifyPhone: the number is already registered (Register4Step1Fragment shows a popup). */
    public static final int PHONE_TAKEN_CHECK = 400;
    /** register, registerThird, user/verify: the number already has an account (FixInfo4Activity popup). */
    public static final int PHONE_HAS_ACCOUNT = 20000;
    /** Missing, unknown or revoked `token` header (RegisterHeadViewModel toasts error_login for it). */
    public static final int NOT_LOGGED_IN = 20010;

    /** A required parameter is missing or malformed. */
    public static final int BAD_PARAM = 40001;
    /** No code was sent to the phone, or the code / sessionId does not match. */
    public static final int WRONG_CODE = 40002;
    /** Password login: wrong password (or the account has none). */
    public static final int WRONG_PASSWORD = 40003;
    /** The phone has no account. */
    public static final int UNKNOWN_PHONE = 40004;
    /** One-key login: the carrier token is unknown. */
    public static final int UNKNOWN_CARRIER_TOKEN = 40005;
    /** registerThird: the third-party account or the phone is already bound elsewhere. */
    public static final int THIRD_ALREADY_BOUND = 40006;

    /** Unknown endpoint (also sent with HTTP 404). */
    public static final int NOT_FOUND = 404;
    /** Wrong HTTP method for the endpoint (also sent with HTTP 405). */
    public static final int BAD_METHOD = 405;
    /** A handler failed unexpectedly (also sent with HTTP 500). */
    public static final int SERVER_ERROR = 500;
}

/* Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud; the SDK is not served). */
package com.iflytek.cloud;

public interface InitListener {

    /** code ErrorCode.SUCCESS (0): the engine is ready. */
    void onInit(int code);
}

/* Stand-in for Tencent push (XG/TPNS) XGIOperateCallback (com.tencent.android.tpush; the SDK is not served). */
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}

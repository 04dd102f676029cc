/* Stand-in for TUIKit's IUIKitCallBack (com.tencent.qcloud.tim.uikit, a source module, not published). */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}

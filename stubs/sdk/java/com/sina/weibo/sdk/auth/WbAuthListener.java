/* Stand-in for the Weibo SDK's WbAuthListener (com.sina.weibo.sdk.auth; served 11.11.1 doesn't match the calls). */
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {

    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}

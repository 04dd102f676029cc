/*
 * Stand-in for the COS SDK's SessionCredentialProvider (com.tencent.qcloud.core, not served). The
 * real one fetches a temporary key from the given URL; this one asks no network (the COS stand-in
 * stores uploads locally and needs no key) and answers local session credentials.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider implements QCloudCredentialProvider {

    private final HttpRequest<String> request;

    public SessionCredentialProvider(HttpRequest<String> request) {
        this.request = request;
    }

    @Override
    public QCloudCredentials getCredentials() {
        return new QCloudCredentials() {
        };
    }
}

/* Stand-in for the COS SDK's QCloudClientException (com.tencent.qcloud.core, not served): a client-side failure. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

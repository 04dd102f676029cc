/* Stand-in for the COS SDK's QCloudCredentials (com.tencent.qcloud.core, not served): what a credential provider answers. */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}

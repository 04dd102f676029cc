/* Stand-in for the COS SDK's TransferState (com.tencent.cos.xml, not served). */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}

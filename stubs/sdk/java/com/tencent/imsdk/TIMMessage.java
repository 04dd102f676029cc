/* Stand-in for Tencent IM SDK's TIMMessage (com.tencent.imsdk; the SDK is native): a received message. */
package com.tencent.imsdk;

public class TIMMessage {

    private final String sender;

    public TIMMessage(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }
}

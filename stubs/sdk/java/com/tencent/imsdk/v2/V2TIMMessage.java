/* Stand-in for Tencent IM SDK's V2TIMMessage (com.tencent.imsdk.v2; native SDK): a chat message. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    private final String sender;

    public V2TIMMessage(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }
}

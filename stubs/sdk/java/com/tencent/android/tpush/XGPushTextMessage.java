/*
 * Stand-in for Tencent push (XG/TPNS) XGPushTextMessage (com.tencent.android.tpush, not served): a
 * pass-through ("text") message as XGPushBaseReceiver hands it to onTextMessage.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The sender's own JSON payload (may be null). */
    public String getCustomContent() {
        return customContent;
    }
}

package com.brivatec.snowball.mina;

import java.io.Serializable;

/**
 * A command the app sends over the socket: {@code messageId} says which (10014 nearby people,
 * 10008 team refresh, 10009 remove a member, 10010 leave/dissolve the team, 10003 shared-device
 * session), {@code body} holds its arguments as strings.
 */
public class C2SRequestVO extends MessageBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private int messageId;

    private String[] body;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String[] getBody() {
        return body;
    }

    public void setBody(String[] body) {
        this.body = body;
    }

    /** The body as one comma-separated line. */
    public String bodyToString() {
        if (body == null) {
            return "";
        }
        return String.join(",", body);
    }

    /** Tab-separated account, message id, time and the given body text. */
    public String toLogString(String bodyText) {
        return String.format("%d\t%d\t%d\t%s", getAccountId(), messageId, getMessageTime(),
                bodyText == null ? "" : bodyText);
    }
}

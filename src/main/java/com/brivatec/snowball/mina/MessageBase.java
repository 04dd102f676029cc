package com.brivatec.snowball.mina;

import java.io.Serializable;

/**
 * What every socket message carries: the account it is from (client to server) or for (server to
 * client), and when it was made.
 */
public class MessageBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private int accountId;

    private long messageTime;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}

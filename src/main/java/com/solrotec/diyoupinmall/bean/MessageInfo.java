package com.solrotec.diyoupinmall.bean;

/**
 * Unread message count of the logged-in user.
 */
public class MessageInfo {
    private int messageCount;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}

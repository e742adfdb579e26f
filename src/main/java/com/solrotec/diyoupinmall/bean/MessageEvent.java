package com.solrotec.diyoupinmall.bean;

/**
 * EventBus event. msg names the kind ("home_message" switches HomeActivity to tab index); type is
 * 0 at every post and read by no subscriber; content is never set by a poster.
 */
public class MessageEvent {
    private String msg;
    private int type;
    private int index;
    private String content;

    public MessageEvent(String msg, int type, int index) {
        this.msg = msg;
        this.type = type;
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}

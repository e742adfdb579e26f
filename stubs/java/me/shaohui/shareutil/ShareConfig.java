// Stand-in for the share configuration; only the WeChat app id is kept.
package me.shaohui.shareutil;

public class ShareConfig {

    private String wxId;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String id) {
        this.wxId = id;
        return this;
    }

    public String getWxId() {
        return wxId;
    }
}

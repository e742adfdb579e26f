// Stand-in for the share configuration; the stand-in needs no WeChat app id.
package me.shaohui.shareutil;

public class ShareConfig {

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String id) {
        return this;
    }
}

// Stand-in for the share setup: holds the configuration.
package me.shaohui.shareutil;

public final class ShareManager {

    public static ShareConfig CONFIG;

    private ShareManager() {
    }

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}

/* Stand-in for TUIKit's TUIKitConfigs (com.tencent.qcloud.tim.uikit, a source module, not published): no settings are used. */
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {

    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }
}

// Stand-in for the Getui GS analytics SDK's configuration.
package com.getui.gs.ias.core;

public class GsConfig {
    private static boolean debug;
    private static String installChannel;

    /**
     * Only stores the flag; no debug logs follow.
     */
    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel() {
        return installChannel;
    }
}

// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the switch and tag of the client's log.
package com.yanzhenjie.nohttp;

public final class Logger {

    private static volatile boolean debug;
    private static volatile String tag = "NoHttp";

    private Logger() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setTag(String value) {
        tag = value;
    }

    static boolean isDebug() {
        return debug;
    }

    static String getTag() {
        return tag;
    }
}

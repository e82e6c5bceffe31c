// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: logs a response body with its URL when the log is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class j_2 {

    private j_2() {
    }

    public static void g(String body, String url) {
        if (Logger.isDebug()) {
            Log.d(Logger.getTag(), url + "\n" + body);
        }
    }
}

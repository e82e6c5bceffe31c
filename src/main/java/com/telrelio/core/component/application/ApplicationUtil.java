package com.telrelio.core.component.application;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application so code without a Context of its own can reach one. init runs first in
 * Application.onCreate; before that getGlobalContext returns null.
 */
public final class ApplicationUtil {

    private static Application sApplication;

    private ApplicationUtil() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getGlobalContext() {
        return sApplication;
    }
}

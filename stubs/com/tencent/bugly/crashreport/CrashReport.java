// Stand-in for Tencent Bugly crash reporting (needs Bugly's servers): initialising only records the app id.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }
}

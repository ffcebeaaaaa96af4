/*
 * Writes a debug-level logcat message under the given tag.
 */
package app.common.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

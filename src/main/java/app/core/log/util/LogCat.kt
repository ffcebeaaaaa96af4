/*
 * Sends error messages to Logcat, all under the one tag LogCat.
 */
package app.core.log.util

import android.util.Log

object LogCat {
    private const val TAG = "LogCat"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}

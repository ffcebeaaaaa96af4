/*
 * Wraps android.util.Log under the shared TAG so HTTP messages print only while
 * HttpManager.isDebug is true; each String extension picks one log level, and empty strings are
 * dropped.
 */
package app.http.util

import android.text.TextUtils
import android.util.Log
import app.net.HttpManager

const val TAG = "core_http"

object HttpLogger {
    /**
     * Gives Java callers a static entry to the debug-level extension.
     */
    @JvmStatic
    fun logDebug(msg: String) = msg.logDebug()
}

fun String.logDebug() {
    if (HttpManager.isDebug && !TextUtils.isEmpty(this)) {
        Log.d(TAG, this)
    }
}

fun String.logError() {
    if (HttpManager.isDebug && !TextUtils.isEmpty(this)) {
        Log.e(TAG, this)
    }
}

fun String.logInfo() {
    if (HttpManager.isDebug && !TextUtils.isEmpty(this)) {
        Log.i(TAG, this)
    }
}

fun String.logVerbose() {
    if (HttpManager.isDebug && !TextUtils.isEmpty(this)) {
        Log.v(TAG, this)
    }
}

fun String.logWarn() {
    if (HttpManager.isDebug && !TextUtils.isEmpty(this)) {
        Log.w(TAG, this)
    }
}

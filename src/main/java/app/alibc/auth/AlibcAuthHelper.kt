package app.alibc.auth

import android.app.Activity
import android.webkit.WebView

/**
 * Stand-in for the app's wrapper of the Alibaba Baichuan (Taobao) login SDK. The SDK needs the Taobao
 * client, which this host has not: authorisation is answered as not granted; an auth page is loaded in the
 * given WebView as the wrapper does.
 */
object AlibcAuthHelper {
    interface AuthCallback {
        fun onAuthResult(success: Boolean)
    }

    fun authorize(callback: AuthCallback) {
        callback.onAuthResult(false)
    }

    fun loadUrl(activity: Activity, url: String, webView: WebView) {
        webView.loadUrl(url)
    }
}

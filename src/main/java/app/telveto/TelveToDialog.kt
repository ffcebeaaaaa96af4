/*
 * Runs a web slider check inside a dialog and reports its result to the caller. onCreate inflates
 * the layout, configures the BridgeWebView and loads the slider page, then registers the bridge
 * handler. The page's call to that handler is the only path to mListener.
 */
package app.telveto

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.http.util.JsonUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDTelveToBean

class TelveToDialog : Dialog {

    interface TelveToListener {
        fun onSliderVerified(result: SDTelveToBean)
    }

    var mContext: Context
    var mThemeResId: Int
    var mListener: TelveToListener

    constructor(mContext: Context, mThemeResId: Int, dialogListener: TelveToListener) : super(mContext, mThemeResId) {
        this.mContext = mContext
        this.mThemeResId = mThemeResId
        this.mListener = dialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_awsc_web)
        // loadUrl returns before the page runs any script, and onCreate holds the main thread, so
        // the handler is registered before the page can call it.
        setupWebView()
        bindJsHandler()
    }

    private fun bindJsHandler() {
        // The name "sendTelveTo" must match the handler the page calls. The payload string is
        // parsed into SDTelveToBean, handed to the listener, and only then is the dialog
        // dismissed. jsCallback is never answered.
        findViewById<BridgeWebView>(R.id.bw_web_view).registerHandler("sendTelveTo") { str, jsCallback ->
            Log.d("web", "initListener: $str");
            val result = JsonUtils.fromJsonString(str, SDTelveToBean::class.java);
            mListener.onSliderVerified(result);
            dismiss();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        // JavaScript is needed for both the page and the bridge; with setSupportZoom(false) the
        // page cannot be zoomed even though the built-in zoom controls are on.
        findViewById<BridgeWebView>(R.id.bw_web_view).settings?.apply {
            setJavaScriptEnabled(true);
            setBuiltInZoomControls(true);//设置是否需要使用内置的缩放机制
            setUseWideViewPort(true);//设置是否使用html页面中的视点元标签
            setLoadWithOverviewMode(true);//加载全屏
            setSupportZoom(false);//设置是否支持缩放变焦
            setDomStorageEnabled(true);// 开启 DOM storage API 功能,开启后，应用程序可以使用html5 的 dom api
            setDatabaseEnabled(true);//开启 database storage API 功能
            setAllowContentAccess(true);
            setAllowFileAccess(true);
        }

        findViewById<BridgeWebView>(R.id.bw_web_view).setWebChromeClient(SliderWebChromeClient());
        // The slider page is reached through a hash route appended to the base address.
        val url_str = String.format("%s/#/pages/slider/slider", "https://web.example")
        Log.d("web", "show: ${url_str}");
        findViewById<BridgeWebView>(R.id.bw_web_view).loadUrl(url_str);
    }

    /**
     * Adds nothing beyond the default client; it only gives the WebView a chrome client.
     */
    class SliderWebChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

        }
    }
}

/*
 * Hosts a bridge web view that loads the page URL passed in the launching intent, with the stored
 * login token appended as a query parameter. The page can call named native handlers to open app
 * screens, copy text or launch a mini program. initView applies the web view settings and the
 * title listener first, then registers the handlers, then loads the page. The address screens are
 * opened for a result with a shared request code, and the returned address id is pushed back into
 * the page by evaluating a JavaScript function. Back navigation, from the header button or the
 * system key, steps through the web history before the screen closes.
 */
package com.zalnono.app_web

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.CommonUtil
import app.common2.AppCacheUtil
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.SessionStore
import app.http.util.JsonUtils
import app.router.Router
import app.share2.WechatShare
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.zalnono.app_web.bean.SDCopyBean
import com.zalnono.app_web.bean.SDMpAuthenticationBean
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.SavePublishBean
import com.zalnono.common.public_beans.ReceivingAddressBean
import kotlinx.android.synthetic.main.activity_navigation_web.*
import kotlinx.android.synthetic.main.web_public_title_layout.*
import java.net.URLEncoder

class SDNavigationWebActivity : BaseActivity() {

    /**
     * Read lazily from the intent on first use, so it is null when the extra is absent; loadUrl
     * checks this before anything else.
     */
    private val webUrl by lazy { intent.getStringExtra("web_url") }
    private val webTitle by lazy { intent.getStringExtra("web_title") }
    /**
     * Read from the key-value store when the URL is first built, and URL-encoded before it is
     * appended.
     */
    private val token by lazy { KvStore.getString("token") }

    override fun getTitleLayoutId(): Int = R.layout.web_public_title_layout

    override fun getLayoutId(): Int = R.layout.activity_navigation_web

    /**
     * Settings and handlers are in place before the first load, so calls the page makes while
     * loading find their handlers.
     */
    override fun initView() {
        initWebView()
        initJsListener()
        loadUrl()
    }

    private fun loadUrl() {
        // An empty or missing URL closes the screen instead of loading a blank page.
        if (TextUtils.isEmpty(webUrl)) {
            finish()
            return
        }

        // Pass the login token to the page as a query parameter
        val url = if (webUrl!!.contains("?")) {
            String.format("%s&token=%s", webUrl, URLEncoder.encode(token, "UTF-8"))
        } else {
            String.format("%s?token=%s", webUrl, URLEncoder.encode(token, "UTF-8"))
        }

        // Logs the URL without the token.
        Log.d(TAG, "configData: ---> $webUrl")

        root_web_view.loadUrl(url)

    }

    /**
     * Holds the latest title shown in the header, set by setTitleText.
     */
    private var currentTitle = ""

    private fun initJsListener() {

        // Mirrors onBackPressed: step back through web history, and close only when there is none.
        ll_back.setOnClickListener {
            if (root_web_view.canGoBack()) {
                root_web_view.goBack()
                return@setOnClickListener
            }
            finish()
        }

        // Both address handlers use the shared request code so that onActivityResult can route the
        // result back into the page; the handler's data and callback are not used.
        root_web_view.registerHandler("selectAddress") { data, function ->
            Router.openForResult(RouteConstants.ADDRESS_MANAGER_ACTIVITY, this, mutableMapOf<String, Any?>("selectAddress" to true), Companion.getRequestCode());
        }

        root_web_view.registerHandler("editAddress") { data, function ->
            Router.openForResult(RouteConstants.CREATE_ADDRESS_ACTIVITY, this, mutableMapOf<String, Any?>("activityForResult" to true), Companion.getRequestCode());
        }

        // The page sends JSON with the number to copy and optional tips; empty tips fall back to
        // the default copy prompt.
        root_web_view.registerHandler("copyDeliveryNo") { data, function ->
            val sdCopyBean = JsonUtils.fromJsonString(data, SDCopyBean::class.java)
            CommonUtil.copyToClipboardWithToast(sdCopyBean.deliveryNo, this, if (TextUtils.isEmpty(sdCopyBean.tips)) {
                getString(R.string.prompt_copy)
            } else {
                sdCopyBean.tips
            })
        }

        root_web_view.registerHandler("mpAuthentication") { data, function ->
            var sdMpAuthenticationBean = JsonUtils.fromJsonString(data, SDMpAuthenticationBean::class.java)
            WechatShare.getInstance().launchMiniProgram(sdMpAuthenticationBean.userName!!, sdMpAuthenticationBean.path!!)
        }

        root_web_view.registerHandler("inviteFriends") { data, function ->
            Router.open(RouteConstants.SHARED_INVITE_CODE_ACTIVITY, this)
        }

        // Reuses the copy bean to read the PDF address from the page's JSON.
        root_web_view.registerHandler("previewDigitalPdf") { data, function ->
            val sdCopyBean = JsonUtils.fromJsonString(data, SDCopyBean::class.java)
            Router.open(RouteConstants.PDF_ACTIVITY, this, mutableMapOf<String, Any?>("pdf_url" to sdCopyBean.pdfUrl))
        }
        // The title and subject id from the page JSON become the store subject screen's title and
        // id.
        root_web_view.registerHandler("gotoShops") { data, function ->
            val sdCopyBean = JsonUtils.fromJsonString(data, SDCopyBean::class.java)


            Router.open(RouteConstants.STORE_GOOD_SUBJECT_ACTIVITY, this, mutableMapOf<String, Any?>("navigation_title" to sdCopyBean.title, "good_subject_id" to sdCopyBean.subjectId))


        }
        root_web_view.registerHandler("publishNote") { data, function ->
            openPublishPage()
        }
    }

    /**
     * Clears any pending session topic, then opens the publish screen. If a draft is stored under
     * "pub_save_bean", its images, goods, content and ht are restored; otherwise only the page
     * source is passed.
     */
    private fun openPublishPage() {
        SessionStore.clearPendingTopic()
        val pubSaveBean = KvStore.getString("pub_save_bean")
        if (TextUtils.isEmpty(pubSaveBean)) {
            Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, mutableMapOf<String, Any?>("page_from" to "Topic_page"))
        } else {
            val savePublishBean = JsonUtils.fromJsonString(pubSaveBean!!, SavePublishBean::class.java)
            Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, mutableMapOf<String, Any?>("choose_img_item" to savePublishBean.selectImage, "sign_goods_list" to savePublishBean.signGoods, "ugc_content" to savePublishBean.content, "ugc_ht" to savePublishBean.ht, "page_from" to "Topic_page"))
        }
    }

    private fun initWebView() {

        // JavaScript and DOM storage are enabled so the bridge and the page's scripts run; the
        // wide viewport with overview mode fits the page to the width, while zoom support is off.
        root_web_view.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            domStorageEnabled = true
            databaseEnabled = true
            allowContentAccess = true
            allowFileAccess = true
        }

        root_web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title is ignored, and so is one fixed title string, so the header keeps
                // its previous text for those pages.
                if (title == null) return
                if (title.contentEquals("物有宣言")) return
                setTitleText(title)
            }
        }

    }


    private fun setTitleText(title: String) {
        tv_title_content.text = title.toString()
        currentTitle = title
    }

    companion object {
        const val TAG = "web"
        fun getTag() = TAG
        /**
         * The one request code shared by both address screens.
         */
        private const val REQUEST_CODE = 1001
        fun getRequestCode() = REQUEST_CODE
    }

    override fun onBackPressed() {
        if (root_web_view.canGoBack()) {
            root_web_view.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * A result is forwarded only for the shared request code, result code 202 and a non-null
     * intent. The address id goes to the page's onReceiveEditAddress as a quoted string, for
     * example id 42 becomes onReceiveEditAddress('42').
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 202) {
                if (data != null) {
                    var addressBean = data.getSerializableExtra("addressBean") as ReceivingAddressBean
                    evaluateJs("javascript:onReceiveEditAddress('${addressBean.id}')")
                }
            }
        }
    }

    /**
     * Runs the script in the page without reading its return value.
     */
    private fun evaluateJs(s: String) {
        root_web_view.evaluateJavascript(s, null)
    }

}

/*
 * An activity that links a Taobao account in three steps. Tapping the bind button runs
 * AlibcAuthHelper.authorize, and success loads the OAuth page in the WebView. onPageStarted
 * catches the redirect to siteUrl, pulls the access_token out with tokenPattern and sends it
 * through bindAccount. In wallet mode the page closes at once and opens the wallet route; in bind
 * mode it waits for the bind response. Every logged URL has its token masked.
 */
package com.zalnono.mystore.activitys.alibc

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi

import app.alibc.auth.AlibcAuthHelper
import app.common2.RouteConstants
import app.base.net.factory.NetParamsFactory
import app.base.net.factory.api.UserBaseApi
import app.base.net.factory.callback.JsonCallback
import app.router.Router

import com.zalnono.common.public_beans.BaseNetResponse
import com.zalnono.mystore.bases.BaseActivity
import com.zalnono.mystore.databinding.ActivityTaobaoAuthBinding
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding

import java.util.regex.Pattern

@RequiresApi(Build.VERSION_CODES.O)
class TaobaoAuthActivity : BaseActivity() {

    //站点设置
    private val siteUrl = "https://redirect.example"

    /**
     * The redirect_uri here is siteUrl URL-encoded, so after login the WebView navigates to a URL
     * starting with siteUrl, which onPageStarted intercepts.
     */
    private val authUrl =
        "https://oauth.m.taobao.com/authorize?response_type=token&view=wap&redirect_uri=https%3A%2F%2Fredirect.example&state=1212&client_id=YOUR_CLIENT_ID"

    private val binding by lazy {
        ActivityTaobaoAuthBinding.inflate(layoutInflater)
    }

    var tokenPattern: Pattern = Pattern.compile("(^|(&)|(\\?)|(#))access_token=([^&]*)(&|$)")

    /**
     * Read from the launching intent, defaulting to false; true selects bind mode, where the
     * result goes back to the caller instead of opening the wallet.
     */
    private val bindBbGood by lazy {
        intent.getBooleanExtra("bind_bb_good", false)
    }

    override fun initView() {
        // The title views belong to the included layout inside the same root, so they are bound
        // from binding.root.
        titleBinding = IncludeCommonTitleBinding.bind(binding.root)
        setContentView(binding.root)
    }

    override fun initData() {
        super.initData()

    }

    override fun initListener() {
        super.initListener()
        titleBinding.ivTitleBack.setOnClickListener(this)
        titleBinding.tvTitleTitle.text = ""
        binding.rlBindBt.setOnClickListener {
            authorize()
        }
    }

    /**
     * 授权方法
     */
    private fun authorize() {
        // The WebView page is loaded only after this SDK authorization reports success; failure
        // just shows a toast and keeps the bind panel visible.
        AlibcAuthHelper.authorize(object : AlibcAuthHelper.AuthCallback {

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onAuthResult(success: Boolean) {
                Log.d(platformName, "淘宝授权 $success")
                if (success) {
                    //授权成功
                    binding.llBindTbRoot.visibility = View.GONE
                    loadAuthPage()
                } else {
                    Toast.makeText(
                        this@TaobaoAuthActivity,
                        "淘宝授权失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })


    }

    //加载授权页面
    private fun loadAuthPage() {
        // A plain default chrome client, despite the variable name.
        val webViewClient = WebChromeClient()
        val webClient: WebViewClient = object : WebViewClient() {
            // Logs each resource URL with any access_token value replaced by *** through
            // tokenPattern's groups 1 and 6.
            override fun onLoadResource(view: WebView?, url: String?) {
                // 日志中隐藏 access_token
                val safeUrl = url?.let { tokenPattern.matcher(it).replaceAll("\$1access_token=***\$6") }
                Log.d(platformName, "onLoadResource: $safeUrl")
                super.onLoadResource(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                // 日志中隐藏 access_token
                val safeUrl = tokenPattern.matcher(url).replaceAll("\$1access_token=***\$6")
                Log.d(platformName, "onPageStarted: $safeUrl")
                // The redirect back to siteUrl is handled here and never passed to super; the wallet
                // branch finishes at once, the bind branch once no token is found or its bind responds.
                if (url.startsWith(siteUrl)) {//激活的首页
                    //https://redirect.example/#access_token=dddd
                    val matcher = tokenPattern.matcher(url)
                    // Whether a token was found decides both whether a bind request is sent and,
                    // in bind mode, whether the page finishes here.
                    val tokenFound = matcher.find()
                    if (tokenFound) {
                        // Group 5 holds only the token value.
                        var tokenStr = matcher.group(5)
                        tokenStr = tokenStr.replace("#access_token=", "")
                        tokenStr = tokenStr.replace("&", "")
                        // The bind request is only enqueued; only the bind branch below waits for
                        // its result before finishing.
                        bindAccount(tokenStr)
                    }

                    //如果是从绑定
                    if (bindBbGood) {
                        // With a token, finishing is left to bindAccount's onSuccess; without one,
                        // nothing was sent, so the page closes with no result set.
                        if (!tokenFound) finish()
                    } else {
                        //关闭当前页并打开我的钱包页
                        finish()
                        // The wallet route is opened with an empty parameter map.
                        val map = linkedMapOf<String, Any>()
                        Router.open(
                            RouteConstants.MY_WALLET_ACTIVITY,
                            this@TaobaoAuthActivity,
                            map
                        )
                    }
                } else
                    super.onPageStarted(view, url, favicon)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Only logs the request; loading is left to the default behaviour.
                Log.d(platformName, "shouldInterceptRequest: $request")

                return super.shouldInterceptRequest(view, request)
            }
        }
        // Both clients are set before loadUrl so that the redirect is already observed when it
        // happens.
        binding.webView.webViewClient = webClient
        binding.webView.webChromeClient = webViewClient
        AlibcAuthHelper.loadUrl(this, authUrl, binding.webView)


    }


    /**
     * 绑定B0授权
     */
    private fun bindAccount(tokenStr: String) {
        // The dialog stays up until either onSuccess or onError hides it.
        showLoadingDialog()
        NetParamsFactory.getRetrofit().create(UserBaseApi::class.java).bindBbGodd(tokenStr)
            .enqueue(object : JsonCallback<Any>() {
                override fun onSuccess(baseNetResponse: BaseNetResponse<Any>?, any: Any?) {
                    hideLoadingDialog()
                    if (baseNetResponse != null) {
                        if (baseNetResponse.code == 0) {
                            // RESULT_OK is set only in bind mode and only when code is 0; any
                            // other outcome leaves the caller with the default result.
                            if (bindBbGood) setResult(RESULT_OK)
                            Toast.makeText(
                                this@TaobaoAuthActivity,
                                "淘宝授权绑定成功",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@TaobaoAuthActivity,
                                baseNetResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Reached whether code was 0, non-zero or the response was null.
                    finish()
                }

                // The activity is not finished here, so after a network error the page stays open.
                override fun onError(s: String?) {
                    hideLoadingDialog()
                    Toast.makeText(this@TaobaoAuthActivity, s!!, Toast.LENGTH_SHORT).show()
                }

            })
    }

    companion object {
        /**
         * Used as the log tag for every Log.d call in this activity.
         */
        private val platformName = "taobao"
    }

}

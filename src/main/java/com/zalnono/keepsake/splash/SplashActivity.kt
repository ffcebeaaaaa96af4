/*
 * Runs the launch screen: it turns a deep-link intent into a sticky JumpEvent, then either plays a
 * bundled video right away or first shows a NoticeDialog that must be accepted. After acceptance,
 * or when it was accepted on an earlier launch, the SDKs are initialised 500 ms later and the
 * video plays. When the video completes or fails, routeToNextPage picks the guide, login or home
 * screen from values in KvStore. A sticky SDGYLoginEvent sets gyLoginDone, which proceedIfReady
 * checks together with videoDone.
 */
package com.zalnono.keepsake.splash

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import app.chat.IMManager
import chat.callback.LoginCallback
import app.common2.AppCacheUtil
import app.common2.KvStore
import app.common2.PreLoginManager
import app.common2.RouteConstants
import app.core.log.util.LogCat
import app.router.Router
import app.core.ui.dialog.NoticeDialog
import app.http.base.util.HttpInit
import com.zalnono.common.BaseActivity
import com.zalnono.common.BaseApplication
import com.zalnono.common.bean.JumpEvent
import com.zalnono.common.bean.SDGYLoginEvent
import com.zalnono.im.video.UIKitVideoView
import com.zalnono.im.video.proxy.IPlayer
import com.zalnono.keepsake.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseActivity(), NoticeDialog.Callback {


    /**
     * Set to true by both the completion handler and the error handler.
     */
    var videoDone: Boolean? = false

    var gyLoginDone: Boolean? = false

    /**
     * Built while the activity is constructed on the main thread, so the delayed SDK
     * initialisation also runs on the main thread.
     */
    private val handler = Handler()

    private fun setupVideo() {
        try {
            val path = "android.resource://" + packageName + "/2131755009"
            findViewById<UIKitVideoView>(R.id.video_view).setVideoURI(Uri.parse(path))
            findViewById<UIKitVideoView>(R.id.video_view).setOnPreparedListener {
                onVideoPrepared(it)
            }
            findViewById<UIKitVideoView>(R.id.video_view).setOnCompletionListener {
                onVideoCompleted(it)
            }
            findViewById<UIKitVideoView>(R.id.video_view).setOnErrorListener { player, what, extra ->
                onVideoError(player, what, extra)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            routeToNextPage()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {

        // Runs before the task-root check, so a deep link is still posted when this instance
        // finishes straight away; the sticky event stays available to later subscribers.
        handleViewIntent()


        // If an activity is already below this one in the task, the splash closes and leaves that
        // stack as it is.
        if (!isTaskRoot) {
            finish()
            return
        }
        // The comparison with true treats a missing value the same as false, so the notice dialog
        // is shown.
        if (KvStore.getBoolean("isReadSplashNotice") == true) {
            setupVideo()
            scheduleNextScreen()
        } else {
            dialog.show()
        }
        // Registering delivers any SDGYLoginEvent that was already posted as sticky.
        EventBus.getDefault().register(this)
        setupWebView()
    }

    override fun getTitleLayoutId(): Int= 0

    private fun setupWebView() {
        findViewById<WebView>(R.id.small_webview).clearHistory()
        findViewById<WebView>(R.id.small_webview).clearFormData()
        val webSettings = findViewById<WebView>(R.id.small_webview).settings

        webSettings?.run {
            javaScriptEnabled = true//设置js可用
            builtInZoomControls = true//支持缩放或手势
            useWideViewPort = true//自适应屏幕
            loadWithOverviewMode = true
            setSupportZoom(false)
            domStorageEnabled = true//是否开启dom存储
            databaseEnabled = true//开启数据库
            allowContentAccess = true
            allowFileAccess = true
        }
        findViewById<WebView>(R.id.small_webview).loadUrl("https://web.example")
    }

    private fun handleViewIntent() {
        val intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {

                // "#" is masked so the fragment part stays inside the query parameters
                val uri = Uri.parse(uri.toString().replace("#", "****"))

                val data = JumpEvent()

                // getQueryParameter decodes the value, and the mask is then turned back into '#'.
                // For example, path=/a#b becomes /a****b in the parsed URI and returns as /a#b.
                data.path = uri.getQueryParameter("path")?.replace("****", "#")

                data.params = uri.getQueryParameter("params")?.replace("****", "#")

                EventBus.getDefault().postSticky(data)
            }
        }
    }

    /**
     * Saving the agreement means later launches go straight to the video.
     */
    override fun onNoticeResult(agreed: Boolean) {
        if (agreed) {
            KvStore.putBoolean("isReadSplashNotice",true)
            setupVideo()
            scheduleNextScreen()
        } else {//不同意
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This check is needed because the early finish in initView returns before the activity
        // registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        findViewById<UIKitVideoView>(R.id.video_view).stop()
    }


    /**
     * Because the subscription is sticky, an event posted before registration still sets the flag,
     * and it is handled on the main thread.
     */
    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(gyLoginEvent: SDGYLoginEvent) {
        gyLoginDone = true

    }

    /**
     * Lazy, so the dialog is only built when the notice has not yet been accepted.
     */
    private val dialog: NoticeDialog by lazy {
        NoticeDialog(mContext, R.style.custom_dialog, this)
    }

    private fun scheduleNextScreen() {
        handler.postDelayed({
            initSdks()
        }, 500)
    }

    private fun routeToNextPage() {
        // A value of -1 opens the guide loading screen; any other value goes on to the login
        // check.
        val isRunGuid = KvStore.getInt("run_guid")
        if (isRunGuid != -1) {
            val userId = KvStore.getString("userId")
            val userSig = KvStore.getString("userSig")
            // If no userInfo is stored (null or empty), pre-login runs and its Boolean result is
            // passed on as "pre_login_result". Otherwise the IM login starts with the stored
            // credentials, and the home screen opens without waiting for the login result.
            if(TextUtils.isEmpty(KvStore.getString("userInfo"))){
                PreLoginManager.preLogin(this, object : PreLoginManager.PreLoginListener {
                    override fun onResult(result: Boolean) {
                        Router.open(RouteConstants.FAST_LOGIN_FAIL_ACTIVITY, this@SplashActivity, mutableMapOf<String, Any>("pre_login_result" to result))
                        finish()
                    }
                })
            }else{
                IMManager.login(userId ?: "", userSig ?: "", LoginResultCallback())
                Router.openActivity(RouteConstants.HOME_ACTIVITY, this)
                finish()
            }
        } else {
            Router.openActivity(RouteConstants.GUID_LOADING_ACTIVITY, this)
            finish()
        }
    }

    private fun proceedIfReady() {
        // Routing only happens when both flags are true; null counts the same as false.
        if (gyLoginDone == true && videoDone == true) {
            routeToNextPage()
        }
    }

    private fun onVideoPrepared(mp: IPlayer?) {
        // The static splash image is hidden only when the video is ready, so the screen is never
        // blank before playback starts.
        findViewById<ImageView>(R.id.iv_splash).visibility = View.GONE
        findViewById<UIKitVideoView>(R.id.video_view).start()
    }

    private fun onVideoCompleted(mp: IPlayer?) {
        videoDone = true
        routeToNextPage()
    }

    private fun onVideoError(mp: IPlayer?, what: Int, extra: Int): Boolean {
        videoDone = true
        routeToNextPage()
        return true
    }

    private fun initSdks() {
        val application = getApplication()
        if (null != application) {
            // IM 初始化
            IMManager.init(application)
            // 网络 初始化
            HttpInit.init(application)
            // Application-level SDK setup runs after IM and HTTP have been initialised.
            BaseApplication.instance.initSdks()
        }
    }

    /**
     * Only failures are logged; success needs no action because the home screen has already been
     * opened.
     */
    class LoginResultCallback : LoginCallback {
        override fun onSuccess() {

        }

        override fun onError(error: String) {
            LogCat.e(error)
        }

    }
}

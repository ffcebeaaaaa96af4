/*
 * Sends QQ shares of web links and local images, either to friends through shareToQQ or to Qzone
 * through shareToQzone. One lazily created instance holds a single Tencent handle, built in init
 * from the application context. Each public method forwards to doShareWebpage or
 * doShareLocalImage, which fill a Bundle of keyed parameters and pick the target by shareType.
 * Every share call passes a fresh ShareListener.
 */
package app.share2

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.zalnono.common.BaseApplication
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QqShare {
    /**
     * Stays null only if Tencent.createInstance returns null; in that case every share call below
     * does nothing, because of the safe call.
     */
    private var tencent: Tencent? = null

    companion object Statics {
        private var instance: QqShare? = null

        @JvmStatic
        fun getInstance(): QqShare {
            // The outer check skips locking once the instance exists. The inner check inside
            // synchronized stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(QqShare::class) {
                    if (instance == null) {
                        instance = QqShare()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Runs once, on the first getInstance call, so BaseApplication.instance must already be set by
     * then.
     */
    init {
        // Create the QQ open platform instance with the app id and the file provider authority
        val application = BaseApplication.instance
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", application,
            application.packageName + ".fileProvider")
    }

    /**
     * Receives the SDK's outcome for a single share request; a new one is created for each call.
     */
    class ShareListener :  IUiListener {
        override fun onCancel() {

        }
        override fun onError(e: UiError?) {

        }
        override fun onComplete(o: Any?) {

        }
        override fun onWarning(i: Int) {

        }
    }

    /**
     * QQ分享网页到好友
     */
    fun shareWebpage(activity: FragmentActivity, url: String, title: String, desc: String, imageUrl: String?) {
        doShareWebpage(activity, url, title, desc, imageUrl)
    }

    /**
     * QQ分享网页到QQ空间
     */
    fun shareWebpageToQzone(activity: FragmentActivity, url: String, title: String, desc: String, imageUrl: String?) {
        // Passing 1 as shareType routes to shareToQzone, and any other nonzero value would do the
        // same.
        doShareWebpage(activity, url, title, desc, imageUrl, 1)
    }

    /**
     * QQ分享本地图片到好友
     */
    fun shareLocalImage(activity: FragmentActivity, localUrl: String) {
        doShareLocalImage(activity, localUrl)
    }

    //QQ分享本地图片到QQ空间
    fun shareLocalImageToQzone(activity: FragmentActivity, localUrl: String) {
        doShareLocalImage(activity, localUrl, 1)
    }

    /**
     * shareType 0, the default, goes through shareToQQ (friends); any other value goes through shareToQzone.
     */
    private fun doShareLocalImage(activity: FragmentActivity, imageLocalUrl: String, shareType:Int = 0) {
        val params = Bundle()
        //分享图片地址
        params.putString("imageLocalUrl", imageLocalUrl)
        //来源应用名称
        params.putString("appName", "透壳")
        //分享类型：图片
        params.putInt("req_type", 5)
        params.putInt("cflag", 1)

        if (shareType == 0) {
            tencent?.shareToQQ(activity, params, ShareListener())
        } else {
            tencent?.shareToQzone(activity, params, ShareListener())
        }
    }

    private fun doShareWebpage(activity: FragmentActivity, targetUrl: String, title: String, summary: String, imageUrl: String?, shareType:Int = 0) {
        val params = Bundle()
        //标记为分享链接跳转
        params.putInt("req_type", 1)
        //分享的标题
        params.putString("title", title)
        //分享的消息摘要
        params.putString("summary", summary)
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // imageUrl key is left out of the Bundle rather than stored as an empty value.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 分享的图片URL
            params.putString("imageUrl", imageUrl)
        }
        // 这条分享消息被点击后的跳转URL
        params.putString("targetUrl", targetUrl)
        //来源应用名称
        params.putString("appName", "透壳")
        if (shareType == 0) {
            tencent?.shareToQQ(activity, params, ShareListener())
        } else {
            tencent?.shareToQzone(activity, params, ShareListener())
        }
    }
}

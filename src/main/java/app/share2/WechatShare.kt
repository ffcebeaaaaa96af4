/*
 * Drives the WeChat open SDK for login, for launching mini programs and for sharing images, web
 * pages and mini-program cards. One lazily created instance registers an IWXAPI handle in init,
 * and each feature builds a request object and hands it to api.sendReq. Login takes two steps:
 * login or sendRequestWithListener stores a LoginListener, and the result must later be fed back
 * through onLoginResult, which notifies the listener and then clears it. Share helpers turn
 * bitmaps into thumbnail bytes through AppCacheUtil and tag each request with a transaction string
 * from createTransaction.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import app.common2.AppCacheUtil
import app.common2.ToastUtils
import com.zalnono.common.BaseApplication
import com.zalnono.share.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatShare {
    private var api: IWXAPI? = null
    /**
     * Holds at most one pending listener. A second login before onLoginResult replaces the first
     * listener, which then never hears back.
     */
    private var loginListener: LoginListener?= null

    companion object Statics {
        private var instance: WechatShare? = null

        /**
         * Edge length in pixels of the square thumbnails built in sendImage and sendWebpage.
         */
        private const val THUMB_SIZE = 150

        @JvmStatic
        fun getInstance(): WechatShare {
            if (instance == null) {
                synchronized(WechatShare::class) {
                    if (instance == null) {
                        instance = WechatShare()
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
        api = WXAPIFactory.createWXAPI(BaseApplication.instance, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 微信登录
     */
    fun login(loginListener: LoginListener) {
        this.loginListener = loginListener
        //使用微信登录凭证验证
        val sendAuth = SendAuth.Req()
        sendAuth.scope = "snsapi_userinfo"
        sendAuth.state = "wechat_sdk_demo_test"
        api?.sendReq(sendAuth)
    }

    fun launchMiniProgram(userName: String, path: String) {
        // A null api also makes this comparison false, so a missing handle shows the same toast as
        // a missing WeChat app.
        if (api?.isWXAppInstalled == true) {
            val launch = WXLaunchMiniProgram.Req()
            launch.path = path
            launch.userName = userName // 填小程序原始id
            launch.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
            api?.sendReq(launch)
        } else {
            ToastUtils.showToast("不支持拉起小程序")
        }
    }

    //拉起默认小程序的正式版
    fun launchDefaultMiniProgram(path: String) {
        if (api?.isWXAppInstalled == true) {
            val launch = WXLaunchMiniProgram.Req()
            launch.path = path
            launch.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
            launch.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
            api?.sendReq(launch)
        } else {
            ToastUtils.showToast("不支持拉起小程序")
        }
    }

    /**
     * 分享图片到朋友
     */
    fun shareImageToSession(bmp: Bitmap) {
        sendImage(bmp, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享图片到好友圈
     */
    fun shareImageToTimeline(bmp: Bitmap) {
        sendImage(bmp, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 分享网页
     */
    fun shareWebpageToTimeline(url: String, title: String, desc: String, imgBitmap: Bitmap, checkVideo: Boolean = false) {
        sendWebpage(url, title, desc, imgBitmap, SendMessageToWX.Req.WXSceneTimeline, checkVideo)
    }

    /**
     * 分享网页
     */
    fun shareWebpageToSession(url: String, title: String, desc: String, imgBitmap: Bitmap, checkVideo: Boolean = false) {
        sendWebpage(url, title, desc, imgBitmap, SendMessageToWX.Req.WXSceneSession, checkVideo)
    }

    /**
     * 微信分享小程序
     */
    fun shareMiniProgram(webpageUrl: String, path: String, title: String, description: String, imgBitmap: Bitmap) {
        val mp = WXMiniProgramObject()
        //兼容低版本的网页链接
        mp.webpageUrl = webpageUrl
        //正式版
        mp.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE
        //微信小程序的原始 ID
        mp.userName = "YOUR_MINI_PROGRAM_ID"
        //跳转的小程序页面路径
        mp.path = path
        val msg = WXMediaMessage(mp)
        msg.title = title                   // 小程序消息title
        msg.description = description               // 小程序消息desc
        // Unlike in sendImage and sendWebpage, the cover bitmap is converted as given, without
        // scaling to THUMB_SIZE.
        msg.thumbData = AppCacheUtil.bitmapToByteArray(imgBitmap, true)                      // 小程序消息封面图片
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("miniProgram")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession  // 分享到会话
        api?.sendReq(req)
    }

    /**
     * 响应登陆结果
     */
    fun onLoginResult(success: Boolean,
                      result: String?,
                      error: String?) {
        when {
            // A null result or error is passed on as an empty string, so listeners always receive
            // a non-null value.
            success -> loginListener?.onSuccess(result ?: "")
            else -> loginListener?.onFail(error ?: "")
        }
        // Clearing the listener means each stored listener gets at most one callback, and a later
        // onLoginResult with no new login does nothing.
        loginListener = null
    }

    /**
     * 发送图片
     */
    private fun sendImage(bitmap: Bitmap, scene: Int) {
        //初始化一个WXImageObject对象
        val imageObject = WXImageObject(bitmap)
        //用WXImageObject对象初始化一个WXMediaMessage对象
        val mediaMessage = WXMediaMessage()
        mediaMessage.mediaObject = imageObject
        //设置缩略图
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        mediaMessage.thumbData = AppCacheUtil.bitmapToByteArray(thumbBmp, true)
        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("img")
        req.message = mediaMessage
        req.scene = scene
        api?.sendReq(req)
    }

    /**
     * 打开网页
     */
    private fun sendWebpage(webUrl: String?,
                            title: String,
                            description: String,
                            icon: Bitmap,
                            scene: Int,
                            checkVideo: Boolean = false) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webUrl
        val msg = WXMediaMessage(webpage)
        //标题超过256个字符时截取前255个字符
        if (title.length > 256) {
            msg.title = title.substring(0, 255)
        } else {
            msg.title = title
        }
        msg.description = description
        //压缩
        val thumbBmp = Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true)
        // The scaled icon is copied onto a fresh ARGB_8888 canvas so the optional video badge can
        // be painted over it. The scaled copy is recycled only after it has been drawn.
        val newBit = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888)
        val cavas = Canvas(newBit)

        cavas.drawBitmap(thumbBmp, 0F, 0F, null)
        thumbBmp.recycle()
        if(checkVideo){
            val bitmapTemp= BitmapFactory.decodeResource(BaseApplication.instance.resources, R.mipmap.ui_share_video_icon)
            // The badge is drawn with its top-left corner at (45, 45) on the 150-pixel thumbnail,
            // and then its bitmap is recycled.
            cavas.drawBitmap(bitmapTemp, 45F, 45F, null)
            bitmapTemp.recycle()
        }
        msg.thumbData = AppCacheUtil.bitmapToByteArray(newBit, true)
        val req = SendMessageToWX.Req()
        req.transaction = createTransaction("webpage")
        req.message = msg
        req.scene = scene
        api?.sendReq(req)
    }
    /**
     * Appends the current time in milliseconds to the type, so "img" with 1234 gives "img1234"; a
     * null type yields just the digits.
     */
    private fun createTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type +
                System.currentTimeMillis()
    }

    fun sendRequest(request: BaseReq) {
        api?.sendReq(request)
    }

    /**
     * Stores the listener before sending, so a result for this request that arrives through
     * onLoginResult reaches it.
     */
    fun sendRequestWithListener(request: BaseReq, loginListener: LoginListener) {
        this.loginListener = loginListener
        sendRequest(request)
    }



}

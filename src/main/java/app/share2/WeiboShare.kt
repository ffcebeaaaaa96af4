/*
 * Shares a web link to Weibo. The constructor builds the auth info and registers a new IWBAPI
 * handle for the given context, and shareWebpage wraps a URL and text in a WebpageObject inside a
 * WeiboMultiMessage before sending it.
 */
package app.share2

import android.content.Context
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

class WeiboShare(mContext: Context) {
    private var api: IWBAPI? = null
    init {
        val info = AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "REDIRECT_URL", "SCOPE")
        api = WBAPIFactory.createWBAPI(mContext)
        api?.registerApp(mContext, info)
    }

    fun shareWebpage(content: String, url: String) {
        val weiboMessage = WeiboMultiMessage()
        val mediaObject = WebpageObject()
        mediaObject.actionUrl = url
        mediaObject.description = content
        weiboMessage.mediaObject = mediaObject
        api?.shareMessage(weiboMessage, true)
    }
}

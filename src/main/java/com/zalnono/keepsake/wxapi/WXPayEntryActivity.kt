/*
 * Receives responses from the WeChat OpenSDK. onCreate creates and registers the API, then passes
 * the launching intent to handleIntent, which calls back onReq or onResp on this activity.
 * Responses of type 5 are reported to WechatShare as a login result.
 */
package com.zalnono.keepsake.wxapi

import android.app.Activity
import android.os.Bundle
import app.share2.WechatShare
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Incoming requests are ignored.
     */
    override fun onReq(p0: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if (null == resp) {
            return
        }
        when (resp.type) {
            // Error code 0 reports success with the code "0", -2 reports the cancel message, and
            // any other code reports the refusal message.
            5 -> when (resp.errCode) {
                0 -> WechatShare.getInstance().onLoginResult(true, "0",null)
                -2 -> WechatShare.getInstance().onLoginResult(false,null,"用户取消登录")
                else -> WechatShare.getInstance().onLoginResult(false,null,"用户拒绝授权")
            }
        }

        // Every non-null response closes this activity, whatever its type.
        finish()
    }

}

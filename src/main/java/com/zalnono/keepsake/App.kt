/*
 * Application entry point that, once created, sets up the activity stack tracker and then
 * initializes the shared common utilities with a WeChat API instance created from this context.
 */
package com.zalnono.keepsake

import android.content.Context

import com.zalnono.common.BaseApplication

import app.common.util.CommonUtil
import app.module.common.util.ActivityStack
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class App : BaseApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

    }


    override fun onCreate() {
        super.onCreate()
        ActivityStack.init(this)
        CommonUtil.initialize(this, WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true))
    }
}

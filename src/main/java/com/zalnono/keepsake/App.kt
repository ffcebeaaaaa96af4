package com.zalnono.keepsake

import android.content.Context

import com.zalnono.common.BaseApplication

import app.common.util.CommonUtil

class App : BaseApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

    }


    override fun onCreate() {
        super.onCreate()
        // CommonUtil.application stays unset until onCreate reaches this line.
        CommonUtil.application = this
    }
}

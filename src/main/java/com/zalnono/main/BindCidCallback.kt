/*
 * Receives the reply to the cid-binding request and ignores both success and HTTP failure.
 */
package com.zalnono.main

import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class BindCidCallback : ResponseCallback<String> {

    override fun onHttpError(throwable: CoreHttpThrowable) {
        //绑定失败时不做处理
    }

    override fun onSuccess(data: String?) {
    }

}

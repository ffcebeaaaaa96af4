/*
 * Response callback for BaseResp results whose error and success handlers both do nothing.
 */
package com.zalnono.mine

import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.mine.entity.BaseResp

class BaseRespListener:ResponseCallback<BaseResp>{
    override fun onHttpError(throwable: CoreHttpThrowable) {

    }

    override fun onSuccess(t: BaseResp?) {

    }
}

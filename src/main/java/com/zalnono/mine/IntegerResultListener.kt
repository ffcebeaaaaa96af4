/*
 * Response callback for integer results; both error and success handlers are empty.
 */
package com.zalnono.mine

import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class IntegerResultListener: ResponseCallback<Int> {
    override fun onHttpError(throwable: CoreHttpThrowable) {
    }

    override fun onSuccess(t: Int?) {

    }

}

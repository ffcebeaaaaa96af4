/*
 * Response callback for string results; both error and success handlers are empty.
 */
package com.zalnono.mine

import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class StringResultListenerAlt: ResponseCallback<String>{
    override fun onHttpError(throwable: CoreHttpThrowable) {

    }

    override fun onSuccess(t: String?) {
    }
}

/*
 * Implements ResponseCallback<String> with empty handlers, so both the success result and any HTTP
 * error are dropped.
 */
package com.zalnono.mine.shop

import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class FeedsReadCallback : ResponseCallback<String> {
    override fun onSuccess(result: String?) {
    }

    override fun onHttpError(throwable: CoreHttpThrowable) {
    }
}

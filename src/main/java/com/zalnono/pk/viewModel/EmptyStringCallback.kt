/*
 * Discards both the string result and any HTTP error, so the request's outcome goes unreported.
 */
package com.zalnono.pk.viewModel

import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class EmptyStringCallback : ResponseCallback<String> {
    override fun onSuccess(response: String?) {

    }

    override fun onHttpError(throwable: CoreHttpThrowable) {
    }
}

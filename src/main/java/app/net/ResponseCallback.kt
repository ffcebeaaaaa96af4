package app.net

import com.zalnono.net.bean.CoreBaseModel

interface ResponseCallback<T> {
    /**
     * data may be null even on success.
     */
    fun onSuccess(data: T?)

    fun onHttpError(error: CoreHttpThrowable) = onHttpResponseError(error)

    fun onHttpResponseError(error: CoreHttpThrowable) { }

    /**
     * onComplete, onModelError and onHttpResponseError default to no-ops; onHttpError hands on to
     * onHttpResponseError.
     */
    fun onComplete() { }

    fun onModelError(model: CoreBaseModel) { }
}

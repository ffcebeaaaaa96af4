package app.net

import com.zalnono.net.bean.CoreBaseModel

interface ResponseCallback<T> {
    /**
     * data may be null even on success.
     */
    fun onSuccess(data: T?)

    fun onHttpError(error: CoreHttpThrowable)

    /**
     * onComplete and onModelError default to no-ops; only the other two must be implemented.
     */
    fun onComplete() { }

    fun onModelError(model: CoreBaseModel) { }
}

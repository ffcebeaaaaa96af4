/*
 * Sends the parameter map through api.postFormFields, wraps the call with runOn and feeds the
 * stream to MapGetObserver. On subscribe, the observer ties its Disposable to the request's
 * lifecycle owner. It then forwards results, errors and completion to the callback.
 */
package app.net.request

import androidx.lifecycle.LifecycleOwner
import app.net.ResponseCallback
import app.net.api.ApiService
import com.zalnono.net.bean.CoreBaseModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MapGetRequest(
        var lifecycleOwner: LifecycleOwner?,
        var url: String,
        var params: Map<String, Any>,
        var api: ApiService
) : BaseRequest() {

    class MapGetObserver<T>(
            private val subscriber: ResponseCallback<T>,
            private val request: MapGetRequest
    ) : Observer<CoreBaseModel> {

        override fun onSubscribe(d: Disposable) {
            // The owner comes from the request at subscribe time and may be null.
            request.addDisposable(getLifecycleOwner(request), d)
        }

        override fun onNext(t: CoreBaseModel) {
            request.deliverSuccess(subscriber, t)
        }

        override fun onError(e: Throwable) {
            request.deliverError(subscriber, e)
        }

        override fun onComplete() {
            subscriber.onComplete()
        }
    }

    override fun <T> subscribe(subscriber: ResponseCallback<T>) {
        runOn(this.api.postFormFields(this.url, this.params))
                .subscribe(MapGetObserver(subscriber, this))
    }

    companion object {
        /**
         * Lets the nested observer read the owner without holding it separately.
         */
        fun getLifecycleOwner(request: MapGetRequest): LifecycleOwner? = request.lifecycleOwner
    }
}

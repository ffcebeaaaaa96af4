/*
 * Base of requests whose answer is a CoreBaseModel: a subclass implements subscribe, and enqueue,
 * onNext and execute only forward to it. runOn puts the work on the IO scheduler and the results
 * on the main thread, and addDisposable ties a subscription to a lifecycle owner when there is
 * one. deliverSuccess and deliverError turn a model or a throwable into one callback method, with
 * the data JSON converted to the T that dataType reads from the callback's class.
 */
package app.net.request

import androidx.lifecycle.LifecycleOwner
import app.http.util.JsonUtils
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.net.DisposableLife
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.ErrorCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A request sent when subscribed; its answer reaches the callback on the main thread: code 0 ->
 * onSuccess(data as the callback's T); code 0 with a top-level url (an upload) -> onModelError(model);
 * any other code -> onHttpError(code, msg); a failed call -> onHttpError.
 */
abstract class BaseRequest {

    abstract fun <T> subscribe(subscriber: ResponseCallback<T>)

    fun <T> enqueue(subscriber: ResponseCallback<T>) = subscribe(subscriber)

    fun <T> onNext(subscriber: ResponseCallback<T>) = subscribe(subscriber)

    fun <T> execute(subscriber: ResponseCallback<T>) = subscribe(subscriber)

    fun runOn(observable: Observable<CoreBaseModel>): Observable<CoreBaseModel> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun addDisposable(owner: LifecycleOwner?, disposable: Disposable) {
        if (owner != null) DisposableLife(owner, disposable)
    }

    fun <T> deliverSuccess(subscriber: ResponseCallback<T>, model: CoreBaseModel) {
        when {
            // A null code becomes ErrorCode.BAD_RESULT_CODE and a null message becomes an empty
            // one, so onHttpError always gets a code and a text.
            model.code != 0 -> subscriber.onHttpError(CoreHttpThrowable(model.code ?: ErrorCode.BAD_RESULT_CODE, model.msg ?: ""))
            !model.url.isNullOrEmpty() -> subscriber.onModelError(model)
            else -> {
                val data: T? = try {
                    JsonUtils.fromJsonElement<T>(model.data, dataType(subscriber))
                } catch (e: Exception) {
                    // A conversion failure goes through deliverError as INTENT_ERROR, since it is
                    // no HttpException, and the return keeps onSuccess from running as well.
                    deliverError(subscriber, e)
                    return
                }
                subscriber.onSuccess(data)
            }
        }
    }

    fun <T> deliverError(subscriber: ResponseCallback<T>, e: Throwable) {
        val code = if (e is HttpException) e.code() else ErrorCode.INTENT_ERROR
        subscriber.onHttpError(CoreHttpThrowable(code, e.message ?: e.toString()))
    }

    /** The T the callback's class gives ResponseCallback (Object when it stays a type variable). */
    private fun dataType(subscriber: Any): Type {
        var cls: Class<*>? = subscriber.javaClass
        while (cls != null) {
            // Both the interfaces and the superclass are checked at each level before moving up.
            // For a subclass of ResponseCallback<List<Bar>> the argument is a ParameterizedType
            // and is returned as it is.
            for (t in cls.genericInterfaces + listOfNotNull(cls.genericSuperclass)) {
                if (t is ParameterizedType && t.rawType == ResponseCallback::class.java) {
                    val arg = t.actualTypeArguments[0]
                    return if (arg is Class<*> || arg is ParameterizedType) arg else Any::class.java
                }
            }
            cls = cls.superclass
        }
        return Any::class.java
    }
}

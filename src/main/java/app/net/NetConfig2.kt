/*
 * Supplies HttpManager's settings. Subclasses must give a base URL; everything else defaults to
 * logging on, 60-second timeouts, no extra interceptors, Gson conversion and RxJava2 call
 * adapting.
 */
package app.net

import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetConfig2 {
        abstract fun getBaseUrl(): String
        open fun isLogEnabled(): Boolean = true
        open fun getConnectTimeout(): Long = 60L
        open fun getReadTimeout(): Long = 60L
        open fun getWriteTimeout(): Long = 60L

        open fun getInterceptors(): List<Interceptor> = emptyList()
        open fun createConverterFactory(): Converter.Factory = GsonConverterFactory.create()
        open fun createCallAdapterFactory(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}

/*
 * Builds the shared OkHttp client, Retrofit instance and ApiService from a NetConfig2. setConfig
 * must be called before initialize, which otherwise throws. The companion get and post helpers use
 * no instance state and delegate to the getByParams and postByParams methods of
 * ProviderModule.instance.
 */
package app.net

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule
import app.net.api.ApiService
import app.net.interceptor.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * 负责初始化
 */
open class HttpManager {
    companion object {
        @JvmField
        var isDebug: Boolean = false

        @JvmStatic
        fun get(owner: LifecycleOwner?, url: String, params: Map<String, Any>) = ProviderModule.instance.getByParams(owner, url, params)

        @JvmStatic
        fun post(owner: LifecycleOwner?, url: String, params: Map<String, Any>) = ProviderModule.instance.postByParams(owner, url, params)
    }

    private var config: NetConfig2? = null
    var retrofit: Retrofit? = null
    var apiService: ApiService? = null
    var okHttpClient: OkHttpClient? = null

    fun setConfig(config: NetConfig2?) {
        this.config = config
    }

    fun getConfig(): NetConfig2? = config

    /**
     * 初始化操作
     */
    fun initialize() {
        config?.let {
            isDebug = it.isLogEnabled()
            val builder = OkHttpClient.Builder()
            // AuthInterceptor is added before the config's interceptors, so its headers are
            // already on the request those interceptors see.
            builder.addInterceptor(AuthInterceptor())
            it.getInterceptors().forEach { i ->
                builder.addInterceptor(i)
            }
            // Config timeouts are in seconds, and the defaults give 60 seconds each.
            val okHttpClient = builder
                .connectTimeout(it.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(it.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(it.getWriteTimeout(), TimeUnit.SECONDS)
                .build()
            this.okHttpClient = okHttpClient

            retrofit = Retrofit.Builder()
                .baseUrl(it.getBaseUrl())
                .addConverterFactory(it.createConverterFactory())
                .addCallAdapterFactory(it.createCallAdapterFactory())
                .client(okHttpClient)
                .build()
            retrofit?.apply {
                apiService = create(ApiService::class.java)
            }
        } ?: run {
            throw RuntimeException("please setBaseConfig before initialized")
        }
    }
}

package app.core.ugc.config

import app.common.ApiConfig

/** The host the shared web pages live on. */
object H5Config {
    @JvmStatic
    fun getBaseUrl(): String = ApiConfig().host
}

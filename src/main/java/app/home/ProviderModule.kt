/*
 * A singleton API client whose config, built by createConfig, takes its base URL from
 * HomeConfig.baseUrl.
 */
package app.home

import app.net.BaseApiClient
import app.net.NetConfig2

/**
 * 说明：提供器
 */
class ProviderModule : BaseApiClient() {

    companion object {
        val instance = ProviderModule()
    }

    override fun createConfig(): NetConfig2 {
        return ProviderImpl()
    }

    class ProviderImpl : NetConfig2() {
        override fun getBaseUrl(): String {
            return HomeConfig.baseUrl
        }
    }
}

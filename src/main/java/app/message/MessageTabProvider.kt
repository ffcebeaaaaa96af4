package app.message

import app.net.BaseApiClient
import app.net.NetConfig2

/**
 * 消息models 统一接口
 */
class MessageTabProvider private constructor() : BaseApiClient() {

    override fun createConfig(): NetConfig2 {
        return MessageTab()
    }

    /**接口配置 */
    class MessageTab : NetConfig2() {
        override fun getBaseUrl(): String {
            return MessageApiHost.baseUrl()
        }
    }

    companion object {

        /**单例 */
        @JvmField
        val instance = MessageTabProvider()
    }

}

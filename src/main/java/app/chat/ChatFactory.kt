/*
 * Supplies the chat network client: BaseApiClient takes its settings from createConfig, whose base
 * URL comes from ChatHost.baseUrl.
 */
package app.chat

import app.net.BaseApiClient
import app.net.NetConfig2

/**
 * 聊天网络管理类
 */
object ChatFactory : BaseApiClient() {

    override fun createConfig(): NetConfig2 {
        return ChatConfig()
    }

    class ChatConfig : NetConfig2() {

        override fun getBaseUrl(): String {
            return ChatHost.baseUrl()
        }
    }
}

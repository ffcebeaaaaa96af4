/*
 * Delivers loaded message lists; implementing onLoadError is optional.
 */
package chat.callback

import com.tencent.imsdk.v2.V2TIMMessage

interface ImMessageCallback {
    fun onMessages(messageList: List<V2TIMMessage>)

    fun onLoadError(code: Int, msg: String?) {}
}

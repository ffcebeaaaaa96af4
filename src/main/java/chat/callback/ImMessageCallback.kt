package chat.callback

import com.tencent.imsdk.v2.V2TIMMessage

interface ImMessageCallback {
    fun onMessages(messsageList: List<V2TIMMessage>)

    /**
     * Empty default, so implementers need only override onMessages.
     */
    fun onError2(code: Int, msg: String?) {}
}

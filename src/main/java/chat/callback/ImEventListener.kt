/*
 * Optional callbacks for received messages, notices and read receipts; each defaults to doing
 * nothing.
 */
package chat.callback

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

interface ImEventListener {

    fun onMessageReceived(msg: V2TIMMessage?) {}

    fun onNoticeReceived(notice: String?) {}

    fun onReceiptsReceived(receiptList: List<V2TIMMessageReceipt>?) {}
}

package chat.action

/** View types of the chat rows: each kind of message on the sender's (right) or receiver's (left) side. */
object ChatAction {
    const val TEXT_SEND = 1
    const val TEXT_RECEIVE = 2
    const val IMAGE_SEND = 3
    const val IMAGE_RECEIVE = 4
    const val VIDEO_SEND = 5
    const val VIDEO_RECEIVE = 6
    const val GOODS_SEND = 7
    const val GOODS_RECEIVE = 8
    const val BLACK = 9
    const val TYPE_TXT_LEFT = TEXT_RECEIVE
    const val TYPE_VIDEO_LEFT = VIDEO_RECEIVE
}

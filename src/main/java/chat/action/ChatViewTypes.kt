package chat.action

object ChatViewTypes {
    /** The received (left-hand) image row. */
    const val LEFT = ChatAction.IMAGE_RECEIVE
}

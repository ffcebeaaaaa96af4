package app.chat

/** The chat screen as ChatPresenter drives it. */
interface ChatView {
    fun refresh()

    fun scrollTo(position: Int)

    fun notifyItemRangeInserted(start: Int, count: Int)

    /** A message was sent: type 1 text, 2 image, 3 video, 4 goods. */
    fun addMessage(type: Int, text: String)
}

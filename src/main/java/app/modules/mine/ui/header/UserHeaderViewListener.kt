package app.modules.mine.ui.header

/** Taps on the user header: edit info, follow, message, token, follows, fans, likes. */
interface UserHeaderViewListener {
    fun onEditInfo()
    fun onFollow()
    fun onSendMessage()
    fun onToken()
    fun onFocus()
    fun onFans()
    fun onPraise()
}

package app.share2

/** The result of a WeChat login: the auth code, or why it failed. */
interface LoginListener {
    fun onSuccess(code: String)

    fun onFail(reason: String)
}

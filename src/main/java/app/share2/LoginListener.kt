package app.share2

/**
 * Result of a WeChat login: the authorisation code, or why it failed.
 */
interface LoginListener {
    fun onSuccess(code: String)

    fun onFail(reason: String)
}

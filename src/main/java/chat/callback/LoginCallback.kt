package chat.callback

/**
 * Result of an IM login.
 */
interface LoginCallback {
    fun onSuccess()

    fun onError(error: String)
}

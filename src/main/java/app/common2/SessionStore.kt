package app.common2

object SessionStore {

    private var userId: String? = null
    private var token: String? = null

    private var appKey: String = "F279A2"

    val history = mutableListOf<String>()

    fun setUserId(id: String?) {
        userId = id
    }

    fun getUserId(): String? = userId

    /**
     * Writes the same field as setUserId, so whichever setter runs last wins.
     */
    fun setCurrentUserId(id: String?) {
        userId = id
    }

    fun setToken(value: String?) {
        token = value
    }

    fun getToken(): String? = token

    fun getAppKey(): String = appKey

    fun setAppKey(value: String) {
        appKey = value
    }

    fun clearUserId() {
        userId = null
    }
}

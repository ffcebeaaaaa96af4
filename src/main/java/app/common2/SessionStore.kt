/*
 * Keeps session values in process memory, lost when the process ends: a pending topic, a token, an
 * app key with a default value, and chosen brand codes.
 */
package app.common2

object SessionStore {

    private var pendingTopic: String? = null
    private var token: String? = null

    private var appKey: String = "F279A2"

    /**
     * A shared mutable list; callers edit it directly.
     */
    val chosenBrandCodes = mutableListOf<String>()

    fun getPendingTopic(): String? = pendingTopic

    fun setPendingTopic(topicJson: String?) {
        pendingTopic = topicJson
    }

    fun setToken(value: String?) {
        token = value
    }

    fun getToken(): String? = token

    fun getAppKey(): String = appKey

    fun setAppKey(value: String) {
        appKey = value
    }

    fun clearPendingTopic() {
        pendingTopic = null
    }
}

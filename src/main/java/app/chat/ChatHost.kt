/*
 * Gives chat requests the API base URL, from a fresh ApiConfig on each call.
 */
package app.chat

import app.common.ApiConfig

object ChatHost {
    fun baseUrl(): String = ApiConfig().apiUrl
}

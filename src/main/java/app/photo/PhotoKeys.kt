/*
 * Gives photo code the API base URL, read again from ApiConfig on each call.
 */
package app.photo

import app.common.ApiConfig

object PhotoKeys {
    fun baseUrl(): String = ApiConfig().apiUrl
}

/*
 * Gives the API URL, read from a new ApiConfig per call.
 */
package app.message

import app.common.ApiConfig

object MessageApiHost {
    fun baseUrl(): String = ApiConfig().apiUrl
}

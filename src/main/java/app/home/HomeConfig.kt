/*
 * Reads the API URL from a new ApiConfig on every access.
 */
package app.home

import app.common.ApiConfig

object HomeConfig {
    val baseUrl: String get() = ApiConfig().apiUrl
}

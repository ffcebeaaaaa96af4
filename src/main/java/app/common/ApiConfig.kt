package app.common

open class ApiConfig {
    val host: String
    val apiUrl: String

    init {
        // The setting app.baseUrl (a system property) points every API base URL elsewhere, e.g. at stubs/server.
        host = System.getProperty("app.baseUrl") ?: "https://service.example"
        apiUrl ="$host/api/"

    }

}

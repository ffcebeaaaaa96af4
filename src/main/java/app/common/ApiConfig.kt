package app.common

open class ApiConfig {
    val host: String
    val apiUrl: String

    init {
        host = "https://service.example"
        apiUrl ="$host/api/"

    }

}

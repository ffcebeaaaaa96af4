package app.http.base.util

import android.app.Application

/**
 * Network set-up at start: keeps the application for the network layer.
 */
object HttpInit {
    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}

package app.http.base.util

import android.app.Application
import app.chat.ChatFactory
import app.home.ProviderModule
import app.message.MessageTabProvider
import app.photo.PhotoProvider
import app.shop.ShopProvider

/**
 * Network set-up at start: keeps the application for the network layer and builds the API clients
 * on the calling (main) thread, since each one's AuthInterceptor posts its 400/402 actions to the
 * looper of the thread that builds it.
 */
object HttpInit {
    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        listOf(ProviderModule.instance, ShopProvider, PhotoProvider, ChatFactory, MessageTabProvider.instance)
    }
}

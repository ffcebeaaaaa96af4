package app.base.account.api

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule

/** The app's API client under the name the login screen calls it by. */
object ApiClient {
    fun post(owner: LifecycleOwner?, path: String, params: Map<String, Any>) = ProviderModule.instance.postByParams(owner, path, params)
}

package app.api.request

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule

/** The app's API client under the name the token-star area calls it by. */
object ApiClient {
    fun request(owner: LifecycleOwner?, path: String, params: Map<String, Any>) = ProviderModule.instance.getByParams(owner, path, params)

    fun requestBody(owner: LifecycleOwner?, path: String, body: Any) = ProviderModule.instance.postByModel(owner, path, body)

    fun submit(owner: LifecycleOwner?, path: String, params: Map<String, Any>) = ProviderModule.instance.postByParams(owner, path, params)
}

package app.core.api

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule
import app.net.request.BaseRequest

/** The app's API client under the name the shop calls it by: requestData reads (GET, or JSON for an object), request posts a form. */
object KApi {
    fun <T> requestData(owner: LifecycleOwner?, path: String, params: Any): BaseRequest =
        @Suppress("UNCHECKED_CAST")
        if (params is Map<*, *>) ProviderModule.instance.getByParams(owner, path, params as Map<String, Any>)
        else ProviderModule.instance.postByModel(owner, path, params)

    fun <T> request(owner: LifecycleOwner?, path: String, params: Map<String, Any>): BaseRequest =
        ProviderModule.instance.postByParams(owner, path, params)
}

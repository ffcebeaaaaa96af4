package app.core.http

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule

/** The app's API client under the name the location area calls it by: a JSON post. */
class ApiClient {
    companion object {
        fun post(owner: LifecycleOwner?, url: String, body: Any) = ProviderModule.instance.postByModel(owner, url, body)
    }
}

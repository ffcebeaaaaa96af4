package app.core.base

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule
import app.net.request.BaseRequest
import com.zalnono.net.bean.FileRequest

/** The app's API client under the name the mine area calls it by (ProviderModule.instance). */
object HttpClient {
    fun get(owner: LifecycleOwner?, path: String, params: Map<String, Any>) = ProviderModule.instance.getByParams(owner, path, params)

    /** An object body goes as JSON; a FileRequest as a multipart upload. */
    fun get(owner: LifecycleOwner?, path: String, body: Any): BaseRequest =
        if (body is FileRequest) ProviderModule.instance.uploadFile(owner, path, body) else ProviderModule.instance.postByModel(owner, path, body)

    fun post(owner: LifecycleOwner?, path: String, params: Map<String, Any>) = ProviderModule.instance.postByParams(owner, path, params)
}

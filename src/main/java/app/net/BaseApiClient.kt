/*
 * Builds request objects on top of HttpManager. Construction first installs the subclass's
 * NetConfig2 and then runs initialize, so apiService and okHttpClient exist before any builder
 * method is called. Because createConfig runs inside the superclass initializer, it executes
 * before the subclass's own properties are assigned and must not rely on them. Each builder method
 * hands the URL, the parameters, an optional LifecycleOwner and the shared apiService to a request
 * class. downloadFile instead passes the shared okHttpClient to its task.
 */
package app.net

import androidx.lifecycle.LifecycleOwner
import app.http.util.HttpLogger
import app.http.util.JsonUtils
import app.net.request.FileUploadRequest
import app.net.request.MapGetRequest
import app.net.request.MapPostRequest
import app.net.request.ObjectPostRequest
import com.zalnono.net.bean.FileRequest
import net.zendezo.DownloadListener
import net.zendezo.FileDownloadTask
import java.io.File

abstract class BaseApiClient : HttpManager() {

    init {
        setConfig(createConfig())
        initialize()
    }

    /**
     *  创建配置
     */
    abstract fun createConfig(): NetConfig2

    fun postByModel(owner: LifecycleOwner? = null, paramUrl: String, paramObject: Any): ObjectPostRequest {
        HttpLogger.logDebug(JsonUtils.toJson(paramObject))
        return ObjectPostRequest(owner, paramUrl, paramObject, apiService!!)
    }

    fun postByParams(owner: LifecycleOwner? = null, paramUrl: String,  paramMap: Map<String, Any>): MapGetRequest {
        HttpLogger.logDebug(paramMap.toString())
        return MapGetRequest(owner, paramUrl, paramMap, apiService!!)
    }

    fun getByParams(owner: LifecycleOwner? = null, paramUrl: String, paramMap: Map<String, Any>): MapPostRequest {
        return MapPostRequest(owner, paramUrl, paramMap, apiService!!)
    }

    fun uploadFile(owner: LifecycleOwner? = null, paramUrl: String, fileReq: FileRequest): FileUploadRequest {
        return FileUploadRequest(owner, paramUrl, fileReq, apiService!!)
    }

    fun downloadFile(url: String, target: File, callBack: DownloadListener): FileDownloadTask {
        return FileDownloadTask(url, target, callBack, okHttpClient)
    }
}

/*
 * Builds a multipart form upload from the FileRequest's text params and files, then runs it as a
 * blocking Retrofit call on the IO dispatcher. The result is then handed to the ResponseCallback
 * on the main dispatcher: the CoreBaseModel body goes through deliverSuccess, and any exception
 * goes through deliverError.
 */
package app.net.request

import androidx.lifecycle.LifecycleOwner
import app.net.ResponseCallback
import app.net.api.ApiService
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.FileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call

class FileUploadRequest(
        var lifecycleOwner: LifecycleOwner?,
        var url: String,
        var fileRequest: FileRequest,
        var api: ApiService
) : BaseRequest() {


    private fun buildUploadCall(): Call<CoreBaseModel> {
        val builder = MultipartBody.Builder()

        for ((key, value) in this.fileRequest.params) {
            builder.addFormDataPart(key, value)
        }

        for (fileModel in this.fileRequest.files) {
            // Entries that have no file are skipped rather than failing the whole upload.
            val file = fileModel.file ?: continue

            val mediaTypeValue = fileModel.fileType ?: "image/*"

            val body: RequestBody = file.asRequestBody(mediaTypeValue.toMediaTypeOrNull())
            // Every file uses the same part name "file", so several files arrive as repeated
            // parts.
            builder.addFormDataPart("file", fileModel.fileName, body)
        }

        builder.setType(MultipartBody.FORM)

        return this.api.uploadMultipart(this.url, builder.build())
    }

    override fun <T> subscribe(subscriber: ResponseCallback<T>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // execute() blocks the thread, which is why it runs on IO; network and I/O
                // failures land in the outer catch.
                val response = getUploadCall(this@FileUploadRequest).execute()
                launch(Dispatchers.Main) {
                    try {
                        // A null body, such as from a non-2xx response, throws here and is
                        // reported through deliverError instead.
                        deliverSuccess(subscriber, response.body()!!)
                    } catch (ex: Exception) {
                        deliverError(subscriber, ex)
                    }
                }
            } catch (ex: Exception) {
                launch(Dispatchers.Main) {
                    deliverError(subscriber, ex)
                }
            }
        }
    }

    companion object {
        fun getUploadCall(request: FileUploadRequest): Call<CoreBaseModel> = request.buildUploadCall()
    }
}

/*
 * Runs the note editor's network calls and posts each outcome to its own LiveData, exposed
 * read-only through the result functions; addWishResp is public and mutable. Failures become
 * response objects with buildError rather than being dropped, so an observer gets one value per
 * call. Uploads share the upload helper, which reduces three callbacks to a (model, error) pair.
 * Each upload result carries the local file's path.
 */
package com.zalnono.publish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.HttpClient
import app.home.ProviderModule
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.photo.PhotoProvider
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.FileRequest
import com.zalnono.publish.entity.req.AddWishReq
import com.zalnono.publish.entity.req.PublishReq
import com.zalnono.publish.entity.resp.AddWishResp
import com.zalnono.publish.entity.resp.BaseResp
import com.zalnono.publish.entity.resp.PublishResp
import com.zalnono.publish.entity.resp.SearchResp
import com.zalnono.publish.entity.resp.UploadResp
import com.zalnono.publish.entity.resp.UploadVideoResp
import java.io.File

/** The note editor's calls: publish permission, uploads, publish / edit, goods search and wishes. */
class PublishViewModel : ViewModel() {
    private val uploadImage = MutableLiveData<UploadResp>()
    private val deleteImage = MutableLiveData<List<String>>()
    private val uploadVideo = MutableLiveData<UploadVideoResp>()
    private val publish = MutableLiveData<PublishResp>()
    private val auth = MutableLiveData<BaseResp>()
    private val search = MutableLiveData<SearchResp>()
    val addWishResp = MutableLiveData<AddWishResp>()

    fun uploadImageResult(): LiveData<UploadResp> = uploadImage
    fun deleteImageResult(): LiveData<List<String>> = deleteImage
    fun uploadVideoResult(): LiveData<UploadVideoResp> = uploadVideo
    fun publishResult(): LiveData<PublishResp> = publish
    fun authResult(): LiveData<BaseResp> = auth
    fun searchResult(): LiveData<SearchResp> = search

    fun queryAuth() {
        HttpClient.get(null, "ugc/publish/auth", mapOf()).enqueue(object : ResponseCallback<Int> {
            // The returned Int is not read; any answer routed to onSuccess posts a plain BaseResp.
            override fun onSuccess(data: Int?) = auth.postValue(BaseResp())
            override fun onHttpError(error: CoreHttpThrowable) = auth.postValue(BaseResp().apply { buildError(error.msg) })
        })
    }

    private fun upload(path: String, file: File, type: String, onUrl: (CoreBaseModel?, String?) -> Unit) {
        val request = FileRequest()
        // One file per request, named and keyed by the file's own name.
        request.files.add(FileRequest.FileModel().apply {
            this.file = file
            fileName = file.name
            key = file.name
            fileType = type
        })
        // BaseRequest hands an answer that carries its url to onModelError; onSuccess means no url came back.
        PhotoProvider.uploadFile(null, path, request).enqueue(object : ResponseCallback<Any> {
            // Posted as an error with a fixed message.
            override fun onSuccess(data: Any?) = onUrl(null, "上传失败")
            override fun onModelError(model: CoreBaseModel) = onUrl(model, null)
            override fun onHttpError(error: CoreHttpThrowable) = onUrl(null, error.msg)
        })
    }

    fun uploadImage(file: File) {
        upload("api/upload/uploadImg", file, "image/*") { model, error ->
            // answers arrive on the main thread; each is set (postValue would keep only the last of a burst)
            uploadImage.value = (UploadResp().apply {
                // originPath lets the observer tell which picked file this answer belongs to when
                // several uploads are in flight.
                originPath = file.absolutePath
                // Without a model, the error text (or an empty one) is recorded; otherwise the url
                // comes from the model.
                if (model == null) buildError(error ?: "") else url = model.url
            })
        }
    }

    fun uploadVideo(file: File) {
        upload("api/upload/uploadVideo", file, "video/*") { model, error ->
            uploadVideo.value = (UploadVideoResp().apply {
                originPath = file.absolutePath
                if (model == null) buildError(error ?: "") else {
                    url = model.url
                    // thumb is null when data is missing, is not a JSON object, or has no thumb
                    // key.
                    thumb = model.data?.takeIf { it.isJsonObject }?.asJsonObject?.get("thumb")?.asString
                }
            })
        }
    }

    fun deleteUploadFile(url: String) {
        HttpClient.post(null, "api/upload/delete", mapOf("url" to url)).enqueue(object : ResponseCallback<List<String>> {
            // A null list becomes empty, and failures also post an empty list, so an empty list
            // can mean either.
            override fun onSuccess(data: List<String>?) = deleteImage.postValue(data ?: listOf())
            override fun onHttpError(error: CoreHttpThrowable) = deleteImage.postValue(listOf())
        })
    }

    /**
     * publish and editNote share this helper and the publish LiveData, so one observer gets both
     * kinds of answer.
     */
    private fun send(path: String, req: PublishReq) {
        ProviderModule.instance.postByModel(null, path, req).enqueue(object : ResponseCallback<PublishResp> {
            // A null body posts an empty PublishResp with no error built.
            override fun onSuccess(data: PublishResp?) = publish.postValue(data ?: PublishResp())
            override fun onHttpError(error: CoreHttpThrowable) = publish.postValue(PublishResp().apply { buildError(error.msg) })
        })
    }

    fun publish(req: PublishReq) = send("ugc/publish", req)

    fun editNote(req: PublishReq) = send("ugc/edit", req)

    fun searchGoods(keyword: String, page: Int) {
        // Ten results per page; page is sent as given.
        HttpClient.get(null, "goods/search", mapOf("keyword" to keyword, "page" to page, "size" to 10))
            .enqueue(object : ResponseCallback<SearchResp> {
                override fun onSuccess(data: SearchResp?) = search.postValue(data ?: SearchResp())
                override fun onHttpError(error: CoreHttpThrowable) = search.postValue(SearchResp().apply { buildError(error.msg) })
            })
    }

    fun addWish(req: AddWishReq) {
        ProviderModule.instance.postByModel(null, "goods/wish/add", req).enqueue(object : ResponseCallback<AddWishResp> {
            // Same handling as send: a null body becomes an empty response, and errors carry
            // error.msg.
            override fun onSuccess(data: AddWishResp?) = addWishResp.postValue(data ?: AddWishResp())
            override fun onHttpError(error: CoreHttpThrowable) = addWishResp.postValue(AddWishResp().apply { buildError(error.msg) })
        })
    }

    /** Nothing is kept here between notes: each answer goes to the observers as it comes. */
    fun reset() {}
}

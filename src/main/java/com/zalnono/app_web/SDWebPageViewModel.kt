/*
 * Runs two network requests for a web page screen and publishes their results through LiveData.
 * uploadImage posts the image upload result to uploadResult, and loadActivityDetail posts the
 * fetched detail to activityDetail. Both requests pass the lifecycleOwner field, which stays null
 * unless a caller sets it. Failure paths post an object marked with buildError rather than
 * nothing.
 */
package com.zalnono.app_web

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.photo.PhotoProvider
import com.zalnono.app_web.bean.SDHtActivityDetail
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.FileRequest
import com.zalnono.publish.entity.resp.BaseResp
import com.zalnono.publish.entity.resp.UploadResp
import java.io.File

class SDWebPageViewModel : ViewModel() {

    var lifecycleOwner: LifecycleOwner? = null

    val uploadResult = MutableLiveData<UploadResp>()

    fun uploadImage(file: File) {
        val request = FileRequest()
        // The single entry uses the file's name as both its fileName and its key.
        request.files.add(FileRequest.FileModel().apply {
            this.file = file
            this.fileName = file.name
            this.key = file.name
        })

        PhotoProvider.uploadFile(lifecycleOwner, "api/upload/uploadImg", request)
            .subscribe(object : ResponseCallback<BaseResp?> {
                override fun onSuccess(resp: BaseResp?) {
                    // The uploaded url is delivered through onModelError
                }

                override fun onModelError(model: CoreBaseModel) {
                    super.onModelError(model)
                    // A null or empty url counts as a failed upload and posts an error result.
                    if (TextUtils.isEmpty(model.url)) {
                        uploadResult.postValue(UploadResp().apply { buildError("上传图片失败") })
                    } else {
                        uploadResult.postValue(UploadResp().apply {
                            // The url is non-empty here, so the elvis fallback is never reached.
                            this.url = model.url ?: ""
                        })
                    }
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    uploadResult.postValue(UploadResp().apply { buildError("上传图片失败") })
                }
            })
    }

    val activityDetail = MutableLiveData<SDHtActivityDetail>()

    fun loadActivityDetail(topicId: String?) {
        // A null topicId sends an empty parameter map.
        val params = mutableMapOf<String, Any>().apply {
            if (topicId != null) {
                put("topicId", topicId)
            }
        }
        PhotoProvider.getByParams(lifecycleOwner, "campus/detail", params)
            .subscribe(object : ResponseCallback<SDHtActivityDetail?> {
                override fun onSuccess(detail: SDHtActivityDetail?) {
                    // A null body is replaced by a default instance, so observers never receive
                    // null from a success.
                    activityDetail.postValue(detail ?: SDHtActivityDetail())
                }

                override fun onHttpError(throwable: CoreHttpThrowable) {
                    activityDetail.postValue(SDHtActivityDetail().apply { buildError(throwable.errorMessage) })
                }
            })
    }
}

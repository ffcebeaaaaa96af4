package com.zalnono.publish.entity.resp

/** A video upload's answer (url and cover thumb) for the local file at originPath. */
class UploadVideoResp : BaseResp() {
    var url: String? = null
    var thumb: String? = null
    var originPath: String = ""
    var uploadCount: Int = 1
}

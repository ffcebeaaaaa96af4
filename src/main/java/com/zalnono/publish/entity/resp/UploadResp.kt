package com.zalnono.publish.entity.resp

/** An image upload's answer for the local file at originPath, with the attempts made so far. */
class UploadResp : BaseResp() {
    var url: String? = null
    var originPath: String = ""
    var uploadCount: Int = 1
}

package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

/** A note of the member's note list (member/v2/allUgc). */
class UgcBean : BaseResp() {
    var id: String = ""
    var content: String? = null
    var imageList: List<String>? = null
}

package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.UgcCommentBean

/** One page of the notes (recommend or avoid) about a goods. */
class UgcCommentResp : BaseResp() {
    var data: List<UgcCommentBean>? = null
    var total_records: Long? = null
    var page: Int? = null
}

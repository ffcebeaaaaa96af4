/*
 * Holds one page of SDSitPkHFCommentResp replies with paging counters, separate from the replies
 * embedded in SDSitPkFTCommentResp.comments.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkReplyCommentPageListResp : BaseResp() {

    var page: Int = 0
    var page_size: Int = 0
    var total_pages: Int = 0
    var total_records: Int = 0

    @Nullable
    var data: MutableList<SDSitPkHFCommentResp>? = mutableListOf()

}

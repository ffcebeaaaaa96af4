/*
 * Holds one page of top-level comments as SDSitPkFTCommentResp entries, with page, page_size,
 * total_pages and total_records counters that default to zero.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkCommentPageListResp : BaseResp() {
    var page: Int = 0
    var page_size: Int = 0
    var total_pages: Int = 0
    var total_records: Int = 0

    @Nullable
    var data: MutableList<SDSitPkFTCommentResp>? = mutableListOf()

}

/*
 * Holds one page of SDSitPkCommentResp entries plus paging counters, on top of BaseResp. The list
 * is nullable but starts empty.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkPageListResp : BaseResp() {

    var page: Int = 0
    var page_size: Int = 0
    var total_pages: Int = 0
    var total_records: Int = 0

    @Nullable
    var data: MutableList<SDSitPkCommentResp>? = mutableListOf()

}

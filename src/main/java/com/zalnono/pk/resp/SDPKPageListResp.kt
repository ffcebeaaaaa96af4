/*
 * Holds one page of topic results: paging counters and a list of SDPkTopicResp entries, on top of
 * BaseResp.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDPKPageListResp : BaseResp() {

    var page: Int = 0
    var page_size: Int = 0
    var total_pages: Int = 0
    var total_records: Int = 0

    @Nullable
    var data: MutableList<SDPkTopicResp>? = mutableListOf()
}

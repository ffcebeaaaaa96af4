/*
 * Paging envelope for SDMyToBiHistoryResp records: page counters, total_records as a Long, and the
 * data list.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDMyToBiHistoryPageResp : BaseResp() {
    var page: Int? = 0
    var page_size: Int? = 0
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: MutableList<SDMyToBiHistoryResp>? = mutableListOf()
}

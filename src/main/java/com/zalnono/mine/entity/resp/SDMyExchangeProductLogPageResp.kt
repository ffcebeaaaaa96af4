/*
 * Paging envelope for exchange-product log records: page counters plus the record list in data.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDMyExchangeProductLogPageResp : BaseResp() {
    var page: Int? = 0
    var page_size: Int? = 0
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: MutableList<SDMyExchangeProductLogResp>? = mutableListOf()
}

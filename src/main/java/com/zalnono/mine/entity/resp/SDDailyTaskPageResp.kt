/*
 * Extends BaseResp with one page of SDDailyTaskResp items and paging counters that default to
 * zero.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDDailyTaskPageResp: BaseResp() {

    var page: Int? = 0
    var page_size: Int? = 0
    var total_records: Long? = 0
    var total_pages: Int? = 0

    var data: MutableList<SDDailyTaskResp>? = arrayListOf()

}

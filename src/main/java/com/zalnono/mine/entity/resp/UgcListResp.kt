/*
 * One page of UgcBean entries, with paging counters defaulting to page 1 of size 20.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.UgcBean

class UgcListResp {
    var page: Int? = 1
    var page_size: Int? = 20
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: List<UgcBean> = ArrayList()
}

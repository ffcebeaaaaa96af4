/*
 * Extends BaseResp with one page of SDAddressManagerData records and paging counters that default
 * to zero.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDAddressManagerResp: BaseResp() {

    var page: Int? = 0
    var page_size: Int? = 0
    var total_records: Long? = 0
    var total_pages: Int? = 0

    var data: MutableList<SDAddressManagerData>? = ArrayList()

}

/*
 * One page of test records, with paging counters defaulting to page 1 of size 10.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.TestRecordBean

class TestRecordResp {
    var page: Int? = 1
    var page_size: Int? = 10
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: List<TestRecordBean> = ArrayList()
}

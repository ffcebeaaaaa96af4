/*
 * Paging envelope holding SDMySteryStoreGoodResp entries in data and a separate mlist of
 * SDMySteryStoreGoodBean items; both lists start empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean

class SDMysteryStoreGoodPageResp : BaseResp() {
    var page: Int? = 0
    var page_size: Int? = 0
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: MutableList<SDMySteryStoreGoodResp>? = mutableListOf()
    var mlist: MutableList<SDMySteryStoreGoodBean>? = mutableListOf()
}

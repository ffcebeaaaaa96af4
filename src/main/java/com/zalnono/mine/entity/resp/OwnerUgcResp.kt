/*
 * Holds one page of OwnerUgcBean results. The paging counters default to zero and the list starts
 * empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.OwnerUgcBean

class OwnerUgcResp {

    var page:Int? = 0
    var page_size:Int? = 0
    var total_records:Long? = 0
    var total_pages:Int? = 0

    var data:MutableList<OwnerUgcBean>? = ArrayList()

}

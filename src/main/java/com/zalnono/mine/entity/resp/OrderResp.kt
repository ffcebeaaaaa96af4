/*
 * Holds one page of OrderBean results, with paging counters that default to zero.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.OrderBean

class OrderResp {

    var page:Int? = 0
    var page_size:Int? = 0
    var total_records:Long? = 0
    var total_pages:Int? = 0

    var data:MutableList<OrderBean>? = ArrayList()

}

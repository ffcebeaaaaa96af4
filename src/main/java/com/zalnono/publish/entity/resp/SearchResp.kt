/*
 * Goods search answer: one page of goods in data, and total as text.
 */
package com.zalnono.publish.entity.resp

import com.zalnono.common.bean.GoodsBean

class SearchResp : BaseResp() {
    var data: List<GoodsBean>? = null
    var total: String? = null
}

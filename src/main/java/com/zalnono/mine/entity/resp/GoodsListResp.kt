/*
 * A goods page: data starts empty and non-null, while total_records may be null.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.UgcGoodsBean

class GoodsListResp {
    var total_records: Long? = null
    var data: MutableList<UgcGoodsBean> = ArrayList()
}

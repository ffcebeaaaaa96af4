/*
 * Describes one store goods entry with stock, tokenNum and discount, plus two non-null spec lists
 * of SDStoreGoodSpeceData and SDStoreGoodSpeceFormData that start empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDMySteryStoreGoodResp : BaseResp() {
    var id: Int? = 0
    var name: String? = ""
    var subtitle: String? = ""
    var thumb: String? = ""
    var stock: Int? = 0
    var tokenNum: Int? = 0
    var isUnifiedSpec: Int? = 0
    var specsList: MutableList<SDStoreGoodSpeceData> = mutableListOf()
    var specsListForm: MutableList<SDStoreGoodSpeceFormData> = mutableListOf()
    var discount: String? = ""
    var productId: String? = ""

}

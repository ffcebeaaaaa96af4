package com.zalnono.publish.entity.resp

import com.zalnono.common.bean.GoodsBean

/** The wish (goods not found in any store) the server created. */
class AddWishResp : BaseResp() {
    var productId: String? = null
    var name: String? = null
    var brandName: String? = null
    var price: String? = null
    var image: String? = null

    /** Wish goods are type "4", added as add_type "3". */
    fun buildGoods() = GoodsBean().also {
        it.productId = productId
        it.name = name
        it.brandName = brandName
        it.price = price
        it.thumb = image
        it.type = "4"
        it.add_type = "3"
    }
}

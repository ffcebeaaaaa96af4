/*
 * Pairs the latest comment with its ugc id, ugc type and product id.
 */
package com.zalnono.ugc.entity

class SDGoodLastCommentBean : BaseUgcGoodsBean() {

    var lastCommnetBean: UgcCommentBean? = null
    var ugcId: String? = ""
    var productId: String? = ""//商品
    var ugcType: String? = ""
}

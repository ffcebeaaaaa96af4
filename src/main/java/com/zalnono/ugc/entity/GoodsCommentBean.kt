/*
 * Holds a product's comment list together with its total count, kept as a string.
 */
package com.zalnono.ugc.entity

class GoodsCommentBean : BaseUgcGoodsBean() {
    var totalCount: String? = ""
    var productId: String? = ""
    var data: List<UgcCommentBean> = arrayListOf()
}

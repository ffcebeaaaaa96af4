/*
 * Holds goods detail content as one HTML string, which may be null.
 */
package com.zalnono.ugc.entity

/**
 * @Description 商品详情html
 */
class SDGoodDetailForHtmlTextBean : BaseUgcGoodsBean(12) {
    var htmlText: String? = ""
}

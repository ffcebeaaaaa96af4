package com.zalnono.ugc.entity

/** A goods row of the search results. type: "1" 天猫, "2" 淘宝, "3" 京东, "4" 心愿单, "5" 自营. */
class UgcGoodsBean {
    var productId: String? = null
    var goodsName: String? = null
    var imgUrl: String? = null
    var type: String = ""
    var price: String? = null
    var platformPrice: String? = null
    var couponPrice: String? = null
    var shopName: String? = null
    var recommendFraction: String? = null

    fun platformName(): String = when (type) {
        "1" -> "天猫"
        "2" -> "淘宝"
        "3" -> "京东"
        "4" -> "心愿单"
        else -> "自营"
    }
}

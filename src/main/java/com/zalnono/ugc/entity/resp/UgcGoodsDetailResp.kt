/*
 * Adds a goods' title, shop, price, images and discussion counts to BaseResp; every field starts
 * null, so a reader must allow for any one of them missing.
 */
package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp

/** A goods with its discussion stats. type: 1 天猫, 2 淘宝, 3 京东, 4 心愿单, else 自营. */
class UgcGoodsDetailResp : BaseResp() {
    var goodsId: String? = null
    /**
     * An Int here, where UgcGoodsBean keeps type as a String.
     */
    var type: Int? = null
    var title: String? = null
    var shopName: String? = null
    var listImage: String? = null
    var finalPrice: String? = null
    var recommendFraction: String? = null
    var shareMemberId: String? = null
    var images: List<String>? = null
    var contentImages: List<String>? = null
    var memberAvatars: List<String>? = null
    var sumNumber: Int? = null
    var recommendNum: Int? = null
    var lightningProtectionNum: Int? = null
    var recommendCount: Int? = null
    var lightningProtectionCount: Int? = null
}

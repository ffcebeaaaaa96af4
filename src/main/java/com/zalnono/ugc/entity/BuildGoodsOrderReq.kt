/*
 * Order-building request fields, each nullable but defaulting to an empty string or zero.
 */
package com.zalnono.ugc.entity

class BuildGoodsOrderReq {
    var goodsId: String? = ""
    var materialUrl: String? = ""
    var type: Int? = 0
    var couponUrl: String? = ""
    var shareMemberId: String? = ""
}

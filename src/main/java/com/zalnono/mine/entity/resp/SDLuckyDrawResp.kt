/*
 * Lucky-draw result built on ApiResult; each nullable field starts as an empty string or zero, so
 * a fresh instance holds no nulls.
 */
package com.zalnono.mine.entity.resp

import app.common.ApiResult

class SDLuckyDrawResp : ApiResult() {
    var id: String? = ""
    var productId: String? = ""
    var name: String? = ""
    var couponNo: String? = ""
    var proportion: Int? = 0
    var probability: Int? = 0
    var discount: String? = ""
    var tokenNum: Int? = 0
    var isMaxDiscount: Int? = 0
    var startTime: String? = ""
    var endTime: String? = ""
    var couponId: String? = "" //优惠券id
}

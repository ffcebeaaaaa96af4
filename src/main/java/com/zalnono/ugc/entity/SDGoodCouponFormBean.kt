/*
 * Coupon form data: coupon name, countdown text and discount, all kept as strings.
 */
package com.zalnono.ugc.entity

/**
 * @Description 优惠卷form表单
 */
class SDGoodCouponFormBean : BaseUgcGoodsBean(13){
    var coupon_name: String? = ""
    var countTimeStr: String? = ""
    var discount: String? = ""
}

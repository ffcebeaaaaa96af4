/*
 * Holds one goods item's banner images, title, prices, commission and coupon amount.
 */
package com.zalnono.ugc.entity

class GoodsBannerBean : BaseUgcGoodsBean() {
    var banner: List<String> = arrayListOf()
    var finalPrice: String? = ""
    var commission: String? = ""
    var title: String? = ""
    var goodType: Int? = 0
    var couponAmount: Float? = 0f
    var oldPrice: String? = ""
    var isDisplayRebate: Int? = 0
}

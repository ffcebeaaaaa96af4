/*
 * Product detail delivered with a BaseResp, carrying prices as strings, stock, freight settings,
 * spec groups and spec forms that each have their own price and stock; buildOrderData copies the
 * ugc id, product id and thumbnail into a fresh IntentFillOrderParmsBean.
 */
package com.zalnono.ugc.entity.resp

import com.zalnono.common.public_beans.IntentFillOrderParmsBean
import com.zalnono.common.public_beans.SDCouponFromBean
import com.zalnono.ugc.entity.BaseResp

class SDGoodDetailResp : BaseResp() {
    var id: Int? = 0
    var name: String? = ""
    var subtitle: String? = ""
    var is_unified_spec: Int? = 0
    var thumb: String? = ""
    var product_no: String? = ""
    var brand_id: Int? = 0
    var sub_cate_id: Int? = 0
    var images = ""
    var brandFirstId: Int? = 0
    var hot: Int? = 0
    var status: Int? = 0
    var price: String? = ""
    var final_price: String? = ""
    var stock: Int? = 0
    var score: Int? = 0
    var comment_num: Int? = 0
    var total_sales: Int? = 0
    var sort: Int? = 0
    var version: Int? = 0
    var type: Int? = 0
    var goods_id: Int? = 0
    var supplier_id: Int? = 0
    var marking_price: String? = ""
    var bId: Int? = 0
    var cateId: Int? = 0
    var commission: String? = ""
    var commission_ratio: Float? = 0f
    var cost_price: String? = ""
    var freight_charge: Float? = 0f
    var freightChargeMouldId: Int? = 0
    var freight_charge_type: Int? = 0
    var freight_weight: Float? = 0f
    var freight_weight_type: Int? = 0
    var intro: String? = ""
    var is_display_rebate: Int? = 0
    var launch_type: Int? = 0
    var limited_quantity: Int? = 0
    /**
     * Spec groups, each holding its selectable items; specs_list_form below holds entries that
     * carry their own price and stock for a set of spec items.
     */
    var specs_list: MutableList<SDSpecItemInfoModel>? = ArrayList()
    var specs_list_form: MutableList<SDSpecListFormModel>? = ArrayList()
    var coupon_dto: SDCouponFromBean? = null
    var share_member_id: String? = ""
    var nick_name: String? = ""

    /**
     * Sets both the product id and the goods id from id, not goods_id, and fixes the quantity at
     * one; a null id becomes the text null through Kotlin's toString.
     */
    fun buildOrderData(ugcId:String?):IntentFillOrderParmsBean{
        val orderBean=IntentFillOrderParmsBean()
        orderBean.setUgcId(ugcId)
        orderBean.setProductId(id.toString())
        orderBean.setGoodsId(id.toString())
        orderBean.setThumb(thumb)
        orderBean.setProductNum(1)
        return orderBean
    }
}

/*
 * Models one product-exchange log record with delivery address, express tracking and coupon
 * fields. getSpecValueList parses the stored productSpec JSON into a list of spec values and keeps
 * that list in productSpecValueList. Later calls return the kept list without parsing again.
 */
package com.zalnono.mine.entity.resp

import android.text.TextUtils

import com.zalnono.mine.entity.BaseResp

import app.http.util.JsonUtils

class SDMyExchangeProductLogResp : BaseResp() {
    var hadSendAddress: Boolean = false  // 是否已设置收货地址
    var com: String? = ""
    var createTime: String? = "" //创建时间
    var createUser: String? = "" //创建人
    var expressDetail: String? = ""
    var expressName: String? = ""
    var expressNumber: String? = ""
    var expressStatus: Int? = -1
    var productPicture: String? = "" //商品图
    var type = 1 //类型
    var startTime: String? = "" //优惠券开始时间
    var endTime: String? = "" //优惠券结束时间
    var discount: String? = "" //优惠券优惠值
    var id: Int? = 0 //兑换商品记录id
    var memberAddress: String? = "" //详细地址
    var memberArea: String? = ""
    var memberCity: String? = ""
    var memberId: Int? = 0 //会员id
    var memberMobile: String? = "" //手机号
    var memberName: String? = "" //收货人
    var memberProv: String? = ""
    var num: Int? = 0 //数量
    var productName: String? = "" //商品名称
    var productSpec: String? = "" //兑换商品时的规格
    /**
     * Cache that getSpecValueList fills; it stays empty until that method parses productSpec.
     */
    var productSpecValueList: List<String> = mutableListOf()
    var productSpecId: String? = "" //商品规格id
    var status: Int? = 0 //状态
    var storeProductId: Int? = 0 //商城商品id
    var tokenNum: Int? = 0 //bi
    var memberStreet: String? = ""
    var updateTime: String? = "" //更新时间（兑换时间）
    var information: String? = ""//备注

    // 解析规格 JSON，取出各规格值并缓存
    fun getSpecValueList(): List<String> {
        // Parses only when productSpec is longer than two characters, so a blank value or the
        // empty array "[]" returns the empty cache. A cache that is already filled skips parsing.
        if (!TextUtils.isEmpty(productSpec) && productSpec!!.length > 2 && productSpecValueList.isEmpty()) {
            productSpecValueList =
                JsonUtils.fromJsonString<Array<SDProductSpecItemData>>(
                    productSpec!!,
                    Array<SDProductSpecItemData>::class.java
                ).map {
                    // Every spec item must carry a specValue; a null here throws.
                    it.specValue!!
                }.toMutableList()
        }
        return productSpecValueList
    }

}

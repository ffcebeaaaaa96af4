/*
 * Response for a product exchange, recording which product and spec a member exchanged and how
 * many.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

/**
 *describe:产品兑换
 */
class SDStoreProductExchangeResp : BaseResp() {
    //商品id
    var storeProductId: Int? = 0
    //商品规格id
    var productSpecId: Int? = 0
    //规格名称
    var productSpec: String? = ""
    //用户id
    var memberId: Int? = 0
    //产品名称
    var productName: String? = ""
    //兑换数量
    var num: Int? = 0
    var id: Int? = 0
}

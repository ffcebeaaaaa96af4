/*
 * Holds the spec list form model for goods detail specs, null until assigned.
 */
package com.zalnono.ugc.entity

import com.zalnono.ugc.entity.resp.SDSpecListFormModel

/**
 * @Description 商品详情规格
 */
class SDGoodSkuSelectedBean : BaseUgcGoodsBean(11) {

    var speceFormData: SDSpecListFormModel? = null

}

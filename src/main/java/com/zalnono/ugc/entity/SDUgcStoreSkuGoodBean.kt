/*
 * Extends the store good bean with an optional spec form, passing all five constructor values
 * straight to the parent.
 */
package com.zalnono.ugc.entity

import com.zalnono.ugc.entity.resp.SDGoodDetailResp
import com.zalnono.ugc.entity.resp.SDSpecListFormModel

/**
 * speceFormData starts null and has to be assigned separately after construction.
 */
class SDUgcStoreSkuGoodBean(
        img: String,
        title: String,
        price: String,
        lastCount: Int,
        originData: SDGoodDetailResp
) : SDUgcStoreGoodBean(img, title, price, lastCount, originData) {

    // 定义标签集合
    var speceFormData: SDSpecListFormModel? = null
}

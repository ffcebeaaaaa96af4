/*
 * Store-good item that adds optional spec form data and passes every other field unchanged to the
 * base good constructor.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.resp.SDMySteryStoreGoodResp
import com.zalnono.mine.entity.resp.SDStoreGoodSpeceFormData

class SDMySteryStoreSkuGoodBean(
    img: String,
    title: String,
    price: Int,
    lastCount: Int,
    originData: SDMySteryStoreGoodResp
) : SDMySteryStoreGoodBean(img, title, price, lastCount, originData){

   var speceFormData:SDStoreGoodSpeceFormData? = null
}

/*
 * Holds a store good's image, title, price and remaining count together with its full detail
 * response.
 */
package com.zalnono.ugc.entity

import com.zalnono.ugc.entity.resp.SDGoodDetailResp

/**
 *
@param hadToken 是否获取过我的佣金
@param originData 原始内容
 */
open class SDUgcStoreGoodBean(
        var img: String,
        var title: String,
        var price: String,
        var lastCount: Int,
        var originData: SDGoodDetailResp) {

    /**
     * Starts false and is not a constructor argument, so it must be set after creation.
     */
    var hadToken: Boolean = false

}

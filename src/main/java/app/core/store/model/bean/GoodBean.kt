package app.core.store.model.bean

import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.entity.resp.SDGoodSubjectListData

/** One goods card of the store lists (also read under the name ShowItem). */
class GoodBean(val originData: SDGoodSubjectListData) : SDBaseAdapterBean(SDAdapterViewType.ViewTypeCustomView) {
    fun imageUrl(): String? = originData.imgUrl

    fun score(): String? = originData.recommendFraction

    /** The platform label by goods type: 1 天猫, 2 淘宝, 3 京东, 5 自营; none for the others. */
    fun storeType(): String? = when (originData.type) {
        1 -> "天猫"
        2 -> "淘宝"
        3 -> "京东"
        5 -> "自营"
        else -> null
    }

    fun goodName(): String? = originData.goodsName

    fun hasDiscussed(): Boolean = originData.isStatement == 1
}

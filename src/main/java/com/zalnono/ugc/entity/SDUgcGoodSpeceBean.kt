/*
 * One spec list entry, a section or an item by sepceType, carrying its section or item source
 * model and tracking selection and stock state.
 */
package com.zalnono.ugc.entity

import com.zalnono.ugc.entity.resp.SDSpecItemInfoModel
import com.zalnono.ugc.entity.resp.SDSpecItemModel

/**
 * @Description 商品规格segment数据
 */
class SDUgcGoodSpeceBean(
    var sepceType: SDUgcGoodSpeceType,
    var name: String,
    var sectionOriginData: SDSpecItemInfoModel?,
    var itemOriginData: SDSpecItemModel?
) {
    var isSelected: Boolean = false
    var notStock: Boolean = false
}

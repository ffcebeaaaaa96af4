package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.resp.SDStoreGoodSpeceData
import com.zalnono.mine.entity.resp.SDStoreGoodSpeceItemData

//商品规格
class SDStoreGoodSpeceBean(var sepceType: SDStoreGoodSpeceType,
                           var name: String,
                           var sectionOriginData:SDStoreGoodSpeceData?,
                           var itemOriginData:SDStoreGoodSpeceItemData?) {

    //是否库存不足
    var notStock = false

    //是否被选中了
    var isSelected = false
}

package com.zalnono.mine.entity.bean

import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean

/** A showcase goods row (member/showcase); Gson builds it through the no-arg constructor, so it keeps its view type. */
class UgcGoodsBean : SDBaseAdapterBean(SDAdapterViewType.ViewTypeCustomView) {
    var type: String? = null
    var ugcId: String? = null
    var productId: String? = null
    var productImg: String? = null
    var price: String? = null
    var oldPrice: String? = null
    var isRecommend: Int? = null
    var discount: String? = null
    var productName: String? = null
}

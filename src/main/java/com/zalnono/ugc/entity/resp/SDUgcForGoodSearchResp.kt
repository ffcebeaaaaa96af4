package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.UgcGoodsBean

/** One page of goods found. */
class SDUgcForGoodSearchResp : BaseResp() {
    var page: Int? = null
    var data: List<UgcGoodsBean> = listOf()
}

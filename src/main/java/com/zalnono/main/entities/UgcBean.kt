package com.zalnono.main.entities

import com.zalnono.ugc.entity.BaseResp

/** A note (ugc) of the feeds and its detail. */
class UgcBean : BaseResp() {
    var id: String = ""
    var content: String = ""
    var nickName: String? = null
    var avatar: String? = null
    var video: String? = null
    var videoTime: Long? = null
    var imageList: List<String>? = null
    var topic: HuaTiBean? = null
    var ugcGoods: List<UgcGoods>? = null

    class UgcGoods {
        var productName: String? = null
        var evaluate: String? = null
        var productImg: String? = null
        var type: String? = null
        var price: String? = null
        var productId: String? = null
        var cateId: String? = null
        var subCateId: String? = null
        var isRecommend: Int? = null
    }
}

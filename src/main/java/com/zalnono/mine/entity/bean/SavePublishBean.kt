/*
 * Holds a post to save: title, content, ht, selected images, signGoods, and a type that defaults
 * to 1.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.common.bean.PathItem

class SavePublishBean {
    var title: String?=""
    var content: String?=""
    var ht: String?=""
    var selectImage: List<PathItem> = ArrayList()
    var signGoods: List<GoodsBean> = ArrayList()
    var type: Int? = 1
}

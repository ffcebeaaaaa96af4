/*
 * Draft of a post: title, content, ht, selected images and goods, plus type, which starts at 1.
 */
package com.zalnono.common.bean

class SavePublishBean {
    var title: String? = ""
    var content: String? = ""
    var ht: String? = ""
    var selectImage: MutableList<PathItem> = mutableListOf()
    var signGoods: MutableList<GoodsBean> = mutableListOf()
    var type: Int? = 1
}

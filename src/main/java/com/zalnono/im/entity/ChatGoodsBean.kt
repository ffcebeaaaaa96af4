/*
 * Mutable holder for a goods item's fields, each nullable and defaulting to empty.
 */
package com.zalnono.im.entity

class ChatGoodsBean {
    var goodsId: String? = ""
    var name: String? = ""
    var price: String? = ""
    var img: String? = ""
    var ugcId: String? = ""
    var type: String? = ""
}

/*
 * Holds one note's publish body: text, pictures or video, linked goods and topic. UgcGoods
 * describes each linked goods entry.
 */
package com.zalnono.publish.entity.req

/** A note to publish (or, with id, the edit of one): sent as a JSON body. */
class PublishReq {
    var id: String? = null
    var ugcType: Int = 0
    var content: String = ""
    /**
     * The lists start empty rather than null, so callers can add to them straight away.
     */
    var ugcGoods: MutableList<UgcGoods> = mutableListOf()
    var images: MutableList<String> = mutableListOf()
    var video: String? = null
    var videoTime: Int = 0
    var topicId: String? = null
    var huatiType: String? = null
    var orderNo: String? = null

    /**
     * One linked goods entry of the note. Every field is nullable and stays null unless set.
     */
    class UgcGoods {
        var productId: String? = null
        var productName: String? = null
        var productImg: String? = null
        var type: String? = null
        var price: String? = null
        var brandName: String? = null
        var evaluate: String? = null
        var add_type: String? = null
        var isRecommend: Int? = null
        var cateId: String? = null
        var subCateId: String? = null
    }
}

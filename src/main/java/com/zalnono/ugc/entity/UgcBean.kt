/*
 * Holds a note's content, author, counters, topic and linked goods, all as nullable fields.
 * UgcEvaluateAdapter reads it to draw the note header.
 */
package com.zalnono.ugc.entity

/** A note (ugc) as its detail page shows it; serialised whole for the share-picture screen. */
class UgcBean {
    var id: String? = null
    var ugcId: String? = null
    var topicId: String? = null
    var memberId: String? = null
    var publishMid: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var content: String? = null
    var ugcType: String? = null
    var imageList: List<String>? = null
    var isLike: Int? = null
    var likes: Int? = null
    var isFavorite: Int? = null
    var favorites: Int? = null
    var isFollow: Int? = null
    var isOfficial: Int? = null
    var comments: Int? = null
    var topic: Topic? = null
    /**
     * Null or empty means the header shows no goods rows.
     */
    var ugcGoods: List<UgcGoods>? = null

    class Topic {
        var id: String? = null
        var title: String? = null
    }

    /**
     * The header draws one row from each entry. The entry's name, image, price, type and id fill
     * the GoodsBean that is sent to quick publish.
     */
    class UgcGoods {
        var productId: String? = null
        var productName: String? = null
        var productImg: String? = null
        var price: String? = null
        var type: String? = null
    }
}

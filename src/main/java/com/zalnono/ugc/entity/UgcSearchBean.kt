package com.zalnono.ugc.entity

/** A note of the search results; images is the cover URL, ugcType 0 text, 2 video. */
open class UgcSearchBean {
    var id: String = ""
    var ugcType: Int? = null
    var content: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var images: String? = null
    var likes: String? = null
}

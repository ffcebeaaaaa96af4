package com.zalnono.ugc.entity.event

/** A tap on a comment's like: the like state shown, and where the comment sits in the list. */
class LikeEvent {
    var commentId: String = ""
    var parentPosition: Int? = null
    var childPosition: Int? = null
    var isLike: Int = 0
}

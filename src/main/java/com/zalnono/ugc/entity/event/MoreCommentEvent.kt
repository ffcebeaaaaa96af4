package com.zalnono.ugc.entity.event

/** Asks for a page of the replies under the comment at currentPosition. */
class MoreCommentEvent {
    var commentId: String? = null
    var page: Int? = null
    var currentPosition: Int? = null
}

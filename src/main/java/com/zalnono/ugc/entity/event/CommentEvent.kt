package com.zalnono.ugc.entity.event

/** Asks the note page to open the comment input: on the note (no commentId) or as a reply. */
class CommentEvent {
    var commentId: String? = null
    var pid: String? = null
    var publishMid: String? = null
    var commentUserName: String? = null
    var currentPosition: Int? = null
    var isReply: Int? = null
}

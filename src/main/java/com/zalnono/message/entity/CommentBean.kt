package com.zalnono.message.entity

/** A comment on one of my notes (dataType 1) or PK viewpoints (dataType 2). */
class CommentBean {
    var dataType: Int = 1
    var commentId: String = ""
    var pid: String? = null
    var publishMid: String? = null
    var ugcId: String = ""
    var ugcCommentId: String? = null
    var topicId: Int? = null
    var nickName: String? = null
    var content: String? = null
}

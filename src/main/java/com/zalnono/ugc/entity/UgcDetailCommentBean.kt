package com.zalnono.ugc.entity

/** A comment under a note (commentId null) or a reply under the comment commentId. */
class UgcDetailCommentBean {
    var id: String? = null
    var commentId: String? = null
    var publishMid: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var replyNickName: String? = null
    var replyContent: String? = null
    var replyTime: String? = null
    var likeNum: Int? = null
    var isLike: Int? = null
    var commentNums: Int? = null
    var childPage: Int = 1
    var ugcComments: MutableList<UgcDetailCommentBean> = mutableListOf()
}

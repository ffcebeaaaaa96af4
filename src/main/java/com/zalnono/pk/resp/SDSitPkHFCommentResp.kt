/*
 * Describes one reply to a comment, extending BaseResp. It appears both inside
 * SDSitPkFTCommentResp.comments and in SDSitPkReplyCommentPageListResp pages.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkHFCommentResp : BaseResp() {

    var id: Int = 0
    var topicJoinReasonId: Int = 0
    var commentId: Int = 0
    var commentMid: Int = 0
    var replyMid: Int = 0
    var isLike: Int = 0
    var likeNum: Int = 0
    var isAuthor: Int = 0

    @NonNull
    var commentTime: String = ""

    @NonNull
    var replyContent: String = ""

    @NonNull
    var replyTime: String = ""

    @NonNull
    var nickName: String = ""

    @NonNull
    var avatar: String = ""

    /**
     * The only nullable field here; every other string is declared non-null with an empty default.
     */
    @Nullable
    var publishMid: String? = ""

    @NonNull
    var replyNickName: String = ""

    @NonNull
    var displayTime: String = ""

}

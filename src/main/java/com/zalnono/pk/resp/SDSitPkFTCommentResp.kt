/*
 * Describes one top-level comment, extending BaseResp, with its replies held inline as
 * SDSitPkHFCommentResp entries. SDSitPkCommentPageListResp lists these.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkFTCommentResp : BaseResp() {

    var id: Int = 0
    var topicJoinReasonId: Int = 0
    var commentMid: Int = 0
    var commentNums: Int = 0
    var pid: Int = 0
    var isLike: Int = 0
    var likeNum: Int = 0

    @Nullable
    var content: String? = ""

    @NonNull
    var commentTime: String = ""

    @NonNull
    var nickName: String = ""

    @NonNull
    var avatar: String = ""

    @Nullable
    var publishMid: String? = ""

    @NonNull
    var displayTime: String = ""

    /**
     * Declared non-null and starting empty, so replies can be appended without a null check.
     */
    @NonNull
    var comments: MutableList<SDSitPkHFCommentResp> = mutableListOf()

    /**
     * Starts at 1, whereas the page fields of the page wrappers default to 0.
     */
    var childPage: Int = 1

}

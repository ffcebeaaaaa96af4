/*
 * Describes one comment entry in a topic, extending BaseResp, and SDSitPkPageListResp carries a
 * list of these. It links to its topic, option and join log through nullable ids.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDSitPkCommentResp : BaseResp() {

    var isLike: Int = 0
    var isFollow: Int = 0
    var likes: Int = 0
    var comments: Int = 0

    @Nullable
    var id: Int? = 0

    @Nullable
    var topicId: Int? = 0

    @Nullable
    var topicOptionId: Int? = 0

    /**
     * This is declared Int, while SDPkTopicResp declares topicJoinLogId as a String, so the two
     * values cannot be compared without converting one of them.
     */
    @Nullable
    var topicJoinLogId: Int? = 0

    @Nullable
    var memberId: Int? = 0

    @Nullable
    var nickName: String? = ""

    @Nullable
    var avatar: String? = ""

    @Nullable
    var type: Int? = 0

    @Nullable
    var createTime: String? = ""

    @Nullable
    var opticOptionContent: String? = ""

    @Nullable
    var content: String? = ""

    @Nullable
    var hot: Int? = 0


}

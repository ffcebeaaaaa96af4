/*
 * Describes one topic. It extends BaseResp with member and voting fields, two SDPKSitOptions sides
 * and an optional SDPkProductData, and SDPKPageListResp carries a list of these.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable
import com.zalnono.ugc.entity.BaseResp

@Keep
class SDPkTopicResp : BaseResp() {

    var isVote: Int = 0
    var memberId: Int = 0
    var isComment: Int = 0
    var memberNum: Int = 0
    var type: Int = 0

    @Nullable
    var id: Int? = 0

    @Nullable
    var category: Int? = 0

    @Nullable
    var title: String? = ""

    @Nullable
    var nickName: String? = ""

    @Nullable
    var avatar: String? = ""

    @Nullable
    var avatars: MutableList<String>? = mutableListOf()

    @Nullable
    var topicJoinLogId: String? = ""

    /**
     * The nested objects start as null, unlike the string and list fields, so callers must check
     * them before reading an option or the product.
     */
    @Nullable
    var redOptions: SDPKSitOptions? = null

    @Nullable
    var blueOptions: SDPKSitOptions? = null

    @Nullable
    var productDTO: SDPkProductData? = null

}

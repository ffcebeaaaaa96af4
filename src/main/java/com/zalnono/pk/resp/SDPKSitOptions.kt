/*
 * Plain data holder for one side's option in a topic, reached through SDPkTopicResp's redOptions
 * and blueOptions. Every field defaults to zero or an empty string.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable

@Keep
class SDPKSitOptions {

    var id: Int = 0
    var topicId: Int = 0
    var votesNum: Int = 0
    var fictitiousNum: Int = 0
    var updateUser: Int = 0
    var type: Int = 0

    @Nullable
    var createTime: String? = ""

    @Nullable
    var createUser: String? = ""

    @Nullable
    var img: String? = ""


    @Nullable
    var name: String? = ""

    @Nullable
    var updateTime: String? = ""
}

package com.zalnono.message.entity.bean

/** A member who follows me; eachOther 1 when I follow them back. */
class AttentionBean {
    var memberId: String = ""
    var nickName: String? = null
    var eachOther: Int = 0
}

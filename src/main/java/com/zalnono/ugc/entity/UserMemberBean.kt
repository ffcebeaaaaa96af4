package com.zalnono.ugc.entity

/** A row of the user search tab; follow 1 = followed by the caller. */
open class UserMemberBean {
    var memberId: String? = ""
    var avatar: String? = ""
    var nickName: String? = ""
    var introduce: String? = ""
    var follow: Int? = 0
}

package com.zalnono.ugc.entity

/** A row of the user search tab; follow 1 = followed by the caller. */
open class UserMemberBean : SearchUserBean() {
    var follow: Int? = 0
}

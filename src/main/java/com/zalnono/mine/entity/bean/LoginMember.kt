/*
 * The member inside login and bind-phone answers: id, mobile, avatar and nickName.
 */
package com.zalnono.mine.entity.bean

class LoginMember {
    var id: String? = null
    var mobile: String? = null
    var avatar: String? = null
    var nickName: String? = null
}

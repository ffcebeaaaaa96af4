/*
 * Login answer: BaseResp plus accessToken, userSig, LoginMember, hasMobile and isFirstRegister,
 * all nullable.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.LoginMember

class LoginResp : BaseResp() {
    var accessToken: String? = null
    var userSig: String? = null
    var member: LoginMember? = null
    var hasMobile: Int? = null
    var isFirstRegister: Boolean? = null
}

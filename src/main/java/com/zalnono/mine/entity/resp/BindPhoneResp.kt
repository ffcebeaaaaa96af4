/*
 * A BaseResp plus accessToken, userSig and a LoginMember; each may be null.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.LoginMember

class BindPhoneResp : BaseResp() {
    var accessToken: String? = null
    var userSig: String? = null
    var member: LoginMember? = null
}

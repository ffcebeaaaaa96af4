package com.zalnono.mine.entity.req

/** Sent as the JSON body of member/v2/verify/login. */
class LoginReq {
    var phone: String? = null
    var code: String? = null

    fun buildParams(phone: String, code: String) {
        this.phone = phone
        this.code = code
    }
}

/*
 * buildData sets userId and openId and returns the same instance, so calls can be chained on it.
 */
package com.zalnono.mine.entity.req

class UnBindWeChatReq {
    var userId: String? = null
    var openId: String? = null

    fun buildData(userId: String, openId: String): UnBindWeChatReq {
        this.userId = userId
        this.openId = openId
        return this
    }
}

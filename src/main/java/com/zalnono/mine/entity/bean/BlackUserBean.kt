/*
 * One blacklisted member's id, name and avatar; every field may be null.
 */
package com.zalnono.mine.entity.bean

class BlackUserBean {
    var memberId: String? = null
    var nickName: String? = null
    var avatar: String? = null
}

package com.zalnono.main.entities

/** A member recommended on the follow feed when it has no notes. */
class UgcTjBean {
    var memberId: String? = null
    var nickName: String? = null
    var avatar: String? = null
}

package com.zalnono.message.entity.bean

/** A member collected one of my notes. */
class CollectBean {
    var ugcId: String = ""
    var nickName: String? = null
    var content: String? = null
}

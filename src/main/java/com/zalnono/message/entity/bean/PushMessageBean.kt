package com.zalnono.message.entity.bean

/** A push message; path (a route) and params (JSON extras) name the screen it opens. */
class PushMessageBean {
    var title: String? = null
    var content: String? = null
    var path: String? = null
    var params: String? = null
}

package com.zalnono.message.entity.resp

import com.zalnono.message.entity.BaseResp

/** Unread counts of the message tab. */
class HomeMsgResp : BaseResp() {
    var commentNum: Int? = null
    var pushNum: Int? = null
    var likesNum: Int? = null
    var systemNum: Int? = null
    var followNum: Int? = null
}

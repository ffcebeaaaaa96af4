package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

class MemberInfo : BaseResp() {
    var id: String? = null
    var nickName: String? = null
    var avatar: String? = null
}

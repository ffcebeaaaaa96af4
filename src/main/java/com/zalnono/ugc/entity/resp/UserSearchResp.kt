package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.UserMemberBean

/** One page of members found. */
class UserSearchResp : BaseResp() {
    var page: Int? = null
    var data: List<UserMemberBean>? = null
}

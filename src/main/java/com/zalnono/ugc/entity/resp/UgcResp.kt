package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.UgcSearchBean

/** One page of notes found. */
class UgcResp : BaseResp() {
    var page: Int? = null
    var data: List<UgcSearchBean> = listOf()
}

package com.zalnono.main.entities.resp

import com.zalnono.main.entities.UgcBean

class UgcListResp {
    var page: Int? = 1
    var total_pages: Int? = 0
    var data: List<UgcBean>? = null
}

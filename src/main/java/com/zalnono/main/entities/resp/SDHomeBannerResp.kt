package com.zalnono.main.entities.resp

class SDHomeBannerResp {
    var image: String? = null
}

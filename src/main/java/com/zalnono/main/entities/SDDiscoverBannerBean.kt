package com.zalnono.main.entities

import com.zalnono.main.entities.resp.SDHomeBannerResp

class SDDiscoverBannerBean(var image: String, var item: SDHomeBannerResp)

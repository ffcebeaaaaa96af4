package com.zalnono.ugc.entity

import h.z.a.a.e.a

/**
 * Only the image URL is supplied; the title is always null.
 */
class BannerInfo(var imageUrl: String) : a {

    override fun getXBannerUrl(): String {
        return imageUrl
    }
    override fun getXBannerTitle(): String? {
        return null
    }

}

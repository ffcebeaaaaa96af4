/*
 * Adapts one image URL into a banner entry whose title is always null.
 */
package com.zalnono.ugc.entity

import com.stx.xhb.androidx.entity.BaseBannerInfo

class BannerInfo(var imageUrl: String) : BaseBannerInfo {

    override fun getXBannerUrl(): String {
        return imageUrl
    }
    override fun getXBannerTitle(): String? {
        return null
    }

}

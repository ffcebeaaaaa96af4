/*
 * Wraps brands as a nullable data list of BrandBean entries.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.BrandBean

class BrandListResp {
    var data: List<BrandBean>? = null
}

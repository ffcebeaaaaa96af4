/*
 * Spec name and value pair, one element of spec_info's JSON array.
 */
package com.zalnono.ugc.entity.resp

class SDSkuGoodSpecInfo {
    var specId: String? = ""
    var specName: String? = ""
    var specValue: String? = ""
}

/*
 * Adds one image URL field to the fields of BaseResp.
 */
package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp

class UgcShareResp : BaseResp() {
    var imgUrl: String? = null
}

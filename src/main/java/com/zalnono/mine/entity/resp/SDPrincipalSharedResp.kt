/*
 * Shared-link result holding signUrl and qrcode strings, both defaulting to empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDPrincipalSharedResp : BaseResp() {
    var signUrl: String? = ""
    var qrcode: String? = ""
}

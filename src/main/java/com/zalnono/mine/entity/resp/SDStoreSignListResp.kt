/*
 * Sign-in overview response: a status code, a consecutive-day count and the per-day entries.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDStoreSignListResp : BaseResp() {
    var signStatus: Int? = 0
    var continuityDay: Int? = 0
    var list: List<SDStoreSignResp> = ArrayList()
}

/*
 * Extends BaseResp with a single nullable is_bind flag that defaults to 0.
 */
package com.zalnono.mine.entity.resp

import androidx.annotation.Keep
import com.zalnono.mine.entity.BaseResp

@Keep
class SDBindTbResp: BaseResp() {

    var is_bind: Int? = 0

}

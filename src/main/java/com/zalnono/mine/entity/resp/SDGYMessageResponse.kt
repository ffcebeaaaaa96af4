/*
 * Wraps a nested SDGYMessageDataResponse together with a process id, a verify type and an error
 * code.
 */
package com.zalnono.mine.entity.resp

import androidx.annotation.Keep

@Keep
class SDGYMessageResponse {

    /**
     * Null by default, so readers must check it before use.
     */
    var data: SDGYMessageDataResponse? = null

    var process_id: String? = ""

    var verifyType: Int? = 0

    var errorCode: String ? = ""

}

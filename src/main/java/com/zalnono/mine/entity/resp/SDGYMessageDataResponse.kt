/*
 * Holds a token string and its expiry time string, both defaulting to empty.
 */
package com.zalnono.mine.entity.resp

import androidx.annotation.Keep

@Keep
class SDGYMessageDataResponse {
    var token: String? = ""

    var expiredTime: String? = ""
}

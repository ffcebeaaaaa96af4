/*
 * Holds csessionid, nc_token, sig, value and code, and @Keep stops code shrinkers from removing
 * it.
 */
package com.zalnono.mine.entity.bean

import androidx.annotation.Keep

@Keep
class SDTelveToBean {
    var csessionid:String? = ""
    var nc_token:String? = ""
    var sig:String? = ""
    var value:String? = ""
    var code:Int? = 0
}

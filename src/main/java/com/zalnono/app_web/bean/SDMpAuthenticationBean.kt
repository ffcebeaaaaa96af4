/*
 * Holds a userName and a path, both nullable strings that start empty.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep

@Keep
class SDMpAuthenticationBean {

    var userName: String? = ""

    var path: String? = ""

}

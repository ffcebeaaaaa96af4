/*
 * Identifies a ugc item by its type and id, both nullable strings starting empty.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep

@Keep
class SDUgcBean {

    // ugc 类型
    val ugcType : String? = ""

    val ugcId: String? = ""
}

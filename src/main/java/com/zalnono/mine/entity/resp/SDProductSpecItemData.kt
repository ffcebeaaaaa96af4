/*
 * Element of the productSpec JSON; @Keep guards its fields from shrinking.
 */
package com.zalnono.mine.entity.resp

import androidx.annotation.Keep

@Keep
class SDProductSpecItemData{
        var specId: Int? = 0
        var specName: String? = ""
        var specValue: String? = ""
}

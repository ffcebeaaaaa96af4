/*
 * Holds one goods category's display name and numeric id.
 */
package com.zalnono.store.entity.resp

import androidx.annotation.Keep

@Keep
class SDGoodCategoryResp {
    var categoryName: String? = ""
    var id: Int? = 0
}

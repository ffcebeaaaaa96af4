/*
 * A named goods subject, its id and the goods entries it lists.
 */
package com.zalnono.store.entity.resp

import androidx.annotation.Keep

@Keep
class SDGoodSubjectResp {
    var subjectName: String? = ""
    var subjectId: String? = ""
    var list: MutableList<SDGoodSubjectListData>? = mutableListOf()
}

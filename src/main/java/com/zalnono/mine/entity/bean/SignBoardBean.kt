/*
 * Sign board entry response, extending BaseResp.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

class SignBoardBean : BaseResp() {
    var memberId: String? = ""
    var ugcId: String? = ""
    var ugcTitle: String? = ""
    var enabled: String? = ""
    /**
     * Defaults to an empty mutable list.
     */
    var imageUrlList: MutableList<String>? = mutableListOf()
}

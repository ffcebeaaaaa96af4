/*
 * One DollListBean row: modelId, name, iconUrl, tokenPrice, buyFlag and selectedFlag, all nullable
 * strings.
 */
package com.zalnono.mine.entity.bean

class DollListBean {
    var modelId: String? = null
    var name: String? = null
    var iconUrl: String? = null
    var buyFlag: String? = null
    var tokenPrice: String? = null
    var selectedFlag: String? = null
}

/*
 * One specification group: its id, name and list of selectable spec items.
 */
package com.zalnono.mine.entity.resp

class SDStoreGoodSpeceData {
    var id: Int? = 0
    var name: String? = ""
    var spec_items: List<SDStoreGoodSpeceItemData> = ArrayList()

}

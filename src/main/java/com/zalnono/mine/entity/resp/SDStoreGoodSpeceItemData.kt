/*
 * One selectable spec value, tied to its spec by spec_id and to a product.
 */
package com.zalnono.mine.entity.resp

class SDStoreGoodSpeceItemData {
    var id: Int? = 0
    var spec_id: Int? = 0
    var spec_name: String? = ""
    var spec_item: String? = ""
    var product_id: Int? = 0
}

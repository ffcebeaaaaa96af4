/*
 * One selectable item of a spec group, with image and product id.
 */
package com.zalnono.ugc.entity.resp

class SDSpecItemModel {
    var id: Int? = 0
    var spec_id: Int? = 0
    var spec_name: String? = ""
    var spec_item: String? = ""
    var image: String? = ""
    var product_id: Int? = 0
}

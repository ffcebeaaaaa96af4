/*
 * Spec group with an id, a name and its selectable items.
 */
package com.zalnono.ugc.entity.resp

import java.util.ArrayList

class SDSpecItemInfoModel {
    var id: Int? = 0
    var name: String? = ""
    var spec_items: List<SDSpecItemModel>? = ArrayList()
}

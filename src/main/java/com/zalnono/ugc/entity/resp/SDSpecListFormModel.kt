/*
 * Spec form entry whose JSON text fields are parsed into lists by JsonUtils when asked; only the
 * spec item id list is cached.
 */
package com.zalnono.ugc.entity.resp

import app.http.util.JsonUtils
import java.util.ArrayList

class SDSpecListFormModel{
    var id: Int? = 0
    var product_id: Int? = 0
    var spec_item_id: String? = ""
    var spec_item_name: String? = ""
    var spec_item_ids: String? = ""
    var spec_item_names: String? = ""
    var spec_info: String? = ""
    var price: String? = ""
    var stock: Int? = 0
    var marking_price: String? = ""
    var spec_code: String? = ""
    var cost_price: String? = ""
    var weight: String? = ""
    var total_sales: Int? = 0
    var commission_ratio: Float? = 0f
    var formImage: String? = ""
    var commissionUserId: String? = ""

    /**
     * Cache for getSpecItemIdList; an empty list means not yet parsed.
     */
    var spec_item_id_list:MutableList<Int> = ArrayList()
    var skuNum = 1// sku添加到购物车，下单的数量


    /**
     * Parses on every call; a null spec_info throws through the !! operator.
     */
    fun getSpecInfoList():MutableList<SDSkuGoodSpecInfo>{
        return JsonUtils.fromJsonString(spec_info!!,Array<SDSkuGoodSpecInfo>::class.java).toMutableList()
    }

    fun getSpecItemIdList():MutableList<Int>{
        // An empty parse result leaves the cache empty, so the next call parses again.
        if (spec_item_id_list.size==0){
            spec_item_id_list=JsonUtils.fromJsonString(spec_item_ids!!,Array<Int>::class.java).toMutableList()
        }
        return spec_item_id_list
    }

    fun getSpecStrList():MutableList<String>{
        return JsonUtils.fromJsonString(spec_item_names!!,Array<String>::class.java).toMutableList()
    }
}

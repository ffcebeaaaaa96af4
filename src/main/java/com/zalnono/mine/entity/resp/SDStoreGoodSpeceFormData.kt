/*
 * Describes the product combination picked by spec choice, keeping spec ids and names both as
 * strings and as lists parsed from them on demand. Each getter parses only while its list is
 * empty, so a list assigned directly wins over the string.
 */
package com.zalnono.mine.entity.resp

import app.http.util.JsonUtils

/**
 *describe: 选择规格之后的 商品组合 的规格名称，规格ID 信息
 */
class SDStoreGoodSpeceFormData {
    var id: Int? = 0
    var product_id: Int? = 0
    var spec_item_id: String? = ""
    var spec_item_name: String? = ""
    var spec_item_ids: String? = ""
    var spec_item_names: String? = ""
    var spec_info: String? = ""
    var stock: Int? = 0

    var spec_item_id_list: List<Int> = ArrayList()

    var spec_item_name_list: List<String> = ArrayList()

    // 列表为空时从 JSON 字符串解析并缓存
    fun getSpecItemIdList(): List<Int> {
        if (spec_item_id_list.size == 0) {
            // The !! throws if spec_item_ids is null; a parse yielding no ids leaves the list
            // empty, so the string is parsed again on every call.
            spec_item_id_list = JsonUtils.fromJsonString(spec_item_ids!!, Array<Int>::class.java).toMutableList()
        }
        return spec_item_id_list
    }

    fun getSpecItemNameList(): List<String> {
        if (spec_item_name_list.size == 0) {
            spec_item_name_list = JsonUtils.fromJsonString(spec_item_names!!, Array<String>::class.java).toMutableList()
        }
        return spec_item_name_list
    }
}

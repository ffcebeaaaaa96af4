/*
 * Paged goods response for a category: page counters, raw data entries and a showList for the list
 * adapter. displayShowList rebuilds showList by wrapping every data entry in a ShowItem, and
 * throws if data is null.
 */
package com.zalnono.store.entity.resp

import androidx.annotation.Keep
import app.common.ApiResult
import app.core.store.model.bean.GoodBean as ShowItem

@Keep
class SDCategoryGoodsPageResp : ApiResult() {
    var page: Int? = 1
    var page_size: Int? = 20
    var total_records:Int? = 0
    var total_pages: Int? = 0
    var data: MutableList<SDGoodSubjectListData>? = mutableListOf()

    //用来存储ShowItem,给recyclerView使用
    var showList: MutableList<ShowItem> = mutableListOf()

    fun displayShowList() {
        this.showList = this.data!!.map { ShowItem(it) }.toMutableList()
    }
}

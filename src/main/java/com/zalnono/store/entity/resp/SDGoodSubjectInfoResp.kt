/*
 * Paged goods-subject response, shaped like the category page response except that total_records
 * is a Long. displayShowList replaces showList with one ShowItem per data entry and throws when
 * data is null.
 */
package com.zalnono.store.entity.resp

import androidx.annotation.Keep
import app.common.ApiResult
import app.core.store.model.bean.GoodBean as ShowItem

@Keep
class SDGoodSubjectInfoResp : ApiResult() {
    var page: Int? = 1
    var page_size: Int? = 20
    var total_records: Long? = 0
    var total_pages: Int? = 0
    var data: MutableList<SDGoodSubjectListData>? = mutableListOf()

    //用来存储ShowItem,给recyclerView使用
    var showList: MutableList<ShowItem> = mutableListOf()

    fun displayShowList() {
        this.showList = this.data!!.map { ShowItem(it) }.toMutableList()
    }
}

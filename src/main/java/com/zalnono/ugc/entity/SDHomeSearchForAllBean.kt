/*
 * Maps an all-category search response into member, note and goods list items plus a page number
 * and show flags, all during init.
 */
package com.zalnono.ugc.entity

import com.zalnono.ugc.entity.resp.SDUgcForAllSearchResp
import app.core.ugc.search.item.GoodItem
import app.core.ugc.search.item.SearchMemberList
import app.core.ugc.search.item.NoteItem as SearchUgcItem

class SDHomeSearchForAllBean(
    var resp:SDUgcForAllSearchResp?
) : BaseResp() {


    var isShowMember:Boolean = false
    var isShowProduct:Boolean = false

    var page:Int = 1
    var memberList:SearchMemberList? =  null //会员
    var searchUgcList:List<SearchUgcItem> = mutableListOf() //ugc
    var searchGoodList:MutableList<GoodItem> = mutableListOf() //商品

    /**
     * With a null resp every field keeps its default: page 1, empty lists, null memberList and
     * both flags false.
     */
    init {
        resp?.apply {
            //1.基本数据
            pageResult?.let {
                // Requires page to be non-null whenever pageResult is present.
                page = it.page!!
                val ugcItemList = it.data.map { bean -> SearchUgcItem(bean) }
                searchUgcList = ugcItemList.toMutableList()
            }
            memberList = SearchMemberList(members)

            //2.商品
            products?.let { list ->
                list.forEach {
                    searchGoodList.add(GoodItem(it))
                }
            }

            // The qualified this targets this class's flags, not resp's same-named fields; only a
            // value of 1 maps to true.
            this@SDHomeSearchForAllBean.isShowMember =  isShowMember?.let { it == 1 } ?: false
            this@SDHomeSearchForAllBean.isShowProduct = isShowProduct?.let { it == 1 } ?: false

        }
    }
}

/*
 * Combined search result: a paged ugc result plus matching members and products, with flags saying
 * whether the member and product sections are shown.
 */
package com.zalnono.ugc.entity.resp

import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.SearchUserBean
import com.zalnono.ugc.entity.UgcGoodsBean
import java.util.ArrayList

class SDUgcForAllSearchResp : BaseResp() {

    var pageResult: UgcResp? = null
    var members: MutableList<SearchUserBean>? = ArrayList()
    var products: MutableList<UgcGoodsBean>? = ArrayList()

    /**
     * 是否展示搜索用户  1:是
     */
    var isShowMember: Int? = 0

    /**
     * 是否展示搜索商品  1:是
     */
    var isShowProduct: Int? = 0



}

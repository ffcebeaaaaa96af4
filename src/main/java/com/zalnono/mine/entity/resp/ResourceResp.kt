/*
 * Extends BaseResp with two non-nullable lists, one of ShopDollBean and one of ShopBgBean items,
 * each starting empty so they can be iterated without null checks.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.ShopBgBean
import com.zalnono.mine.entity.bean.ShopDollBean

class ResourceResp: BaseResp() {

    var principalModelDTOList: MutableList<ShopDollBean> = mutableListOf()
    var principalSceneDTOList: MutableList<ShopBgBean> = mutableListOf()
}

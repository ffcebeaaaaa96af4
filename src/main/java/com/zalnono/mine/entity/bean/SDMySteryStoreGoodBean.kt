/*
 * Open store-good list item that keeps its display fields beside the raw response and passes the
 * custom view type to the adapter base class.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.mine.entity.resp.SDMySteryStoreGoodResp

//商城商品列表的数据对象
open class SDMySteryStoreGoodBean(
    var img:String,
    var title:String,
    var price:Int,
    var lastCount:Int,
    var originData:SDMySteryStoreGoodResp): SDBaseAdapterBean(SDAdapterViewType.ViewTypeCustomView){

    //商品类型
    var goodType:Int = 0

    var subjectSku:String = ""

    var hadToken:Boolean = false
}

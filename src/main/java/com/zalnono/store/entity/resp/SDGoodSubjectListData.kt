/*
 * One goods entry in a response list; displayShowList wraps each into a ShowItem.
 */
package com.zalnono.store.entity.resp

import androidx.annotation.Keep

@Keep
class SDGoodSubjectListData {
    var goodsName: String? = ""
    var imgUrl: String? = ""
    var isStatement: Int? = 0
    var productId: String? = ""
    var recommendFraction:String? = ""
    var type: Int? = 0
}

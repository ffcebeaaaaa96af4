/*
 * One history record with content, tokenNum and type codes; unlike its neighbours, it extends no
 * base class.
 */
package com.zalnono.mine.entity.resp

class SDMyToBiHistoryResp {
    var content: String? = "" //内容
    var createTime: String? = ""
    var id: Int? = 0
    var memberId: Int? = 0 //会员id
    var pointType: Int? = 0
    var tokenNum: Int? = 0 //金额
    var type: Int? = 0 // 类型
}

/*
 * One day in the sign-in list with its token reward; signStatus starts as notSign.
 */
package com.zalnono.mine.entity.resp

/**
 *describe: 签到列表数据
 */

class SDStoreSignResp {
    var createTime: String? = ""
    var day: Int? = 0
    var id: Int? = 0
    var tokenNum: Int? = 0
    var updateTime: String? = ""
    var signStatus: SDSignStatusType = SDSignStatusType.notSign
}

/*
 * Response whose integer isSign flag, defaulting to 0, is reachable only through the isSign and
 * setSign accessors.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

/**
 *describe: 查询用户是否已签到
 */
class SDStoreUserHadSignResp : BaseResp() {
    private var isSign: Int? = 0

    fun isSign(): Int? {
        return isSign
    }

    fun setSign(isSign: Int?) {
        this.isSign = isSign
    }
}

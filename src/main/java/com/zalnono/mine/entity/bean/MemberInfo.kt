/*
 * Member profile fields on top of the BaseResp result fields; every field may be null.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.BaseResp

class MemberInfo : BaseResp() {
    var id: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var introduce: String? = null
    var tokenNum: Int? = null
    var followNum: Int? = null
    var feesNum: Int? = null
    var likesNum: Int? = null
    var labelList: List<UserLabel>? = null
    var iconUrl: String? = null
    var logoUrl: String? = null
    var productImgList: List<String>? = null
    /**
     * Private, so it is read only through isFollow(); null when absent.
     */
    private var isFollow: Int? = null

    fun isFollow(): Int? = isFollow

    /**
     * Reads a missing tokenNum as 0.
     */
    fun getToken(): Int = tokenNum ?: 0
}

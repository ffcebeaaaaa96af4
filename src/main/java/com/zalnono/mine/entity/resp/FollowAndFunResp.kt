/*
 * Wraps a nullable data list of FollowAndFun entries.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.FollowAndFun

class FollowAndFunResp {
    var data: List<FollowAndFun>? = null
}

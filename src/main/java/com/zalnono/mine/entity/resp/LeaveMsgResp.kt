/*
 * Wraps impressions as a nullable data list of ImpressionBean entries.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.ImpressionBean

class LeaveMsgResp {
    var data: List<ImpressionBean>? = null
}

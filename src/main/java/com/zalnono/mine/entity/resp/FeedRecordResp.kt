/*
 * Wraps records as a nullable data list of FeedRecord entries.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.FeedRecord

class FeedRecordResp {
    var data: List<FeedRecord>? = null
}

/*
 * Holds one record's feedTime as a nullable string; FeedRecordResp lists them.
 */
package com.zalnono.mine.entity.bean

class FeedRecord {
    var feedTime: String? = null
}

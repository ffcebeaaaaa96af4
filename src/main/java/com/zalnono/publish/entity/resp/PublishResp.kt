/*
 * Publish answer: the base answer fields plus the ugcId of the note.
 */
package com.zalnono.publish.entity.resp

class PublishResp : BaseResp() {
    var ugcId: String? = null
}

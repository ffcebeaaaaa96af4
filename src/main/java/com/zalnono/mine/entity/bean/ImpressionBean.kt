/*
 * One impression; chosedFlag 1 makes ReceiverImpressionAdapter put a check mark before the name.
 */
package com.zalnono.mine.entity.bean

class ImpressionBean {
    var id: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var content: String? = null
    var chosedFlag: Int? = null
    var sendTime: String? = null
}

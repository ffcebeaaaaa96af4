package com.zalnono.im.entity

/** One IM conversation of the message tab; time in seconds. */
class ConversionItem {
    var showName: String? = null
    var lastMessageContent: String? = null
    var faceUrl: String? = null
    var unReadCount: Int? = null
    var time: Long? = null
    var conversionType: Int? = null
    var conversationID: String? = null
    var userId: String? = null
    var groupId: String? = null
}

/*
 * Mutable holder for one home message row, with every field starting null, zero or empty.
 */
package com.zalnono.message.entity

class HomeMsgBean {
    var conversionType: Int? = null
    var type = 0
    var conversationID: String? = null
    var groupId: String? = null
    var userId: String? = null
    var time: String? = null
    var count: Int? = null
    var title: String? = ""
    var content: String? = ""
    var img: String? = ""
}

/*
 * One label's text; MemberInfo and UpdateLabelReq hold lists of them.
 */
package com.zalnono.mine.entity.bean

class UserLabel {
    var content: String? = null
}

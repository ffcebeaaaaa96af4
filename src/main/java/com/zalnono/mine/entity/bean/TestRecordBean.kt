/*
 * Test record entry; every field, score included, is a nullable String defaulting to empty.
 */
package com.zalnono.mine.entity.bean

class TestRecordBean {
    var anotherMemberId: String? = ""
    var memberId: String? = ""
    var dateGroup: String? = ""
    var logo: String? = ""
    var matchDate: String? = ""
    var nickName: String? = ""
    var score: String? = ""
    var brandScore:String? = ""
}

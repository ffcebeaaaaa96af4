/*
 * One token score record; growth defaults to zero, text fields to empty.
 */
package com.zalnono.mine.entity.bean

/**
 * 代币分数记录
 */
class TokenScoreBean {
    var growth:Int? = 0
    var source:String? = ""
    var desc:String? = ""
    var createTime:String? = ""
}

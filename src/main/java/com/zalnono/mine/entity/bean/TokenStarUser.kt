/*
 * Ranking entry for one user.
 */
package com.zalnono.mine.entity.bean

/**
 * 用户排名信息
 */
class TokenStarUser {
    var ranking = 0
    var anotherMemberId: String? = ""
    var avatar: String? = ""
    var nickName: String? = ""
    var score: Int? = 0
    /**
     * Copies score's initial 0 once; later changes to score are not reflected here.
     */
    var brandScore: Int? = score
}

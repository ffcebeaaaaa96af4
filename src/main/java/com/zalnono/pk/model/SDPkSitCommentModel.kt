/*
 * Copies a comment response's display fields into properties once at construction, turning its 0/1
 * integer flags into booleans and keeping the response in originData.
 */
package com.zalnono.pk.model

import androidx.annotation.Keep

import com.zalnono.pk.resp.SDSitPkCommentResp

@Keep
class SDPkSitCommentModel(originData: SDSitPkCommentResp) {
    var isFollow:Boolean = false
    var isLike:Boolean = false
    var avatar:String?
    var nickname:String?
    var comment:String?
    var sitType:Int?
    var originData : SDSitPkCommentResp
    var likeCount:Int = 0
    var commentCount:Int = 0
    var hot:Boolean = false
    var postion: Int = 0

    init {
        avatar = ""
        nickname = ""
        comment = ""
        sitType = 0
        this.originData = originData
        // Runs after originData is assigned, because configModel reads only from it.
        configModel()
    }

    private fun configModel(){
        avatar = originData.avatar
        nickname = originData.nickName
        comment = originData.content
        likeCount = originData.likes
        commentCount = originData.comments
        sitType = originData.type
        isLike= originData.isLike == 1
        isFollow= originData.isFollow == 1
        val hot = originData.hot
        // A null hot counts as not hot; only the value 1 sets it.
        this.hot= hot!= null && hot == 1
    }
}

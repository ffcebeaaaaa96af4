package com.zalnono.ugc.entity

open class SearchUserBean {

    var  memberId : String? = ""  //会员id
    var  avatar : String? = ""  //会员头像
    var  nickName : String? = ""  //会员昵称
    var  introduce : String? = ""  //会员简介
    /**
     * Nullable Int rather than Boolean, so null is possible despite the 0 default.
     */
    var  isFollow : Int? = 0  //是否关注 1是 0 否

}

package com.zalnono.ugc.entity

/**
 * Every field is nullable despite its default, so callers must still handle null before using
 * counts, flags or text.
 */
class UgcCommentBean : BaseResp(){

    var  id : Int? = 0      //ID
    var  nickName : String? = ""  //用户昵称
    var  title :String?=""   //标题
    var  avatar : String? = ""  //用户头像
    var  images : String? = ""  //封面图
    var  likes : Int? = 0  //点赞数
    var  evaluate : Int? = 0  //评论数
    var  ugcType : Int? = 0  //类型 1图文  2视频  3话题  4话题视频
    var  content : String? = ""  //内容
    var  isRecommend : Int? = 0  //是否推荐  0否1是  默认0
    var  distanceText : String? = ""  //发布时间 z展示
    var  isOfficial : Int? = 0  //官方  1 是  0否
    var  memberId : String? = ""  //用户id



}

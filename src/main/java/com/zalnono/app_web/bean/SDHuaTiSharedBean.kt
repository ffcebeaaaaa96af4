/*
 * Read-only share data: a thumbnail path, title, description, page url and a video flag held as a
 * string.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep

@Keep
class SDHuaTiSharedBean {

    // 缩略图 图片路径
    val thumb :String?= ""

    //标题
    val title:String?= ""

    //内容
    val description:String?= ""

    val webpageUrl:String?= ""

    // 是否是视频
    val isvideo:String? = ""
}

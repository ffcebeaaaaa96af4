/*
 * One OwnerUgcBean row: content, nickName, firstImage, avatar and likes, all nullable.
 */
package com.zalnono.mine.entity.bean

class OwnerUgcBean {
    var content: String? = null
    var nickName: String? = null
    var firstImage: String? = null
    var avatar: String? = null
    var likes: String? = null
}

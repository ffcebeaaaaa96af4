/*
 * One wall photo as imageUrl and imageKey; EditWallReq carries a list of them.
 */
package com.zalnono.mine.entity.bean

class WallPhotoBean {
    var imageUrl: String? = null
    var imageKey: String? = null
}

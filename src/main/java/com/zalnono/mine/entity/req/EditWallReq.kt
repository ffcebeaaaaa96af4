/*
 * Request that wraps a list of WallPhotoBean entries; the list can be replaced.
 */
package com.zalnono.mine.entity.req

import com.zalnono.mine.entity.bean.WallPhotoBean

class EditWallReq(var list: List<WallPhotoBean>)

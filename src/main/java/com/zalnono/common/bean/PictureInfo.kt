/*
 * Holds an image's URL and size; width and height start at 0.
 */
package com.zalnono.common.bean

class PictureInfo {
    var imageWidth = 0
    var imageHeight = 0
    var imageUrl: String? = ""
}

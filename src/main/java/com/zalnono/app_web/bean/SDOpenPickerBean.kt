/*
 * Carries the maximum number of images to pick, starting at 0.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep

@Keep
class SDOpenPickerBean {

    // max 最大选图数量
    val maxNum: Int = 0
}

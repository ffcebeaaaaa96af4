/*
 * Plain data holder whose nullable string fields all start as empty strings.
 */
package com.zalnono.app_web.bean

import androidx.annotation.Keep

@Keep
class SDCopyBean {

    var title: String? = ""

    var tips: String? = ""

    // 运单号
    var deliveryNo: String? = ""

    // pdf 的链接
    var pdfUrl: String? = ""

    var subjectId: String? = ""
}

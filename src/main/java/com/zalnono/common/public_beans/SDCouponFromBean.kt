/*
 * Holds one coupon record as mutable fields; @Keep marks it to be kept through code shrinking, and
 * Serializable lets Java serialization write and read it.
 */
package com.zalnono.common.public_beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SDCouponFromBean:Serializable{

    /**
     * Only status is non-nullable; every other field accepts null despite its empty-string or zero
     * default.
     */
    var status: Int = 0
    var member_id: String? = ""
    var create_time: String? = ""
    var usage_member_id: String? = ""
    var end_time: String? = ""
    var discount: String? = ""
    var type: Int? = 0
    var coupon_name: String? = ""
    var start_time: String? = ""
    var update_time: String? = ""
    var token_num: Int? = 0
    var coupon_id: String? = ""
    var product_id: String? = ""
    var nick_name: String? = ""
    var id: String? = ""
}

/*
 * Plain data holder for the product attached to a topic through SDPkTopicResp.productDTO. Every
 * field is nullable yet starts as zero or an empty string, and recommendFraction is a String while
 * the counts are Int.
 */
package com.zalnono.pk.resp

import androidx.annotation.Keep
import androidx.annotation.Nullable

@Keep
class SDPkProductData {
    @Nullable
    var productId: Long? = 0L

    @Nullable
    var images: String? = ""

    @Nullable
    var recommendCount: Int? = 0

    @Nullable
    var recommendFraction: String? = ""

    @Nullable
    var lightningProtectionCount: Int? = 0

    @Nullable
    var ugcId: Int? = 0

    @Nullable
    var sumNumber: Int? = 0

    @Nullable
    var type: String? = ""


}

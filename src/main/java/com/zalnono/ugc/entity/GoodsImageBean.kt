/*
 * Carries a single image path for a goods entry, which may be null.
 */
package com.zalnono.ugc.entity

class GoodsImageBean : BaseUgcGoodsBean() {
    var imgPath: String? = ""
}

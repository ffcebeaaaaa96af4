/*
 * Request body for adding a wish: goods image, brand, name and price.
 */
package com.zalnono.publish.entity.req

class AddWishReq {
    var image: String? = null
    var brandName: String? = null
    var name: String? = null
    var price: String? = null
}

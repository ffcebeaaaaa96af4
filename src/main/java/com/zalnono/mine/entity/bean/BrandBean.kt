/*
 * A brand's code and name; BrandSearchAdapter shows the name, or the code when the name is null.
 */
package com.zalnono.mine.entity.bean

class BrandBean {
    var brandCode: String? = null
    var brandName: String? = null
}

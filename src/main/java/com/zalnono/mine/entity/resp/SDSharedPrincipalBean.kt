/*
 * Holds an icon URL with icon and background sizes, all defaulting to empty or zero.
 */
package com.zalnono.mine.entity.resp

class SDSharedPrincipalBean {
    var iconUrl: String? = ""
    var width: Int? = 0
    var height: Int? = 0
    var bgWidth: Int? = 0
    var bgHeight: Int? = 0
}

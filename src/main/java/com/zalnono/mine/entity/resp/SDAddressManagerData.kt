/*
 * Describes one stored address record. The ids and flags are read-only nullable Ints defaulting to
 * 0, and the address, region, contact and time fields are read-only nullable Strings defaulting to
 * null.
 */
package com.zalnono.mine.entity.resp

class SDAddressManagerData {

    val id: Int? = 0
    val memberId: Int? = 0
    val isDefault: Int? = 0
    val isDeleted: Int? = 0

    val address: String? = null
    val provinceId: String? = null
    val cityId: String? = null
    val areaId: String? = null
    val provinceName: String? = null
    val cityName: String? = null
    val area: String? = null
    val street: String? = null
    val contact: String? = null
    val phone: String? = null
    val createTime: String? = null
    val updateTime: String? = null

}

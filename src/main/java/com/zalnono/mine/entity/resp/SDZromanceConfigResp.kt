/*
 * One configuration record with name, tag, remark, integer type and URL, defaulting to empty or
 * zero.
 */
package com.zalnono.mine.entity.resp

/**
 *describe:查询配置信息
 */
class SDZromanceConfigResp {
    var id: Int? = 0
    var name: String? = ""
    var tag: String? = ""
    var remark: String? = ""
    var type: Int? = 0
    var url: String? = ""
}

/*
 * Describes one task entry with nullable counters and text fields.
 */
package com.zalnono.mine.entity.resp

class SDDailyTaskResp {

    var id: Int? = 0
    var name: String? = ""
    var tokenNum: Int? = 0
    var type: Int? = 0
    var remark: String? = ""
    var isComplete: Int? = 0
    var executionCount: Int? = 0
    var demandCount: Int? = 0

    /**
     * The only non-nullable field in this class; it is false by default.
     */
    var showBottomLine = false

}

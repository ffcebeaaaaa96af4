/*
 * Pairs a target count and description with the raw daily-task response.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.resp.SDDailyTaskResp

class SDInviteTaskItemBean(
    var toNum:Int,
    var describe:String,
    var originData:SDDailyTaskResp
)

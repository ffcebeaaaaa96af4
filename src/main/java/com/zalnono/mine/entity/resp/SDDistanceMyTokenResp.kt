/*
 * Extends BaseResp with a state code, a distance text and a list of avatar strings.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDDistanceMyTokenResp: BaseResp() {

    var state: Int? = 0
    /**
     * Takes the value of state once, at construction; later changes to state do not update it.
     */
    var dataType = state
    var distanceText: String? = ""
    var avatars: MutableList<String>? = ArrayList()

}

/*
 * Request pairing a relationId with a UserLabel list; both are nullable.
 */
package com.zalnono.mine.entity.req

import com.zalnono.mine.entity.bean.UserLabel

class UpdateLabelReq {
    var relationId: String? = null
    var labels: List<UserLabel>? = null
}

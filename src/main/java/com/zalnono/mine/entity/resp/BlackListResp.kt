/*
 * Wraps the blacklist as a nullable data list of BlackUserBean rows.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.bean.BlackUserBean

class BlackListResp {
    var data: List<BlackUserBean>? = null
}

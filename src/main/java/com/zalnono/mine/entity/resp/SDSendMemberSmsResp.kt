/*
 * Response carrying an integer send flag that defaults to 0 and is read and written through
 * explicit accessors.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDSendMemberSmsResp : BaseResp() {

    private var is_send: Int? = 0

    fun is_send(): Int? {
        return is_send
    }

    fun set_send(is_send: Int?) {
        this.is_send = is_send
    }
}

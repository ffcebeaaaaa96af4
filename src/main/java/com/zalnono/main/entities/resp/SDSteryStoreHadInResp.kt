package com.zalnono.main.entities.resp

import com.zalnono.ugc.entity.BaseResp

/** Whether the member has entered the mystery store (shows its logo on the mine tab). */
class SDSteryStoreHadInResp : BaseResp() {
    var hadIn: Boolean = false
}

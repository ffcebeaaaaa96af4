package com.zalnono.message.entity.resp

import com.zalnono.message.entity.BaseResp

/** isAttention: 1 = following now, 0 = not. */
class DoAttentionResp : BaseResp() {
    var isAttention: Int = 0
}

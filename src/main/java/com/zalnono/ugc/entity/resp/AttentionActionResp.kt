package com.zalnono.ugc.entity.resp

/** A follow toggle's answer: code 1 = now followed, 0 = not. */
class AttentionActionResp(var code: Int?)

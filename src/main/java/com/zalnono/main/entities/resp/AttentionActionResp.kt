package com.zalnono.main.entities.resp

class AttentionActionResp(var code: Int, var msg: String)

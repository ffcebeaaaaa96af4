package com.zalnono.main.entities.resp

open class BaseResp {
    var isSuccess = true
    var errorMsg: String = ""

    fun buildError(errorMsg: String) {
        isSuccess = false
        this.errorMsg = errorMsg
    }
}

/*
 * Shared response state: success with code 200 until buildError records a failure message, leaving
 * errorCode unchanged.
 */
package com.zalnono.ugc.entity

open class BaseResp {
    var isSuccess = true
    var errorMsg = ""
    var errorCode: Int = 200

    ///构建错误数据
    fun buildError(errorMsg: String) {
        this.isSuccess = false
        this.errorMsg = errorMsg
    }
}

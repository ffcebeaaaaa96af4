/*
 * Response base that starts as success; buildError marks failure with a message.
 */
package com.zalnono.message.entity

open class BaseResp {

    var isSuccess = true;
    var errorMsg: String = ""

    fun buildError(errorMsg: String) {
        isSuccess = false;
        this.errorMsg = errorMsg
    }
}

/*
 * Result holder that starts successful; buildError clears isSuccess and stores the message, and
 * errorCode stays -1 unless passed.
 */
package app.common

open class ApiResult {

    var isSuccess = true
    var errorMsg = ""
    var errorCode = -1

    fun buildError(errorMsg: String) {
        isSuccess = false
        this.errorMsg = errorMsg
    }

    fun buildError(errorMsg: String, errorCode: Int) {
        buildError(errorMsg)
        this.errorCode = errorCode

    }
}

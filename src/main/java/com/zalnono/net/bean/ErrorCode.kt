/*
 * Integer failure codes, numbered up from 40001.
 */
package com.zalnono.net.bean

/**
 * 失败错误码定义
 */
object ErrorCode {

    /**
     * 对应的回调中Code不为0的
     */
    const val BAD_RESULT_CODE = 40001

    /**
     * 请求的API接口没有初始化
     */
    const val NOT_INIT = 40002

    const val INTENT_ERROR = 40003
}

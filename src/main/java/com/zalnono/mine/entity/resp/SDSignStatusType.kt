/*
 * Three sign-in states; each sign list entry starts as notSign.
 */
package com.zalnono.mine.entity.resp

/**
 *  签到状态
 */
enum class SDSignStatusType{
    notSign, hadSign, willSign
}

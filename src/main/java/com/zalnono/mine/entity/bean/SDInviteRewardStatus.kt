/*
 * Three states of an invite code: not input, input, or timed out.
 */
package com.zalnono.mine.entity.bean

enum class SDInviteRewardStatus {
    notInputInviteCode, hadInputInviteCode, timeOutInputInviteCode
}

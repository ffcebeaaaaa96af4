/*
 * Holds an invite reward's task list, status, invite time and inviter nickname.
 */
package com.zalnono.mine.entity.bean

class SDInviteRewardBean (
    var taskList:List<SDInviteTaskItemBean>,
    var inviteStatus:SDInviteRewardStatus){

    var inviteTime:String? = ""

    //邀请人的昵称
    var inviteNickname:String = ""
}

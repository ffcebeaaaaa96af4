/*
 * Extends BaseResp with nested invitation and config objects, which are null by default, plus
 * challenge and reward lists of SDDailyTaskResp that start empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDInviteRewardChannelResp : BaseResp() {

    var invitationDTO: SDInvitationDTOResp? = null

    var zromanceConfig: SDZromanceConfigResp? = null

    var challengeList: MutableList<SDDailyTaskResp>? = arrayListOf()

    var rewardList: MutableList<SDDailyTaskResp>? = arrayListOf()

}

/*
 * Describes one invited member, with Int record and member ids and String fields for everything
 * else.
 */
package com.zalnono.mine.entity.resp

class SDInvitedFriendResp {

    var id: Int? = 0

    var memberId: Int? = 0

    var invitedMemberId: String? = ""

    var invitedMemberName: String? = ""

    var invitationMemberName: String? = ""

    var invitedMemberAvatar: String? = ""

    /**
     * Held as a String here, unlike the Int field of the same name in SDInvitationDTOResp.
     */
    var isAddInvitationCode: String? = ""

    var createTime: String? = ""

}

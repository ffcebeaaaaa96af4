/*
 * Holds an invitation flag as an Int, an invitation member name and a creation time.
 */
package com.zalnono.mine.entity.resp

class SDInvitationDTOResp {

    var isAddInvitationCode: Int? = 0

    var invitationMemberName: String? = ""

    var createTime: String? = ""
}

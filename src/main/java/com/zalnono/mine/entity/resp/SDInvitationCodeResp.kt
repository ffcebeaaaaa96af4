/*
 * Extends BaseResp with an invitation code, a QR code URL and share info, all defaulting to empty.
 */
package com.zalnono.mine.entity.resp

import com.zalnono.mine.entity.BaseResp

class SDInvitationCodeResp : BaseResp() {

    var invitationCode: String? = ""

    var qrCodeUrl: String? = ""

    var shareInfo: String? = ""
}

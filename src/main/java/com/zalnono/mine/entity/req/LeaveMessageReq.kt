/*
 * Request with content, principalId and sendTime; memberId may be null.
 */
package com.zalnono.mine.entity.req

class LeaveMessageReq(val content: String, val principalId: String, val memberId: String?, val sendTime: String)

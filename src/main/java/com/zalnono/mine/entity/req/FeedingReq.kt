/*
 * Request with feedTime, type and principalId; memberId may be null.
 */
package com.zalnono.mine.entity.req

class FeedingReq(val feedTime: String, val type: String, val principalId: String, val memberId: String?)

/*
 * Request body holding only a memberId, which is fixed at construction.
 */
package com.zalnono.mine.entity.req

class DoMatchReq(val memberId: String)

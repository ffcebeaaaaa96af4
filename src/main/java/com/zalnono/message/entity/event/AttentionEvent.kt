/*
 * Event pairing a list position with a memberId; both fields can be reassigned.
 */
package com.zalnono.message.entity.event

class AttentionEvent(var position: Int, var memberId: String)

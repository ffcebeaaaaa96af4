package com.zalnono.message.entity.event

/** Read a kind of notice: type 1 notify messages, else system messages. */
class NotifyMsgEvent(var type: Int)

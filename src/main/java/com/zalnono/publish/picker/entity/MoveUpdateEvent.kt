package com.zalnono.publish.picker.entity

/** The chosen items were reordered or one was removed. */
class MoveUpdateEvent

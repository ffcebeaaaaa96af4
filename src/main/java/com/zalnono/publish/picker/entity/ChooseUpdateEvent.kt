package com.zalnono.publish.picker.entity

/** The chosen set changed: type 1 = the item at position was taken out. */
class ChooseUpdateEvent(val type: Int, val position: Int)

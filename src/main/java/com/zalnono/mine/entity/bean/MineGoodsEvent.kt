package com.zalnono.mine.entity.bean

/** Posted when a showcase page arrives: its total and the showcase type. */
class MineGoodsEvent(val total: String, val type: Int)

package com.zalnono.ugc.entity

/** A row of the goods detail list; type picks the row's view (see UgcGoodsDetailAdapter). */
open class BaseUgcGoodsBean(var type: Int = 0)

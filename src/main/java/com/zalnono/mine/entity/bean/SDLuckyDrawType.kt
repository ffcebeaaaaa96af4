package com.zalnono.mine.entity.bean

/** The lucky-draw grid's cells; type is the adapter's view type. */
enum class SDLuckyDrawType(val type: Int) {
    LucyDrawForThePrize(0),
    LucyDrawForTheBigPrize(1),
    LucyDrawForCenterButton(2)
}

/*
 * Enumerates the lucky-draw center button's three states: no token, can do, doing.
 */
package com.zalnono.mine.entity.bean

enum class SDLuckyDrawCenterStatus{
    LucyDrawCenterBtForNoToken,
    LucyDrawCenterBtForCanDo,
    LucyDrawCenterBtForDoing
}

/*
 * Holds mutable lucky-draw state: the prize index and title, the raw response and the center
 * button status.
 */
package com.zalnono.mine.entity.bean

import com.zalnono.mine.entity.resp.SDLuckyDrawResp

class SDLuckyDrawBean(var beanType:SDLuckyDrawType){

    //奖品在列表中的索引
    var luckyIndex:Int = 0

    var originData:SDLuckyDrawResp? = null

    var luckyPrizeTitle:String? = ""

    /**
     * Starts in the no-token state.
     */
    var centerBtStatus:SDLuckyDrawCenterStatus = SDLuckyDrawCenterStatus.LucyDrawCenterBtForNoToken
}

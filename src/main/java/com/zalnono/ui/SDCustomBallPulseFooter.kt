/*
 * Ball-pulse refresh footer from the SmartRefreshLayout library, with its no-more-data handling
 * overridden.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.footer.BallPulseFooter

class SDCustomBallPulseFooter : BallPulseFooter {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){

    }


    /**
     * Returns true without calling the base implementation, so this call never changes the
     * footer's no-more-data state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }
}

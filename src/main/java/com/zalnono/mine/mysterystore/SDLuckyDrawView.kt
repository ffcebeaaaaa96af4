/*
 * Animates a prize draw on a 3-by-3 grid. The highlight circles the eight outer cells clockwise
 * and stops on the prize cell. Prize data goes into the adapter's list. startOpenAnimation drives
 * a ValueAnimator whose values map onto ring cells and are written to the adapter's
 * selectedPosition. When the run ends, the chosen cell stays lit and the outside listener gets
 * onDrawFinished half a second later, while adapter clicks are passed straight on to that
 * listener.
 */
package com.zalnono.mine.mysterystore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.common2.DensityUtils
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDLuckyDrawBean
import com.zalnono.mine.mysterystore.adapter.SDLuckyDrawAdapter
import com.zalnono.ui.MediaGridInset
import kotlinx.android.synthetic.main.layout_lucky_draw_custom.view.*

/**
 * 抽奖自定义view
 */
class SDLuckyDrawView :LinearLayout, SDLuckyDrawAdapter.LuckyDrawClickListener{

    private var context: Context? = null
    // Full turns made before stopping; each turn covers the 8 ring cells, so the animator runs
    // through 3 * 8 extra steps.
    private val laps = 3
    private val gridSize = 3
    private val noSelection = -1

    // Start value of the animator, read as a ring slot; it is never reassigned here, so each spin
    // starts from ring slot 1 (grid cell 1).
    private var currentPosition = 1

    private val gridValues = mutableListOf<Int>(3,0,1,2,-1,2,1,0,3)

    // grid cells visited in clockwise order around the centre
    private val loopPositions = mutableListOf<Int>(0,1,2,5,8,7,6,3)

    private var clickListener:SDLuckyDrawAdapter.LuckyDrawClickListener? = null

    // Built on first use with context!!, so context must be assigned before anything reads
    // adapter; the constructors set it before calling setupRecyclerView.
    private val adapter:SDLuckyDrawAdapter by lazy { SDLuckyDrawAdapter(context!!, mutableListOf(), this) }

    constructor(mCtx: Context) : super(mCtx){
        context = mCtx
    }
    constructor(mCtx: Context, attrs: AttributeSet)
            : super(mCtx, attrs){
        context = mCtx

        setupRecyclerView()
    }
    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(mCtx, attrs, defStyleAttr){
        context = mCtx

        setupRecyclerView()
    }

    private fun setupRecyclerView(){
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_draw_custom, this, true)

        lucky_recyclerview.layoutManager = GridLayoutManager(context!!, gridSize)
        lucky_recyclerview.addItemDecoration(
            MediaGridInset(
                gridSize,
                DensityUtils.dp2px(context!!, 8f),
                false,
                true
            )
        )
        lucky_recyclerview.adapter = adapter
    }

    override fun onDrawStart() {
        clickListener?.onDrawStart()
    }

    // The adapter's finish callback is ignored; the outside listener is told of the finish from
    // the animator's end callback instead.
    override fun onDrawFinished() {
    }

    fun setCurrentLuckyPrizeList(luckyList:MutableList<SDLuckyDrawBean>) {
        adapter.luckyList.clear()
        adapter.luckyList.addAll(luckyList)
        adapter.selectedPosition = noSelection
    }
    fun setLuckyDrawClickListener(listener: SDLuckyDrawAdapter.LuckyDrawClickListener) {
        clickListener = listener
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Animated values run past 8, so the remainder picks the ring slot: value 19 gives 19 % 8
        // = 3, which is grid cell 5.
        val index = (animation.animatedValue as Int % 8)
        Log.d(logTag, "onTapLuckyDrawPress: ${loopPositions[index]}")
        adapter.selectedPosition = loopPositions[index]
    }

    override fun onNoTokenClick() {
        clickListener?.onNoTokenClick()
    }

    fun startOpenAnimation(prize:Int) {
        adapter.selectedPosition = noSelection
        var end = 0

        Log.d(logTag, "startOpenLuckyDrawItemAnimatior:  $prize")

        // Ring slot of the prize, where prize is a grid cell number; for example prize 8 gives
        // slot 4.
        end = loopPositions.indexOf(prize)

        // Runs from 1 to slot + 24, so the highlight makes three extra turns and lands on the
        // prize: for prize 8 that is 1..28, and 28 % 8 = 4, cell 8.
        ValueAnimator.ofInt(currentPosition , end + laps * 8)
            .setDuration(5000).apply {
                addUpdateListener { animation ->
                    onAnimationUpdate(animation)
                }
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Sets the final cell straight from end, so the prize stays lit even
                            // if the last update frame fell elsewhere.
                            var index = (end % 8)

                            Log.d(logTag, "onEndTapLuckyDrawPress: ${loopPositions[index]}")

                            adapter.selectedPosition = loopPositions[index]

                            // Keeps the prize lit for half a second before the listener is told
                            // the draw is done.
                            Handler(Looper.getMainLooper()).postDelayed({
                                clickListener?.onDrawFinished()
                            }, 500L)
                        }
                    }
                )
                start()
            }
    }

    companion object {
        val logTag = "lucky_draw"
    }
}

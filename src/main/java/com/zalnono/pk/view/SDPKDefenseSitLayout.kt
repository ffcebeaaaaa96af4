/*
 * Shows one side's image of a red/blue debate and, when the incoming state equals this view's own
 * sit_for attribute, frames it with a coloured border and a side tag. The styled constructors
 * inflate the layout, read sit_for and post a read of the root's measured size. displayImage waits
 * for that size while it is still zero, then hands off to bindSitState, which picks the
 * decoration, resizes the image only for the matching side and loads it with rounded corners.
 */
package com.zalnono.pk.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.ImageLoader2
import app.shop.theme.ThemeColors
import com.zalnono.pk.R

/**
 * 辩位布局：加载辩位图片，当前辩位与 sitFor 一致时显示红蓝边框和标签
 * */
class SDPKDefenseSitLayout : RelativeLayout {

    private lateinit var mContext: Context

    // displayImage之前需要布局渲染完成
    private var measuredWidth = 0
    /**
     * Both sizes stay 0 until a posted read stores them; displayImage treats either one being 0 as
     * not yet measured.
     */
    private var measuredHeight = 0

    /**
     * The side this view stands for, from the sit_for XML attribute, or 0 when absent; the
     * one-argument constructor never reads attributes, so it stays 0 there.
     */
    private var sitFor: Int = 0

    // region constructors

    @JvmOverloads
    constructor(
            mCtx: Context
    ) : super(mCtx) {
        mContext = mCtx
    }

    @JvmOverloads
    constructor(
            mCtx: Context
            , attrs: AttributeSet
    ) : super(mCtx, attrs) {
        mContext = mCtx

        initAttributes(attrs)
    }

    @JvmOverloads
    constructor(
            mCtx: Context
            , attrs: AttributeSet
            , defStyleAttr: Int
    ) : super(mCtx, attrs, defStyleAttr) {
        mContext = mCtx

        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet) {

        // Inflated with attachToRoot true, so the child ids used below resolve through this view's
        // own findViewById.
        LayoutInflater.from(mContext).inflate(R.layout.layout_pk_defense_sit, this, true)

        val array = mContext.obtainStyledAttributes(attrs, R.styleable.SDPKDefenseSitLayout)

        sitFor = array.getInt(R.styleable.SDPKDefenseSitLayout_sit_for, 0)

        // Posted rather than read now, because nothing is measured during construction and the
        // size would be 0; reading later from the message queue gives a layout pass the chance to
        // run first.
        findViewById<RelativeLayout>(R.id.root_layout).post {
            measuredWidth = findViewById<RelativeLayout>(R.id.root_layout).measuredWidth
            measuredHeight = findViewById<RelativeLayout>(R.id.root_layout).measuredHeight
        }

        // The typed array goes back to the pool once sit_for is read; the posted runnable does not
        // touch it.
        array.recycle()
    }
    // endregion

    fun displayImage(img: String, state: Int) {

        // A zero dimension means no size has been captured yet, so binding is deferred behind
        // another post that reads the size again and then binds, keeping the image from being
        // sized to 0.
        if (measuredWidth == 0 || measuredHeight == 0) {
            findViewById<RelativeLayout>(R.id.root_layout).post {
                measuredWidth = findViewById<RelativeLayout>(R.id.root_layout).measuredWidth
                measuredHeight = findViewById<RelativeLayout>(R.id.root_layout).measuredHeight

                bindSitState(img, state)
            }
        } else {
            bindSitState(img, state)
        }
    }

    /**
     * Branches are tried in order, so the none value hides the decoration even if sitFor equals
     * it. Example: a layout whose sit_for is the red value gets the red border and label when
     * given red, but given blue it falls to else and stays plain.
     */
    fun bindSitState(img: String, state: Int) {

        val lp = findViewById<ImageView>(R.id.sit_image_view).layoutParams as LayoutParams
        when (state) {
            ThemeColors.ThemeColor.none.value -> {
                findViewById<RelativeLayout>(R.id.sit_border_line_view).visibility = GONE
                findViewById<RelativeLayout>(R.id.sit_tag_layout).visibility = GONE
            }
            sitFor -> {
                // Only the matching case copies the cached root size onto the image; the other
                // branches keep its current params.
                lp.width = measuredWidth
                lp.height = measuredHeight

                findViewById<RelativeLayout>(R.id.sit_border_line_view).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.sit_tag_layout).visibility = VISIBLE

                // Any matching state other than the red value is styled blue.
                if (state == ThemeColors.ThemeColor.red.value) {
                    findViewById<RelativeLayout>(R.id.sit_border_line_view).apply {
                        background = resources.getDrawable(R.drawable.defense_sit_radius_border_line_red)
                    }
                    findViewById<TextView>(R.id.sit_tag_label).apply {
                        text = resources.getString(R.string.sit_red)
                    }
                    findViewById<RelativeLayout>(R.id.sit_tag_layout).apply {
                        background = resources.getDrawable(R.drawable.tag_sit_radius_red_bg)
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.sit_border_line_view).apply {
                        background = resources.getDrawable(R.drawable.defense_sit_radius_border_line_blue)
                    }
                    findViewById<TextView>(R.id.sit_tag_label).apply {
                        text = resources.getString(R.string.sit_blue)
                    }
                    findViewById<RelativeLayout>(R.id.sit_tag_layout).apply {
                        background = resources.getDrawable(R.drawable.tag_sit_radius_blu_bg)
                    }
                }
            }
            else -> {
                findViewById<RelativeLayout>(R.id.sit_border_line_view).visibility = GONE
                findViewById<RelativeLayout>(R.id.sit_tag_layout).visibility = GONE
            }
        }
        // Params are reassigned so a size change takes effect; the image then loads with a 12f
        // corner radius in every branch.
        findViewById<ImageView>(R.id.sit_image_view).layoutParams = lp
        findViewById<ImageView>(R.id.sit_image_view).apply {
            ImageLoader2.loadUriWithRadius(this
                    , mContext
                    , Uri.parse(img)
                    , 12f)
        }
    }
}

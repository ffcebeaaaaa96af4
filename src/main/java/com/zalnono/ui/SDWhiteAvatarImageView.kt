/*
 * Builds an avatar view by inflating a fixed layout into itself and styling it from XML
 * attributes. Each constructor stores the context before calling initView. initView sets the
 * background drawable, insets the inner image by one margin on all four sides, and shows a default
 * image rounded to half the avatar width. loadingImageUrl later puts a remote image into the same
 * inner view.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.common2.ImageLoader2

class SDWhiteAvatarImageView : RelativeLayout {

    /**
     * Must be assigned before initView runs, since initView uses it to inflate the layout and load
     * drawables; reading it earlier throws.
     */
    private lateinit var mContext: Context

    constructor(mCtx: Context) : super(mCtx) {
        mContext = mCtx
        initView(null)
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        mContext = mCtx
        initView(attrs)
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        mContext = mCtx
        initView(attrs)
    }

    private var paddingContent: Int = 0 //图片视图相对于父视图的边距
    private var defaultStr: Int = 0
    private var avatarWidth: Int = 0 //头像宽度
    @ColorInt
    private var bgColor: Int? = 0 //背景颜色
    private var bgDrawable: Int? = bgColor //背景的drawable id

    fun initView(attrs: AttributeSet?) {

        // Attaching the inflated layout to this view is what lets the later findViewById calls
        // find its children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_white_bg_avatar_view, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SDWhiteAvatarImageView);
        bgColor = typedArray.getColor(R.styleable.SDWhiteAvatarImageView_bgColor, -0x1)
        paddingContent =
            typedArray.getDimensionPixelOffset(R.styleable.SDWhiteAvatarImageView_paddingContent, 0)
        defaultStr = typedArray.getResourceId(
            R.styleable.SDWhiteAvatarImageView_defaultSrc,
            R.mipmap.user_default_icon
        )
        // Read as a plain integer, not a dimension; the default of 80 gives a corner radius of 40f
        // below.
        avatarWidth = typedArray.getInt(R.styleable.SDWhiteAvatarImageView_avatarWidth, 80)
        bgDrawable = typedArray.getResourceId(
            R.styleable.SDWhiteAvatarImageView_bgDrawable,
            R.drawable.white_42_radiu
        )
        var whiteImg = findViewById<RelativeLayout>(R.id.avatar_bg_view)
        whiteImg.background = ContextCompat.getDrawable(mContext, bgDrawable!!)
        val imgViewParam = findViewById<ImageView>(R.id.avatar_img).layoutParams as RelativeLayout.LayoutParams
        imgViewParam.topMargin = paddingContent
        imgViewParam.leftMargin = paddingContent
        imgViewParam.rightMargin = paddingContent
        imgViewParam.bottomMargin = paddingContent
        // Setting the params again, rather than only changing them, makes the view lay itself out
        // again.
        findViewById<ImageView>(R.id.avatar_img).layoutParams = imgViewParam
        // Show the default image, rounded to a circle of the avatar width
        ImageLoader2.loadResourceRounded(findViewById<ImageView>(R.id.avatar_img), mContext, defaultStr, avatarWidth / 2f, null)

        // Every attribute read happens above this line, because the array must not be read after
        // it is recycled.
        typedArray.recycle()
    }

    fun loadingImageUrl(avatarUrl: String) {
        ImageLoader2.loadRounded(findViewById<ImageView>(R.id.avatar_img), mContext, avatarUrl, 0)
    }

}

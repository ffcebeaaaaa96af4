/*
 * Shows a red-versus-blue result for one debate item as two bars whose widths split a measured
 * row, with the percentages, avatars of members who joined and a row of action views.
 * displayPkItem stores the item and fills the titles and percentages, then hands off to
 * updateResultView once the bar row's width is known; a posted task supplies that width after
 * inflation. updateResultView animates the split from the last drawn red share to the new one
 * through displayPkResultView and rebuilds the avatar row. Click handlers read the stored item, so
 * displayPkItem must run before any tap.
 */
package com.zalnono.pk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common2.ImageLoader2
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.R
import com.zalnono.pk.model.SDPKItemModel
import kotlinx.android.synthetic.main.layout_pk_sit_result.view.*

class SDPKSitResultLayout : RelativeLayout {

    private lateinit var context: Context
    // Stays null until displayPkItem runs; every click handler dereferences it with !!, so a tap
    // before that call throws.
    private var pkItem: SDPKItemModel? = null
    // Pixel width of layout_sit_result_action; 0 means not yet measured, and updateResultView
    // draws nothing while it is 0.
    private var width = 0
    var pkListener: PkItemCallback? = null
    // The -1 sentinel marks that no split has been drawn yet, so the first draw jumps straight to
    // its value instead of animating.
    private var lastRedNum = -1
    private var extraWidth = 0

    constructor(mCtx: Context) : super(mCtx) {
        context = mCtx
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        context = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        context = mCtx
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_sit_result, this, true)
        // Posting defers the read until the view's message queue runs, after inflation, when a
        // measured width may be available.
        layout_sit_result_action.post {
            width = layout_sit_result_action.measuredWidth
            Log.d(TAG, "initView: $width")
            updateResultView()
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        sit_change_layout.setOnClickListener {
            pkListener?.let {
                // Only an item that already has a blue or red result reacts, and the callback
                // receives the opposite colour; any other result value is ignored.
                if (pkItem!!.debateResult == ThemeColors.ThemeColor.blu.value) {
                    it.onCommentClick(pkItem!!, ThemeColors.ThemeColor.red.value)
                } else if (pkItem!!.debateResult == ThemeColors.ThemeColor.red.value) {
                    it.onCommentClick(pkItem!!, ThemeColors.ThemeColor.blu.value)
                }
            }
        }
        show_more_join_bt.setOnClickListener {
            pkListener?.onLikeClick(pkItem!!)
        }
        input_result_ll.setOnClickListener {
            pkListener?.onShareClick(pkItem!!)
        }
    }

    private fun updateResultView() {
        pkItem?.let {
            if (width > 0) {
                // Example: if the last drawn share was 40 and the item now has 70, the animator
                // feeds 40 through 70 to displayPkResultView over 300 ms.
                if (lastRedNum == -1) {
                    displayPkResultView(pkItem!!.redNum)
                } else {
                    val anim = ValueAnimator.ofInt(lastRedNum, pkItem!!.redNum)
                    anim.duration = 300
                    anim.repeatCount = 0
                    anim.addUpdateListener {
                        displayPkResultView(it.animatedValue as Int)
                    }
                    anim.start()
                }
                // Recorded right after starting the animation, so a later update animates from the
                // target value rather than from a frame in progress.
                lastRedNum = pkItem!!.redNum
                had_join_member_avatar_rl.removeAllViews()
                // The row is cleared first so repeated updates do not stack avatars.
                for ((i, v) in it.joinAvatarImgs!!.withIndex()) {
                    val avatarImg = ImageView(context)
                    val params =
                        RelativeLayout.LayoutParams(
                            resources.getDimensionPixelOffset(R.dimen.dp_16),
                            resources.getDimensionPixelOffset(R.dimen.dp_16)
                        )
                    // Each avatar is dp_16 wide but steps by dp_12, so neighbours overlap; the
                    // third avatar (i = 2) starts at 2 × dp_12.
                    params.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_12) * i
                    avatarImg.layoutParams = params
                    had_join_member_avatar_rl.addView(avatarImg)
                    ImageLoader2.loadRounded(avatarImg, context, v, R.mipmap.user_default_icon)
                }
                tv_had_join_member.text =
                    resources.getString(R.string.had_join_member_str, it.joinNum)
                // A null hadSendView also falls to the else branch and hides the row; only an
                // explicit false shows it.
                if (it.hadSendView == false) {
                    input_result_ll.visibility = View.VISIBLE
                } else {
                    input_result_ll.visibility = View.GONE
                }
            }
        }
    }


    fun displayPkItem(item: SDPKItemModel) {
        this.pkItem = item
        // When debateResult is neither red nor blue, titles and icons are left as they were from
        // the previous item.
        if (item.debateResult == ThemeColors.ThemeColor.red.value) {
            sit_red_tv.text = resources.getString(R.string.sit_result_str, item.redTitle)
            val redDrawable = resources.getDrawable(R.mipmap.icon_selected_sit_red)
            redDrawable.setBounds(0, 0, redDrawable.minimumWidth, redDrawable.minimumHeight)
            sit_red_tv.setCompoundDrawables(redDrawable, null, null, null)
            sit_blue_tv.setCompoundDrawables(null, null, null, null)
            sit_blue_tv.text = item.blueTitle
        } else if (item.debateResult == ThemeColors.ThemeColor.blu.value) {
            sit_red_tv.text = item.redTitle
            sit_blue_tv.text = resources.getString(R.string.sit_result_str, item.blueTitle)
            val blueDrawable = resources.getDrawable(R.mipmap.ico_selected_sit_blue)
            blueDrawable.setBounds(0, 0, blueDrawable.minimumWidth, blueDrawable.minimumHeight)
            sit_blue_tv.setCompoundDrawables(blueDrawable, null, null, null)
            sit_red_tv.setCompoundDrawables(null, null, null, null)
        }
        // A red share of 70 shows as "70%".
        sit_result_red_tv.text = String.format("%d%s", item.redNum, "%")
        sit_result_blue_tv.text = String.format("%d%s", item.blueNum, "%")

        Log.d(TAG, "displayPkItem: width = $width")
        // If width is still 0, a fresh measurement is posted; otherwise the result view is redrawn
        // at once.
        if (width == 0) {
            layout_sit_result_action.post {
                width = layout_sit_result_action.measuredWidth
                Log.d(TAG, "initView: $width")
                updateResultView()
            }
        } else {
            updateResultView()
        }
    }

    fun displayPkResultView(redNum: Int) {
        // redNum × width is integer math before the division by 100.0; with width 600 and redNum
        // 70, rWidth is 420.0 and bWidth is 180.0.
        var rWidth = redNum * width / 100.0
        var bWidth = (100 - redNum) * width / 100.0
        // keep each side at least dp_20 wide
        if (bWidth <= resources.getDimensionPixelOffset(R.dimen.dp_20)) {
            bWidth = resources.getDimensionPixelOffset(R.dimen.dp_20).toDouble()
            rWidth = (width - resources.getDimensionPixelOffset(R.dimen.dp_20)).toDouble()
        } else if (rWidth <= resources.getDimensionPixelOffset(R.dimen.dp_20)) {
            rWidth = resources.getDimensionPixelOffset(R.dimen.dp_20).toDouble()
            bWidth = (width - resources.getDimensionPixelOffset(R.dimen.dp_20)).toDouble()
        }
        Log.d(TAG, "displayPkResultView: " + rWidth + "   " + bWidth)

        val redParams = sit_result_red_view.layoutParams as RelativeLayout.LayoutParams
        // Each bar is dp_8 shorter than its share, leaving room for the center icon.
        redParams.width = rWidth.toInt() - resources.getDimensionPixelOffset(R.dimen.dp_8)
        sit_result_red_view.layoutParams = redParams

        val blueParams = sit_result_blue_view.layoutParams as RelativeLayout.LayoutParams
        blueParams.width = bWidth.toInt() - resources.getDimensionPixelOffset(R.dimen.dp_8)
        sit_result_blue_view.layoutParams = blueParams

        val ivParams = true_center_sit_iv.layoutParams as RelativeLayout.LayoutParams
        // The center icon's left edge is placed dp_8 before the red share's end, where the red bar
        // stops.
        ivParams.leftMargin = (rWidth - resources.getDimensionPixelOffset(R.dimen.dp_8)).toInt()
        true_center_sit_iv.layoutParams = ivParams
    }

    // Hides the join and input rows, then swaps in gradient bar backgrounds and a filled center
    // icon.
    fun showGradientBackground() {
        show_more_join_bt.visibility = View.GONE
        input_result_ll.visibility = View.GONE
        sit_result_red_view.background =
            context.resources.getDrawable(R.drawable.result_sit_red_gradient_bg)
        sit_result_blue_view.background =
            context.resources.getDrawable(R.drawable.result_sit_blue_gradient_bg)
        true_center_sit_iv.background =
            context.resources.getDrawable(R.mipmap.ico_fill_center_sit)
    }

    companion object {
        const val TAG = "sit result"
    }
}

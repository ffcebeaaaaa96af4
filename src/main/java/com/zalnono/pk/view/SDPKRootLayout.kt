/*
 * Renders one PK item in one of two forms chosen by pkType: a topic debate with red and blue
 * sides, or a goods comparison with a recommendation score and voter avatars. Each constructor
 * inflates the layout and wires the click handlers; bindItem then stores the item and fills
 * whichever form is shown. For topics, bindSitLayouts feeds the shared debateResult to both side
 * views and switches between the voting prompt and the result panel. Clicks are reported to
 * pkListener, which is held by the child result layout rather than by this view.
 */
package com.zalnono.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.ImageLoader2
import app.shop.model.PkType
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.R
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.ui.UnderlineTextView

class SDPKRootLayout : LinearLayout {

    private lateinit var mContext: Context

    /**
     * Set by bindItem; bindSitLayouts and the click handlers dereference it with !!, so bindItem
     * has to run before either of them.
     */
    private var pkItem: SDPKItemModel? = null

    // 点击事件监听
    var pkListener: PkItemCallback?
        get() = findViewById<SDPKSitResultLayout>(R.id.pk_result_layout).pkListener
        set(value) {
            // The listener is stored on the pk_result_layout child, so this view and that child
            // share it, and it can be read or set only after inflation, which each constructor
            // does first.
            findViewById<SDPKSitResultLayout>(R.id.pk_result_layout).pkListener = value
        }
    // region Constructors
    constructor(mCtx: Context) : super(mCtx) {
        mContext = mCtx
        initViews()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        mContext = mCtx
        initViews()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        mContext = mCtx
        initViews()
    }
    // endregion

    // region Initialize
    private fun initViews() {
        // Attached to this view, so findViewById here and in every method below finds the inflated
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_root_pk, this, true)

        bindClickListeners()
    }

    // region Bindings

    fun bindItem(item: SDPKItemModel) {
        pkItem = item



        if (item != null) {
            // Only these two pkType values are handled; any other value leaves the views as the
            // previous bind left them.
            if (item.pkType  == PkType.SDPkForTopic){
                findViewById<View>(R.id.include_good_pk).visibility = View.GONE
                findViewById<View>(R.id.include_item_pk_layout).visibility = View.VISIBLE
                findViewById<UnderlineTextView>(R.id.title_label).text = item.pkTitle
                // The underline spans the whole title; pkTitle must be non-null here, as the !!
                // throws otherwise.
                findViewById<UnderlineTextView>(R.id.title_label).setStartEnd(0, item.pkTitle!!.length)
                findViewById<TextView>(R.id.sit_judgment_red_label).text = item.redTitle
                findViewById<TextView>(R.id.sit_judgment_blue_label).text = item.blueTitle
                // Runs after pkItem is assigned above, since bindSitLayouts reads the stored item
                // rather than taking a parameter.
                bindSitLayouts()
            }else if (item.pkType == PkType.SDPkForGood){
                findViewById<View>(R.id.include_good_pk).visibility = View.VISIBLE
                findViewById<View>(R.id.include_item_pk_layout).visibility = View.GONE

                findViewById<UnderlineTextView>(R.id.pk_good_title_label).text = item.pkTitle
                findViewById<UnderlineTextView>(R.id.pk_good_title_label).setStartEnd(0, item.pkTitle!!.length)

                findViewById<ImageView>(R.id.iv_good_pk_img).let {
                    // The goods image uses the same 12f corner radius as the debate side images.
                    ImageLoader2.loadUrlWithRadius(it, mContext, item.goodImgUrl, 12f)
                }
                // recommendFraction is parsed as a float. A value that is not a number throws, is
                // caught below, and shows the detail link instead of the score, as a score of 0 does.
                try {
                    // Example: "0" or "0.0" shows the detail link; "8.5" shows the score text
                    // "8.5" as given, not the parsed float, together with the joinNum count and
                    // the avatar row.
                    if (item.recommendFraction.toFloat() == 0f){
                        findViewById<LinearLayout>(R.id.ll_check_good_detail).visibility = View.VISIBLE
                        findViewById<View>(R.id.layout_score_postion_ugc_detail).visibility = View.GONE
                    }else{
                        findViewById<LinearLayout>(R.id.ll_check_good_detail).visibility = View.GONE
                        findViewById<View>(R.id.layout_score_postion_ugc_detail).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_recommend_sort_lt).text = item.recommendFraction
                        findViewById<TextView>(R.id.tv_position_title).text = "%d人表态".format(item.joinNum)

                        findViewById<LinearLayout>(R.id.ll_avatart_postion).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_next_bt).visibility = View.VISIBLE

                        // Cleared first so that binding again does not append a second set of
                        // avatars; a null list adds none at all.
                        findViewById<LinearLayout>(R.id.ll_avatart_postion).removeAllViews()
                        for ((index, avatarUrl) in item.joinAvatarImgs.orEmpty().withIndex()) {
                            val imageView = ImageView(mContext)
                            val lp = RelativeLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_16),
                                resources.getDimensionPixelOffset(R.dimen.dp_16))
                            // Each avatar is 16dp square, and every one after the first gets a
                            // -4dp right margin, so they sit slightly overlapped while the first
                            // keeps no margin.
                            if (index != 0) {
                                lp.rightMargin = -resources.getDimensionPixelOffset(R.dimen.dp_4)
                            }
                            imageView.layoutParams = lp
                            findViewById<LinearLayout>(R.id.ll_avatart_postion).addView(imageView)

                            imageView.let {
                                // The user_default_icon placeholder shows until the avatar URL
                                // loads.
                                ImageLoader2.loadRounded(it, mContext, avatarUrl, R.mipmap.user_default_icon)
                            }
                        }
                    }
                }catch (e:Exception){
                findViewById<LinearLayout>(R.id.ll_check_good_detail).visibility = View.VISIBLE
                findViewById<View>(R.id.layout_score_postion_ugc_detail).visibility = View.GONE
                e.printStackTrace()
                }
            }
        }
    }
    /**
     * Both side views receive the same debateResult and each decides from its own sit_for whether
     * to show its border and tag. Both image URLs must be non-null, as the !! throws otherwise.
     */
    fun bindSitLayouts() {
        pkItem!!.let {
            findViewById<SDPKDefenseSitLayout>(R.id.sit_red_layout).apply {
                displayImage(it.redImgUrl!!, it.debateResult)
            }
            findViewById<SDPKDefenseSitLayout>(R.id.sit_blue_layout).apply {
                displayImage(it.blueImgUrl!!, it.debateResult)
            }

            // A result other than none means a side has already been chosen, so the prompt and the
            // see-others button give way to the result panel, which is filled from the same item.
            if (it.debateResult != ThemeColors.ThemeColor.none.value) {
                // 已表态,没有必要显示
                findViewById<View>(R.id.can_debate_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.see_other_say_bt).visibility = View.GONE
                findViewById<SDPKSitResultLayout>(R.id.pk_result_layout).apply {
                    visibility = View.VISIBLE
                }
                findViewById<SDPKSitResultLayout>(R.id.pk_result_layout).apply {
                    displayPkItem(it)
                }
            } else {
                // The see-others visibility set here is overridden just below by the joinNum
                // check.
                findViewById<View>(R.id.can_debate_layout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.see_other_say_bt).visibility = View.VISIBLE
                findViewById<SDPKSitResultLayout>(R.id.pk_result_layout).apply {
                    visibility = View.GONE
                }
                // 没有人参与的时候隐藏底部参与人显示
                if (it.joinNum == 0) {
                    // With no participants only the see-others button shows; with one or more, the
                    // count text and the avatar row replace it.
                    findViewById<RelativeLayout>(R.id.see_other_say_bt).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.show_more_join_bt).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.see_other_say_bt).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.show_more_join_bt).visibility = View.VISIBLE

                    // The count comes from joinNum, not from the avatar list size, so the two can
                    // differ.
                    findViewById<TextView>(R.id.tv_had_join_member_la).text =
                        resources.getString(R.string.had_join_member_str, it.joinNum)
                    findViewById<RelativeLayout>(R.id.had_join_member_avatar_rl).apply {
                        removeAllViews()
                        // joinAvatarImgs must be non-null whenever joinNum is nonzero, since the
                        // !! throws otherwise; old avatars are removed first so rebinding does not
                        // duplicate them.
                        it.joinAvatarImgs!!.forEachIndexed { index, avatarUrl ->
                            val imageView = ImageView(mContext)
                            val lp = RelativeLayout.LayoutParams(
                                resources.getDimensionPixelOffset(R.dimen.dp_16),
                                resources.getDimensionPixelOffset(R.dimen.dp_16)
                            )
                            // Avatars are 16dp wide but placed 12dp apart, so each overlaps the
                            // previous one by 4dp; for example, index 2 starts 24dp from the left
                            // edge.
                            lp.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_12) * index
                            imageView.layoutParams = lp
                            findViewById<RelativeLayout>(R.id.had_join_member_avatar_rl).addView(imageView)
                            imageView.apply {
                                ImageLoader2.loadRounded(this
                                    , mContext
                                    , avatarUrl
                                    , R.mipmap.user_default_icon)
                            }
                        }
                    }
                }
            }
        }
    }

    // endregion Bindings

    // region click listener

    fun bindClickListeners() {
        // Red and blue taps report the bound item with the red or blu value; with no listener set
        // nothing happens, and a tap before bindItem throws through pkItem!!.
        findViewById<RelativeLayout>(R.id.sit_judgment_red_bt).setOnClickListener{
            onRedSitClick(this,it)
        }

        findViewById<RelativeLayout>(R.id.sit_judgment_blue_bt).setOnClickListener {
            onBlueSitClick(this,it)
        }

        // The more-topics link asks the listener to refresh, while a tap on the topic area reports
        // a like for the bound item.
        findViewById<TextView>(R.id.tv_more_hua_ti).setOnClickListener {
            onMoreTopicClick(this,it)
        }

        findViewById<LinearLayout>(R.id.huati_main_layout).setOnClickListener {
            onTopicLayoutClick(this,it)
        }
    }

    private fun onBlueSitClick(kpkRootLayout: SDPKRootLayout, it: View?) {
        pkListener?.onItemClick(pkItem!!, ThemeColors.ThemeColor.blu.value)
    }

    private fun onRedSitClick(kpkRootLayout: SDPKRootLayout, it: View?) {
        pkListener?.onItemClick(pkItem!!, ThemeColors.ThemeColor.red.value)
    }

    private fun onMoreTopicClick(kpkRootLayout: SDPKRootLayout, it: View?) {
        pkListener?.onRefresh()
    }

    private fun onTopicLayoutClick(kpkRootLayout: SDPKRootLayout, it: View?) {
        pkListener?.onLikeClick(pkItem!!)
    }
    // endregion click listener

    // endregion Initialize
}

/*
 * Renders the invitation reward panel and forwards the share and edit-code taps to an
 * `OnRewardsPressListener`. `bindReward` switches the invite-code area by invite status and then
 * rebuilds a horizontal strip of task items separated by divider lines. A scroll-stop listener on
 * the strip shows the left and right arrows only on the sides where more tasks remain hidden.
 * Because the click handlers read `pressListener` at tap time, `setPressListener` may be called
 * before or after binding.
 */
package com.zalnono.mine.invitation_shred.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.common2.DensityUtils
import app.common.util.CommonUtil
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDInviteRewardBean
import com.zalnono.mine.entity.bean.SDInviteRewardStatus
import com.zalnono.ui.SDListenerHorizontalScrollView
import kotlinx.android.synthetic.main.layout_invite_rewards.view.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.wrapContent

class SDInviteRewardsView : LinearLayout {
    private var context: Context? = null
    private var rewardBean: SDInviteRewardBean? = null
    /**
     * Until `setPressListener` runs this is null, so taps on share or edit do nothing.
     */
    private var pressListener: OnRewardsPressListener? = null

    constructor(mCtx: Context) : super(mCtx) {
        context = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        context = mCtx
        initView()
    }
    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        context = mCtx
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_invite_rewards, this, true)
        bindListeners()
    }

    private fun bindListeners() {
        rl_share_invitation_code.setOnClickListener {
            pressListener?.onShareInvitation()
        }

        rl_edit_invitation_code.setOnClickListener {
            pressListener?.onEditInvitationCode()
        }

        // Only ACTION_UP starts the scroller task. Returning false leaves the event unconsumed, so
        // the scroll view still handles the drag itself.
        ll_task_scroll_layout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ll_task_scroll_layout.startScrollerTask()
            }
            false
        }
        // Show the side arrows depending on where the task list has stopped scrolling
        ll_task_scroll_layout.setOnScrollStopListner(object :
            SDListenerHorizontalScrollView.OnScrollStopListner {
            override fun onScrollToLeftEdge() {
                Log.d(TAG, "onScrollToLeftEdge: ")
                rl_left_layout.visibility = GONE
                rl_right_layout.visibility = VISIBLE
            }

            override fun onScrollToMiddle() {
                Log.d(TAG, "onScrollToMiddle: ")
                rl_left_layout.visibility = VISIBLE
                rl_right_layout.visibility = VISIBLE
            }

            override fun onScrollStoped() {
            }

            override fun onScrollToRightEdge() {
                Log.d(TAG, "onScrollToRightEdge: ")
                rl_left_layout.visibility = VISIBLE
                rl_right_layout.visibility = GONE
            }
        })
    }

    public fun setPressListener(listener: OnRewardsPressListener) {
        this.pressListener = listener
    }

    public fun bindReward(ir: SDInviteRewardBean) {
        rewardBean = ir
        // The `notInputInviteCode` status shows only the edit button, and `timeOutInputInviteCode`
        // hides both. Any other status shows the inviter line, which requires `inviteTime` to be
        // non-null or the `!!` throws.
        if (rewardBean!!.inviteStatus == SDInviteRewardStatus.notInputInviteCode) {
            rl_edit_invitation_code.visibility = View.VISIBLE
            tv_invitation_info.visibility = View.GONE
        } else if (rewardBean!!.inviteStatus == SDInviteRewardStatus.timeOutInputInviteCode) {
            rl_edit_invitation_code.visibility = View.GONE
            tv_invitation_info.visibility = View.GONE
        } else {
            rl_edit_invitation_code.visibility = View.GONE
            tv_invitation_info.visibility = View.VISIBLE
            var invitationTime =
                CommonUtil.reformatDateTime(rewardBean!!.inviteTime!!,"yyyy年MM月dd日")
            // The text joins the reformatted date with the inviter's nickname inside corner
            // quotes.
            tv_invitation_info.text =
                String.format("%s 由「%s」邀请注册", invitationTime, rewardBean!!.inviteNickname)
        }

        // Clearing first keeps repeated binds from stacking old tasks and dividers on top of the
        // new ones.
        ll_task_layout.removeAllViews()

        // With three or fewer tasks both arrows stay hidden. With more, only the scroll-stop
        // callbacks change them, so a short list bound after a long one keeps them hidden.
        if (rewardBean!!.taskList!!.size <= 3) {
            rl_left_layout.visibility = GONE
            rl_right_layout.visibility = GONE
        }

        for ((index, taskItemBean) in rewardBean!!.taskList!!.withIndex()) {
            // Divider line between two task items
            if (index != 0) {
                val line = RelativeLayout(context)
                line.backgroundColor = ContextCompat.getColor(context!!, R.color.black_0d_color)
                // The divider is 24dp wide and 3 raw pixels tall. It is widened to 47dp for short
                // lists so that three or fewer items spread out, and the 30dp top margin lines it
                // up below the item tops.
                val lineParams = LayoutParams(DensityUtils.dpToPx(context, 24f), 3)
                if (rewardBean!!.taskList!!.size <= 3) {
                    lineParams.width = DensityUtils.dpToPx(context, 47f)
                }
                lineParams.topMargin = DensityUtils.dpToPx(context, 30f)
                line.layoutParams = lineParams
                ll_task_layout.addView(line)
            }

            // Both `toNum` and `describe` must be non-null, or the `!!` throws while the strip is
            // half built.
            val taskItemView = SDInviteTaskItemView(
                context!!,
                taskItemBean.toNum!!,
                taskItemBean.describe!!
            )
            val taskItemParams =
                LayoutParams(wrapContent, wrapContent)
            // The first task gets a 16dp left margin and the last gets a 16dp right margin. A
            // single task matches only the index-0 branch, so it gets just the left margin.
            if (index == 0) {
                taskItemParams.leftMargin = DensityUtils.dpToPx(context, 16f)
            } else if (index == rewardBean!!.taskList!!.size - 1) {
                taskItemParams.rightMargin = DensityUtils.dpToPx(context, 16f)
            }
            taskItemView.layoutParams = taskItemParams
            ll_task_layout.addView(taskItemView)
        }
    }

    public interface OnRewardsPressListener {
        fun onShareInvitation()
        fun onEditInvitationCode()
    }

    companion object {
        val TAG = "invite_reward"
    }

}

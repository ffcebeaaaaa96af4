/*
 * Binds a list of daily sign-in entries to a RecyclerView, giving the day-7 entry a wider cell and
 * animating the entry whose status is willSign. The adapter picks a view type from each entry's
 * day, inflates one shared layout for both types, and hands the entry to the holder's bind. bind
 * first cancels any entrance animation the recycled holder still owns and restores every animated
 * property, then styles the cell by signStatus. Only the willSign branch starts
 * playEntranceAnimation, which keeps its AnimatorSet in entranceSet so the next bind can cancel
 * it. The big holder runs the same bind and then widens its background container.
 */
package com.zalnono.mine.mysterystore.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDSignStatusType
import com.zalnono.mine.entity.resp.SDStoreSignResp
import com.zalnono.ui.SpringInterpolator
import org.jetbrains.anko.textColor

class SDDailySignAdapter(var mContext: Context, var signList: MutableList<SDStoreSignResp>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Log tag for the message written just before the willSign entrance animation starts.
         */
        val SIGN_KEY = "daily_sign"
    }
    /**
     * View type values; they are only compared with each other and with getItemViewType's result,
     * so any two distinct ints work.
     */
    val normalViewType = 102
    val bigViewType = 103

    override fun getItemCount(): Int {
        return signList.size
    }

    /**
     * An entry whose day is exactly 7 gets bigViewType; every other day, such as 1 to 6 or 8, gets
     * normalViewType. Because the types differ, RecyclerView keeps big and normal holders in
     * separate recycle pools.
     */
    override fun getItemViewType(position: Int): Int {
        val model = signList[position]
        if (model.day == 7) {
            return bigViewType
        } else {
            return normalViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The big holder subclasses the normal one and overrides bind, so either branch reaches
        // the right bind; a holder of any other type would stay unbound, but onCreateViewHolder
        // creates only these two.
        if (holder is SDDailySignViewBigHolder) {
            holder.bind(signList[position])
        } else if (holder is SDDailySignViewHolder) {
            holder.bind(signList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops the root's XML layout params; RecyclerView supplies
        // its layout manager's defaults when it attaches the view.
        val itemView = View.inflate(mContext, R.layout.item_sign_store_layout, null)
        return if (viewType == bigViewType) {
            SDDailySignViewBigHolder(itemView)
        } else {
            SDDailySignViewHolder(itemView)
        }
    }

    /**
     * Inner so the animation can use the adapter's mContext for dp conversion; open so the big
     * holder can extend bind.
     */
    open inner class SDDailySignViewHolder(open var rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * The set started by the last willSign bind, or null; kept so a rebind of this recycled
         * holder can cancel it before restoring the views.
         */
        private var entranceSet: AnimatorSet? = null
        /**
         * Read once at construction, before any bind, so it holds the next-reward label's
         * visibility as inflated; bind restores it because playEntranceAnimation forces the label
         * VISIBLE.
         */
        private val nextLabelVisibility = itemView.findViewById<TextView>(R.id.tv_day_token_next_label).visibility

        //入场动画
        fun playEntranceAnimation() {
            // The set runs 800 ms after bind. Child delays are relative to that point: the
            // background fades out from 0 to 200 ms and back in from 200 to 700 ms, the labels
            // move from 100 to 600 ms, and the day text and check mark from 200 to 700 ms. The
            // whole entrance therefore finishes about 1.5 s after bind.
            val set = AnimatorSet()
            // 背景渐隐（alpha 1~0），结束后换背景
            val bgAlphaAnim1 = ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg_view), "alpha", 1f, 0f)
            bgAlphaAnim1.duration = 200
            bgAlphaAnim1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {
                }

                // Runs when the fade-out reaches alpha 0, so the background swap happens while the
                // view is invisible.
                override fun onAnimationEnd(p0: Animator?) {
                    rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg_view).background = ContextCompat.getDrawable(rootView.context, R.drawable.black_0d_radiu_8)
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                override fun onAnimationStart(p0: Animator?) {
                }

            })

            // 背景渐显（alpha 0.3~1）
            val bgAlphaAnim2 = ObjectAnimator.ofFloat(rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg_view), "alpha", 0.3f, 1f)
            // Starts from 0.3, not the 0 the fade-out left, so at 200 ms the swapped background
            // appears at once at 30% opacity and then rises to full.
            bgAlphaAnim2.duration = 500
            bgAlphaAnim2.startDelay = 200
            // These control points (0.25, 0.1, 0.25, 1) are the CSS ease curve, reused by most
            // animators in this set.
            bgAlphaAnim2.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

            // 按Logo缩小 0.6
            val toLogoEnterScaleXAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_to_logo), "scaleX", 1f, 0.6f)
            val toLogoEnterScaleYAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_to_logo), "scaleY", 1f, 0.6f)
            toLogoEnterScaleXAnim.duration = 500
            toLogoEnterScaleYAnim.duration = 500
            toLogoEnterScaleXAnim.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            toLogoEnterScaleYAnim.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 按Logo 向上移位（y64dp）
            val toLogoEnterTransXAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_to_logo), "translationY", 0f, -(DensityUtils.dp2px(mContext, 64f).toFloat()))
            toLogoEnterTransXAnim.duration = 500
            toLogoEnterTransXAnim.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 按Logo 透明度渐隐（alpha 1~0）
            val toLogoEnterAlphaAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_to_logo), "alpha", 1f, 0f)
            toLogoEnterAlphaAnim.startDelay = 400
            toLogoEnterAlphaAnim.duration = 200
            // 次日Logo 从0放大到1
            val nextLogoEnterScaleXAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_next_logo), "scaleX", 0f, 1f)
            val nextLogoEnterScaleYAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_next_logo), "scaleY", 0f, 1f)
            nextLogoEnterScaleXAnim.duration = 500
            nextLogoEnterScaleYAnim.duration = 500
            nextLogoEnterScaleXAnim.interpolator = SpringInterpolator(0.5f)
            nextLogoEnterScaleYAnim.interpolator = SpringInterpolator(0.5f)
            // 次日Logo 透明度渐显（alpha 0~1）
            val nextLogoEnterAlphaAnim = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.iv_sign_next_logo), "alpha", 0f, 1f)
            nextLogoEnterAlphaAnim.duration = 500
            nextLogoEnterAlphaAnim.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

            // 次日奖励显示，透明度初始0
            rootView.findViewById<TextView>(R.id.tv_day_token_next_label).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_day_token_next_label).alpha = 0f
            // token向上移位（x0，y24dp ）
            val labelEnterTransXAnim1 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_day_token_label), "translationY", 0f, -(DensityUtils.dp2px(mContext, 24f).toFloat()))
            labelEnterTransXAnim1.duration = 500
            labelEnterTransXAnim1.startDelay = 100
            labelEnterTransXAnim1.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // token透明度渐隐（alpha 1~0）
            val labelEnterAlphaAnim2 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_day_token_label), "alpha", 1f, 0f)
            labelEnterAlphaAnim2.duration = 500
            labelEnterAlphaAnim2.startDelay = 100
            labelEnterAlphaAnim2.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 次日奖励初始位置y=24
            val labelEnterTransXNextAnim1 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_day_token_next_label), "translationY", (DensityUtils.dp2px(mContext, 24f).toFloat()), 0f)
            labelEnterTransXNextAnim1.duration = 500
            labelEnterTransXNextAnim1.startDelay = 100
            labelEnterTransXNextAnim1.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 次日奖励透明度渐显（alpha 0~1）
            val labelEnterAlphaAnim1 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_day_token_next_label), "alpha", 0f, 1f)
            labelEnterAlphaAnim1.duration = 500
            labelEnterAlphaAnim1.startDelay = 100
            labelEnterAlphaAnim1.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 天数透明度渐隐（alpha 1~0）
            val labelEnterAlphaAnim3 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_sign_day), "alpha", 1f, 0f)
            labelEnterAlphaAnim3.duration = 500
            labelEnterAlphaAnim3.startDelay = 200
            labelEnterAlphaAnim3.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // 天数上移位（y=16dp）
            val labelEnterAlphaAnim4 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tv_sign_day), "translationY", 0f, -(DensityUtils.dp2px(mContext, 16f).toFloat()))
            labelEnterAlphaAnim4.duration = 500
            labelEnterAlphaAnim4.startDelay = 200
            labelEnterAlphaAnim4.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
            // “√” 透明度渐显（alpha 0~1）
            val hadSignRightAlphaAnim6 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.tv_sign_had_right), "alpha", 0f, 1f)
            hadSignRightAlphaAnim6.duration = 500
            hadSignRightAlphaAnim6.startDelay = 200
            hadSignRightAlphaAnim6.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

            // “√” 初始位置y=16dp
            val hadSignRightTransAnim7 = ObjectAnimator.ofFloat(rootView.findViewById<ImageView>(R.id.tv_sign_had_right), "translationY", (DensityUtils.dp2px(mContext, 16f).toFloat()), 0f)
            hadSignRightTransAnim7.duration = 500
            hadSignRightTransAnim7.startDelay = 200
            hadSignRightTransAnim7.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)


            // All seventeen animators begin when the set starts; each one's own startDelay then
            // offsets it within the set.
            set.playTogether(bgAlphaAnim1, bgAlphaAnim2, toLogoEnterScaleXAnim, toLogoEnterScaleYAnim,
                    toLogoEnterTransXAnim, toLogoEnterAlphaAnim, nextLogoEnterScaleXAnim, nextLogoEnterScaleYAnim,
                    nextLogoEnterAlphaAnim, labelEnterTransXAnim1, labelEnterAlphaAnim2, labelEnterTransXNextAnim1,
                    labelEnterAlphaAnim1, labelEnterAlphaAnim3, labelEnterAlphaAnim4, hadSignRightAlphaAnim6, hadSignRightTransAnim7
            )
            set.startDelay = 800 // 延迟800ms播放
            // Stored before start so bind can cancel it even during the 800 ms wait.
            entranceSet = set
            set.start()
        }

        open fun bind(signResp: SDStoreSignResp) {

            // %d needs an integer tokenNum; 5 gives "+5". Both labels show the same amount, so the
            // animated swap changes position, not value.
            rootView.findViewById<TextView>(R.id.tv_day_token_label).text = String.format("+%d", signResp.tokenNum)

            rootView.findViewById<TextView>(R.id.tv_day_token_next_label).text = String.format("+%d", signResp.tokenNum)

            // Day 3 gives "第3天".
            rootView.findViewById<TextView>(R.id.tv_sign_day).text = String.format("第%d天", signResp.day)

            // Cancel must come before the resets below, since cancelling ends running animators
            // and fires the fade-out's end listener; resetting afterwards leaves the recycled
            // views at rest.
            entranceSet?.cancel()
            entranceSet = null
            // Cancelling ends a running fade-out, whose end listener swaps the background; the
            // layout has none.
            rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg_view).apply { alpha = 1f; background = null }
            // These rest values equal the animators' resting states, so a hadSign or notSign cell
            // never shows a half-run entrance left by an earlier willSign item in this holder.
            rootView.findViewById<ImageView>(R.id.iv_sign_to_logo).apply { scaleX = 1f; scaleY = 1f; translationY = 0f; alpha = 1f }
            rootView.findViewById<ImageView>(R.id.iv_sign_next_logo).apply { scaleX = 1f; scaleY = 1f; alpha = 1f }
            rootView.findViewById<TextView>(R.id.tv_day_token_label).apply { alpha = 1f; translationY = 0f }
            rootView.findViewById<TextView>(R.id.tv_day_token_next_label).apply { visibility = nextLabelVisibility; alpha = 1f; translationY = 0f }
            rootView.findViewById<TextView>(R.id.tv_sign_day).apply { alpha = 1f; translationY = 0f }
            rootView.findViewById<ImageView>(R.id.tv_sign_had_right).apply { alpha = 1f; translationY = 0f }

            // 处理签到的状态
            if (signResp.signStatus == SDSignStatusType.hadSign) {
                // Signed cells get the same drawable that the willSign fade-out swaps in, but on
                // the outer ll_sign_view instead of rl_sign_bg_view.
                rootView.findViewById<LinearLayout>(R.id.ll_sign_view).background = ContextCompat.getDrawable(rootView.context, R.drawable.black_0d_radiu_8)
                rootView.findViewById<ImageView>(R.id.iv_sign_to_logo).setImageResource(R.mipmap.ico_had_sign)
                rootView.findViewById<ImageView>(R.id.iv_sign_next_logo).setImageResource(R.mipmap.ico_had_sign)
                rootView.findViewById<TextView>(R.id.tv_day_token_label).textColor = ContextCompat.getColor(rootView.context, R.color.white)
                rootView.findViewById<TextView>(R.id.tv_sign_day).visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.tv_sign_had_right).visibility = View.VISIBLE
            } else if (signResp.signStatus == SDSignStatusType.willSign) {
                rootView.findViewById<LinearLayout>(R.id.ll_sign_view).background = null
                rootView.findViewById<ImageView>(R.id.iv_sign_to_logo).setImageResource(R.mipmap.ico_t_logo)
                rootView.findViewById<ImageView>(R.id.iv_sign_next_logo).setImageResource(R.mipmap.ico_had_sign)
                rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg_view).background = ContextCompat.getDrawable(rootView.context, R.drawable.black_08_radiu_8)
                rootView.findViewById<TextView>(R.id.tv_day_token_label).textColor = ContextCompat.getColor(rootView.context, R.color.code_text_color)
                rootView.findViewById<TextView>(R.id.tv_sign_day).visibility = View.VISIBLE
                // The check must be VISIBLE at alpha 0 so its fade-in can reveal it; the finished
                // animation shows the check and the ico_had_sign logo like hadSign, with the day
                // text faded out rather than GONE.
                rootView.findViewById<ImageView>(R.id.tv_sign_had_right).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.tv_sign_had_right).alpha = 0f
                Log.d(SIGN_KEY, "这里开始 动画")
                playEntranceAnimation()
            } else if (signResp.signStatus == SDSignStatusType.notSign) {
                rootView.findViewById<LinearLayout>(R.id.ll_sign_view).background = ContextCompat.getDrawable(rootView.context, R.drawable.black_08_radiu_8)
                rootView.findViewById<ImageView>(R.id.iv_sign_to_logo).setImageResource(R.mipmap.ico_t_logo)
                rootView.findViewById<ImageView>(R.id.iv_sign_next_logo).setImageResource(R.mipmap.ico_had_sign)
                rootView.findViewById<TextView>(R.id.tv_day_token_label).textColor = ContextCompat.getColor(rootView.context, R.color.code_text_color)
                rootView.findViewById<TextView>(R.id.tv_sign_day).visibility = View.VISIBLE
                // Unsigned cells hide the check and keep the day text and the ico_t_logo logo.
                rootView.findViewById<ImageView>(R.id.tv_sign_had_right).visibility = View.GONE
            }
        }
    }

    /**
     * Created only for bigViewType, so its width change never reaches normal cells, which come
     * from a separate pool.
     */
    inner class SDDailySignViewBigHolder(override var rootView: View) : SDDailySignViewHolder(rootView) {

        override fun bind(signResp: SDStoreSignResp) {
            super.bind(signResp)
            rootView.findViewById<RelativeLayout>(R.id.rl_sign_bg).apply {
                // The cast requires rl_sign_bg's parent to be a LinearLayout, or it throws
                // ClassCastException. The width comes from dp_119 and is reapplied after
                // super.bind on each bind; height is left unchanged.
                var layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = rootView.context.resources.getDimensionPixelSize(R.dimen.dp_119)
                this.layoutParams = layoutParams
            }
        }
    }

}

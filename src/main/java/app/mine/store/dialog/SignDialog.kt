/*
 * Shows a daily sign-in popup with a wrapping grid of sign entries and a streak counter that can
 * roll from the previous day to the current one. showSignData stores the list, day and mode and
 * copies the list into the adapter at once. Only if the layout exists does it refresh the grid and
 * the counter before calling show(); on the first show onCreate does that work through bindViews.
 * counterAnimations keeps the running counter animation so each rebind can cancel it first.
 */
package app.mine.store.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDStoreSignResp
import com.zalnono.mine.mysterystore.adapter.SDDailySignAdapter

class SignDialog : Dialog {

    lateinit var mContext: Context
    var mThemeResId: Int
    /**
     * Stays null until showSignData runs; bindViews skips the copy while it is null.
     */
    private var signList: List<SDStoreSignResp>? = null
    private var currentDay = 0
    private var streakMode = 0
    /**
     * Kept only so bindCounter can cancel a set that may still be waiting out its one-second
     * delay.
     */
    private var counterAnimations: AnimatorSet? = null
    /**
     * Lazy, so it is built on first use, which may be in showSignData before onCreate; the
     * constructor has already set mContext by then.
     */
    private val adapter: SDDailySignAdapter by lazy {
        SDDailySignAdapter(mContext, arrayListOf())
    }

    constructor(mContext: Context, mThemeResId: Int) : super(mContext, mThemeResId) {
        this.mContext = mContext
        this.mThemeResId = mThemeResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_daily_sign_layout)
        bindViews()

    }

    private fun bindViews() {

        findViewById<RelativeLayout>(R.id.rl_dialog_close).setOnClickListener {
            dismiss()
        }

        // Items run left to right and wrap onto new lines, packed at the start and centered
        // vertically within each line.
        var layoutManager = FlexboxLayoutManager(mContext, FlexDirection.ROW);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.CENTER);
        findViewById<RecyclerView>(R.id.sign_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.sign_recyclerview).adapter = adapter
        // This notify matters on the first show, where showSignData skipped it because the views
        // did not exist yet.
        signList?.let {
            adapter.signList.apply {
                clear()
                addAll(it)
            }
            adapter.notifyDataSetChanged()

        }

        // The counter text and animation are set in bindCounter, from here and from later
        // showSignData calls. With streakMode 1 and currentDay 5, "4" slides up and fades out
        // while "5" rises from 64dp below and fades in. Any other mode shows "5" with no animation.
        bindCounter()
    }

    private fun bindCounter() {
        // Cancels the old set and restores both texts to their resting state, so a second bind
        // does not start from a view the last run left shifted up and faded out.
        counterAnimations?.cancel()
        findViewById<TextView>(R.id.tv_continuity_day).translationY = 0F
        findViewById<TextView>(R.id.tv_continuity_day).alpha = 1F
        findViewById<TextView>(R.id.tv_continuity_next_day).alpha = 0F
        when (streakMode) {
            1 -> {
                // Mode 1 starts from the day before: a currentDay of 1 shows 0 and then rolls to
                // 1.
                findViewById<TextView>(R.id.tv_continuity_day).text = (currentDay - 1).toString()
                findViewById<TextView>(R.id.tv_continuity_next_day).text = (currentDay).toString()
                findViewById<TextView>(R.id.tv_continuity_next_day).alpha = 0.0F
                startAnimations()
            }
            else -> {
                findViewById<TextView>(R.id.tv_continuity_day).text = (currentDay).toString()
            }

        }
    }

    //使用ObjectAnimators实现动画
    fun startAnimations() {
        // The old number moves up 24 dp. All four animators run for 500 ms on the same ease curve
        // and start together after the one-second delay.
        val animatorSet = AnimatorSet()

        //初始顶部View
        val topView = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_continuity_day), "translationY", 0F, -DensityUtils.dip2px(mContext, 24F).toFloat())
        topView.duration = 500
        topView.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);

        val topViewAlpha = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_continuity_day), "alpha", 1f, 0.0F)
        topViewAlpha.duration = 500
        topViewAlpha.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);

        //第一个顶部View
        val topView2 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_continuity_next_day), "translationY", DensityUtils.dip2px(mContext, 64F).toFloat(), 0F)
        topView2.duration = 500
        topView2.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
        val topViewAlpha2 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_continuity_next_day), "alpha", 0F, 1f)
        topViewAlpha2.duration = 500
        topViewAlpha2.interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);


        //1S后播放动画
        animatorSet.playTogether(topView, topViewAlpha, topView2, topViewAlpha2);
        animatorSet.startDelay = 1000
        counterAnimations = animatorSet
        animatorSet.start()
    }

    fun showSignData(list: List<SDStoreSignResp>, currentDay: Int, streakMode: Int) {
        this.signList = list
        this.currentDay = currentDay
        this.streakMode = streakMode

        // The adapter list is filled even before the dialog is created, which also creates the
        // lazy adapter here.
        adapter.signList.apply {
            clear()
            addAll(this@SignDialog.signList!!)
        }
        // The RecyclerView lookup is null before onCreate; in that case bindViews later notifies
        // the adapter and binds the counter.
        if (findViewById<RecyclerView>(R.id.sign_recyclerview) != null) {
            adapter.let {
                it.notifyDataSetChanged()
            }
            bindCounter()
        }
        show()

    }

}

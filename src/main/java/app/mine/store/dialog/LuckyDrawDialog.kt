/*
 * Shows a lucky-draw dialog that cannot be cancelled by outside taps or back, and renders a prize
 * list and a remaining draw count in an SDLuckyDrawView. Callers pass data through showLuckyDraw,
 * which shows the dialog first and then stores the values and pushes them into the views. A click
 * listener may be set before or after the layout exists. highlightLuckyIndex later starts the
 * opening animation on the slot whose prize id matches.
 */
package app.mine.store.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDLuckyDrawBean
import com.zalnono.mine.mysterystore.SDLuckyDrawView
import com.zalnono.mine.mysterystore.adapter.SDLuckyDrawAdapter

/**
 * 抽券弹窗
 */
class LuckyDrawDialog(mContext: Context, themeResId: Int) : Dialog(mContext, themeResId) {
    /**
     * Kept so bindListeners can attach it when onCreate runs after setLuckyDrawListener was
     * called.
     */
    private var luckyDrawListener: SDLuckyDrawAdapter.LuckyDrawClickListener? = null

    var hostContext: Context = mContext
    var themeResId: Int = themeResId
    private var luckyPrizeList: MutableList<SDLuckyDrawBean> = ArrayList()
    private var timesToken: Int = 0
    private var poolId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_extract_coupon_layout)
        // With both calls, only the close button dismisses the dialog.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        setupViews()
        updateViews()
        bindListeners()
    }

    private fun updateViews() {
        findViewById<SDLuckyDrawView>(R.id.lucky_view).setCurrentLuckyPrizeList(luckyPrizeList)
        findViewById<TextView>(R.id.tv_times_token_label).text = timesToken.toString()
    }

    private fun setupViews() {

    }

    private fun bindListeners() {
        findViewById<RelativeLayout>(R.id.rl_dialog_close).setOnClickListener {
            dismiss()
        }
        luckyDrawListener?.let {
            findViewById<SDLuckyDrawView>(R.id.lucky_view).apply {
                setLuckyDrawClickListener(it)
            }
        }
    }

    /**
     * 设置抽奖点击监听
     */
    fun setLuckyDrawListener(listener: SDLuckyDrawAdapter.LuckyDrawClickListener) {
        luckyDrawListener = listener
        // Before the layout is set this view is not found, so nothing is attached here and
        // bindListeners applies the stored listener during onCreate.
        findViewById<SDLuckyDrawView>(R.id.lucky_view)?.apply {
            setLuckyDrawClickListener(listener)
        }
    }

    /**
     * 高亮抽中项（按 id 匹配）
     * @param luckyDrawId 中奖奖品的ID
     */
    fun highlightLuckyIndex(luckyDrawId: String) {
        // 找到要触发动画的luckyIndex
        var finalLuckyIndex = -1
        // Every entry is checked and entries without originData are skipped, so if several share
        // the id the last one's luckyIndex wins. For example, id "b" on the entry with luckyIndex
        // 3 leads to startOpenAnimation(3).
        for (data in luckyPrizeList) {
            data.originData?.let {
                if (it.id == luckyDrawId) {
                    finalLuckyIndex = data.luckyIndex
                }
            }
        }
        // A value of -1 means no entry matched, so no animation runs.
        if (finalLuckyIndex >= 0) {
            findViewById<SDLuckyDrawView>(R.id.lucky_view)?.startOpenAnimation(finalLuckyIndex)
        }
    }

    /**
     * 显示抽券弹窗
     * @param list 奖品列表
     * @param times 剩余次数
     * @param pId ID
     */
    public fun showLuckyDraw(list: MutableList<SDLuckyDrawBean>, times: Int, pId: String) {
        // On the first call show() runs onCreate, which renders the previously stored list and
        // count. The new values are assigned afterwards and written into the views directly below.
        super.show()
        this.luckyPrizeList = list
        this.timesToken = times
        this.poolId = pId
        findViewById<TextView>(R.id.tv_times_token_label)?.text = timesToken.toString()
        if (findViewById<SDLuckyDrawView>(R.id.lucky_view) != null) {
            findViewById<SDLuckyDrawView>(R.id.lucky_view).setCurrentLuckyPrizeList(list)
        }
    }

}

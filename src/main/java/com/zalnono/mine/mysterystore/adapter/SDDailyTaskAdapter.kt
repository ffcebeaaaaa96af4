/*
 * Binds a list of daily task records to rows of a RecyclerView built on SRecyclerAdapter.
 * onCreateHolder inflates one row layout, getCount reports the list size, and onBindHolder passes
 * the task at the given position to the holder's bindTask. bindTask fills the title, remark, token
 * count and an optional progress text, then picks the action button's background, label and text
 * color from the task type and its isComplete flag. A tap on the button is reported through the
 * listener with the bound task, so the screen that supplies the listener decides what the action
 * does.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter
import org.jetbrains.anko.textColor

/**
 * taskList is indexed directly by position in onBindHolder and sized in getCount, so both read the
 * same live list; replacing or mutating it changes what later binds show.
 */
class SDDailyTaskAdapter(
    var context: Context,
    var taskList: MutableList<SDDailyTaskResp>,
    var listener: TaskActionListener
) : SRecyclerAdapter(context) {

    /**
     * Callback supplied by the host screen; within this adapter bindTask calls onTaskClicked with
     * the row's task when the button area is tapped.
     */
    interface TaskActionListener {
        fun onTaskClicked(task: SDDailyTaskResp)
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the root element's layout_* attributes in the row XML
        // are not applied against the RecyclerView.
        val holderView = View.inflate(context, R.layout.item_daily_task_custom_layout, null)
        return SDDailyTaskViewHolder(holderView)
    }

    /**
     * An empty taskList yields zero rows, so onBindHolder is never asked for a position.
     */
    override fun getCount(): Int {
        return taskList.size
    }

    /**
     * Holders of any other type get no data from this method; only SDDailyTaskViewHolder is
     * filled.
     */
    override fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDDailyTaskViewHolder) {
            holder.bindTask(taskList[position])
        }
    }

    inner class SDDailyTaskViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bindTask(task: SDDailyTaskResp) {
            // Views are looked up with findViewById on every bind rather than cached in the
            // holder.
            val btLayout = rootView.findViewById<RelativeLayout>(R.id.rl_task_finish_bt)
            val btTitle = rootView.findViewById<TextView>(R.id.tv_task_bt_title)
            // Visibility is set in both branches so a recycled row never keeps the bottom line
            // from the task it showed before.
            if (task.showBottomLine) {
                rootView.findViewById<RelativeLayout>(R.id.rl_bottom_line).visibility = View.VISIBLE
            } else {
                rootView.findViewById<RelativeLayout>(R.id.rl_bottom_line).visibility = View.GONE
            }
            rootView.findViewById<TextView>(R.id.tv_task_title).text = task.name
            rootView.findViewById<TextView>(R.id.tv_task_detail).text = task.remark
            rootView.findViewById<TextView>(R.id.tv_task_token).text = task.tokenNum.toString()
            // Progress is shown only for types 1, 6 and 14; for example executionCount 2 and
            // demandCount 5 give "(2/5)". Other types clear the text so a reused row drops stale
            // progress.
            when (task.type) {
                1, 6, 14->
                    rootView.findViewById<TextView>(R.id.tv_task_compate).text =
                        "(%d/%d)".format(task.executionCount, task.demandCount)
                else -> {
                    rootView.findViewById<TextView>(R.id.tv_task_compate).text = ""
                }
            }
            // Button style and label depend on the task type and whether it is complete
            when (task.type) {
                // Type 1 always uses the bordered style and a day label built from executionCount,
                // for example 3 gives "第3天", whatever isComplete holds.
                1 -> {
                    btLayout.background = ContextCompat.getDrawable(
                        rootView.context,
                        R.drawable.black_0d_24_radiu_1_border
                    )
                    btTitle.text = "第%d天".format(task.executionCount)
                    btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                }
                // Only isComplete equal to 1 counts as finished; 0 or any other value shows the
                // filled action style. The white color set first is overwritten in both branches.
                2 -> {
                    btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.dialog_sure_layout_bg
                        )
                        btTitle.text = rootView.resources.getString(R.string.goto_shared_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
                // Same structure as type 2 but with the goto_finish_str label for the unfinished
                // state.
                3 -> {
                    btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.dialog_sure_layout_bg
                        )
                        btTitle.text = rootView.resources.getString(R.string.goto_finish_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
                // Type 4 always shows the bordered auto_get_str label and does not look at
                // isComplete.
                4 -> {
                    btLayout.background = ContextCompat.getDrawable(
                        rootView.context,
                        R.drawable.black_0d_24_radiu_1_border
                    )
                    btTitle.text = rootView.resources.getString(R.string.auto_get_str)
                    btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                }
                // Types 5 and 6 behave like type 3; type 6 also gets the progress text set above.
                5, 6 -> {
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.dialog_sure_layout_bg
                        )
                        btTitle.text = rootView.resources.getString(R.string.goto_finish_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
                // Types 7 and 11 use the goto_shared_friend_str label when not finished.
                7, 11 -> {
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.dialog_sure_layout_bg
                        )
                        btTitle.text = rootView.resources.getString(R.string.goto_shared_friend_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
                // Type 10 renders the same way as type 2.
                10 -> {
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.dialog_sure_layout_bg
                        )
                        btTitle.text = rootView.resources.getString(R.string.goto_shared_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.white)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
                // Both branches use the bordered background, so for types 14 and 15 only the label
                // changes with isComplete. This when has no else branch, so any type not listed
                // keeps the background and text the layout or a previously bound task left.
                14,15 -> {
                    if (task.isComplete != 1) {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.auto_get_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    } else {
                        btLayout.background = ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.black_0d_24_radiu_1_border
                        )
                        btTitle.text = rootView.resources.getString(R.string.had_finished_str)
                        btTitle.textColor = ContextCompat.getColor(context, R.color.black_4d_color)
                    }
                }
            }
            // A new listener is set on each bind and replaces the old one, so a recycled row
            // reports the task it currently shows. The tap is forwarded whether or not the task is
            // complete.
            btLayout.setOnClickListener(View.OnClickListener {
                listener.onTaskClicked(task)
            })
        }
    }
}

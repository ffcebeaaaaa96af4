/*
 * Displays a full-screen popup that lists daily tasks in an SRecyclerView backed by an
 * SDDailyTaskAdapter. The init block inflates the layout, configures the window and wires up the
 * list. Pull-to-refresh and load-more gestures on the list are forwarded to the caller's
 * TaskActionListener. The caller then feeds results back through replaceTasks or appendTasks, and
 * calls showNoMoreData when there is nothing more to load.
 */
package app.mine.store.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.DensityUtils
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.mine.mysterystore.adapter.SDDailyTaskAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset
import com.zalnono.ui.srecyclerview.SRecyclerListener
import com.zalnono.ui.srecyclerview.SRecyclerView

class DailyTaskPopup(mContext: Context, actionListener: SDDailyTaskAdapter.TaskActionListener) : PopupWindow() {
    var hostContext: Context = mContext
    /**
     * Property initializers run before the init block, so this is already assigned when
     * setupRecyclerView captures it in the list listener.
     */
    var actionListener: SDDailyTaskAdapter.TaskActionListener = actionListener

    /**
     * Created on first access inside setupRecyclerView with an empty list, which replaceTasks and
     * appendTasks then change in place.
     */
    private val taskAdapter by lazy {
        SDDailyTaskAdapter(hostContext, ArrayList(), actionListener)
    }

    init {
        val contentView = View.inflate(hostContext, R.layout.window_store_task_layout, null)
        setContentView(contentView)

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // With clipping disabled the window may extend beyond the screen bounds.
        isClippingEnabled = false
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation

        setupRecyclerView(contentView)
        update()
    }

    /**
     * 全屏显示Popup
     */
    fun showAtBottom() {
        // hostContext must be a FragmentActivity, because any other Context throws
        // ClassCastException here. The popup is placed at 0,0 of the decor view.
        val rootView = (hostContext as FragmentActivity).window.decorView
        showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * 替换任务列表
     * @param list 任务列表数据
     */
    fun replaceTasks(list: List<SDDailyTaskResp>) {
        // Clears and refills the adapter's own list, then notifies through the SRecyclerView so
        // that the whole list rebinds.
        taskAdapter.taskList.clear()
        taskAdapter.taskList.addAll(list)
        contentView.findViewById<SRecyclerView>(R.id.task_recyclerview).apply {
            notifyDataSetChanged()
        }
    }

    /**
     * 追加任务
     * @param list 追加的任务数据
     */
    fun appendTasks(list: List<SDDailyTaskResp>) {
        // Adds to the end of the current list without clearing it, so 10 rows plus 5 appended give
        // 15, and all of them are rebound.
        taskAdapter.taskList.addAll(list)
        contentView.findViewById<SRecyclerView>(R.id.task_recyclerview).apply {
            notifyDataSetChanged()
        }
    }

    fun showNoMoreData() {
        contentView.findViewById<SRecyclerView>(R.id.task_recyclerview).apply{
            showNoMore()
        }
    }

    /**
     * 初始化下拉和上拉事件
     */
    private fun setupRecyclerView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_window_close).setOnClickListener {
            dismiss()
        }
        //指定数据展示为列表
        view.findViewById<SRecyclerView>(R.id.task_recyclerview).setLayoutManager(LinearLayoutManager(hostContext));
        //添加分割线
        view.findViewById<SRecyclerView>(R.id.task_recyclerview).recyclerView.addItemDecoration(RefreshGridInset(1, DensityUtils.dip2px(hostContext, 16f), false, true))
        //设置适配器
        view.findViewById<SRecyclerView>(R.id.task_recyclerview).setAdapter(taskAdapter)
        // Refresh is mapped to onSecondaryAction and load-more to onPrimaryAction.
        view.findViewById<SRecyclerView>(R.id.task_recyclerview).setSRecyclerListener(object : SRecyclerListener {
            override fun refresh() {
                actionListener.onSecondaryAction()
            }

            override fun loadMore() {
                actionListener.onPrimaryAction()
            }
        })
    }
}

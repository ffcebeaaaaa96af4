package app.module.mine.invite

import app.core.base.adapter.item.ActivityEntryItem
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.mine.invitation_shred.view.SDInviteRewardsView

/** What the invite page's list asks of its screen. */
interface InviteActionListener : SDInviteRewardsView.OnRewardsPressListener {
    fun onActivityEntryClick(entry: ActivityEntryItem)

    fun onTaskClicked(task: SDDailyTaskResp)

    fun loadMore()
}

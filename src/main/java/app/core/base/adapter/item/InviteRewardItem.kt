package app.core.base.adapter.item

import app.common2.RouteConstants
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDInviteRewardBean

/** The reward card: the rewards, the fixed mystery-store entry and an optional activity entry. */
class InviteRewardItem(val rewardBean: SDInviteRewardBean) : ChannelItem() {
    val storeEntry = ActivityEntryItem(ActivityEntryType.ActivityEntryImg).apply {
        icon = R.mipmap.ico_mystery_store_entry
        name = "神秘商店"
        remark = "用代币兑换好物"
        route = RouteConstants.MYSTERY_STORE_ACTIVITY
    }

    var activityEntry: ActivityEntryItem? = null

    fun addEntry(entry: ActivityEntryItem) {
        activityEntry = entry
    }

    override fun type() = 101
}

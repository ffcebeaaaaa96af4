package app.core.base.adapter.item

/**
 * One row of the invite page's list (MineViewModel.fetchInviteRewards builds the top rows, the
 * invite page appends the friend rows); type() is the row's view type in SDInviteFriendTaskAdapter.
 */
abstract class ChannelItem {
    abstract fun type(): Int
}

class TitleItem(val title: String) : ChannelItem() {
    override fun type() = 100
}

class ChallengeListItem(val tasks: MutableList<com.zalnono.mine.entity.resp.SDDailyTaskResp>) : ChannelItem() {
    override fun type() = 102
}

class EmptyItem : ChannelItem() {
    override fun type() = 103
}

/** headerType 0 marks the first friend row. */
class InvitedFriendItem(var headerType: Int) : ChannelItem() {
    var memberName = ""
    var createTime = ""
    var avatar = ""

    override fun type() = 104
}

class NoMoreItem : ChannelItem() {
    override fun type() = 105
}

class LoadMoreItem : ChannelItem() {
    override fun type() = 106
}

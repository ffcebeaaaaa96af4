/*
 * Feeds a RecyclerView of mixed ChannelItem rows on an invite-friends screen, picking a layout per
 * row from the integer its item's type() returns and binding it through one inner ViewHolder class
 * per layout. onBindViewHolder checks the holder's class and casts the item at that position to
 * the matching item class, so the type numbers, the when in onCreateViewHolder and those casts
 * must stay in step. All holders share the tasks list and actionListener, and clicks and paging
 * requests go out through that listener. One row hosts its own nested daily-task list.
 */
package com.zalnono.mine.invitation_shred.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.mine.invitation_shred.view.SDActivityEntryView
import com.zalnono.mine.invitation_shred.view.SDInviteRewardsView
import com.zalnono.mine.mysterystore.adapter.SDDailyTaskAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset

import app.common2.ImageLoader2
import app.module.mine.invite.InviteActionListener
import app.core.base.adapter.item.EmptyItem
import app.core.base.adapter.item.InvitedFriendItem
import app.core.base.adapter.item.ChannelItem
import app.core.base.adapter.item.LoadMoreItem
import app.core.base.adapter.item.NoMoreItem
import app.core.base.adapter.item.InviteRewardItem
import app.core.base.adapter.item.TitleItem
import app.core.base.adapter.item.ChallengeListItem

import org.jetbrains.anko.backgroundColor

/**
 * The adapter keeps the caller's list object itself, not a copy, so whoever changes tasks must
 * also call the matching notify method.
 */
class SDInviteFriendTaskAdapter(
    var context: Context,
    var tasks: MutableList<ChannelItem>,
    var actionListener: InviteActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * The type comes straight from the item, so every item reporting the same type() shares one
     * layout and one recycled holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return tasks[position].type()
    }

    /**
     * These are separate ifs, not else-ifs, but each holder class matches only one of them, so one
     * bind runs. An item whose type() leads to a holder for a different item class fails its cast
     * with ClassCastException, e.g. an item reporting 100 that is not a TitleItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDMyInviteSectionTaskViewHolder){
            holder.bind(tasks[position] as TitleItem)
        }

        if (holder is SDInviteRewardsTaskViewHolder){
            holder.bind(tasks[position] as InviteRewardItem)
        }

        if (holder is SDMyTaskListViewHolder){
            holder.bind(tasks[position] as ChallengeListItem)
        }

        if (holder is SDMyInviteFriendEmplyViewHolder){
            holder.bind(tasks[position] as EmptyItem)
        }

        if (holder is SDMyInviteFriendListViewHolder){
            holder.bind(tasks[position] as InvitedFriendItem)
        }

        if (holder is SDMyInviteFriendNotMoreViewHolder){
            holder.bind(tasks[position] as NoMoreItem)
        }

        if (holder is SDMyInviteFriendLoadingMoreViewHolder){
            holder.bind(tasks[position] as LoadMoreItem)
        }

    }

    // View types match the values returned by ChannelItem.type(); any other type is a friend row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every layout is inflated with a null parent, so layout parameters on the layout's root
        // are not resolved against the RecyclerView.
        return when (viewType) {
            100 -> {
                SDMyInviteSectionTaskViewHolder(View.inflate(context, R.layout.item_my_invite_section_task_layout, null))
            }

            101 -> {
                SDInviteRewardsTaskViewHolder(View.inflate(context, R.layout.item_invite_reward_task_layout, null))
            }
            102 -> {
                SDMyTaskListViewHolder(View.inflate(context, R.layout.item_my_task_list_layout, null))
            }
            103 -> {
                SDMyInviteFriendEmplyViewHolder(View.inflate(context, R.layout.item_my_invite_friend_emply_layout, null))
            }
            105 -> {
                SDMyInviteFriendNotMoreViewHolder(View.inflate(context, R.layout.item_not_more_my_invite_friend_layout, null))
            }
            106 -> {
                SDMyInviteFriendLoadingMoreViewHolder(View.inflate(context, R.layout.layout_task_loading_more, null))
            }
            else -> {
                // A value with no case of its own, e.g. 104, ends here, and onBindViewHolder then
                // casts that row's item to InvitedFriendItem.
                SDMyInviteFriendListViewHolder(View.inflate(context, R.layout.item_my_invite_friend_layout, null))
            }
        }
    }

    inner class SDMyInviteSectionTaskViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        fun bind(bean : TitleItem){
            view.findViewById<TextView>(R.id.tv_task_section_title).text = bean.title
        }
    }

    inner class SDInviteRewardsTaskViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        fun bind(bean : InviteRewardItem){
            // The reward view and the store entry are bound on every call, while the custom entry
            // depends on whether activityEntry is present.
            view.findViewById<SDInviteRewardsView>(R.id.invite_rewards_view).bindReward(bean.rewardBean)
            view.findViewById<SDActivityEntryView>(R.id.stery_store_activtiy_enter_bt).bind(bean.storeEntry)

            // Holders are recycled, so both branches set the custom button's visibility and the
            // store button's icon explicitly. Dropping either would leave the state from an
            // earlier bind.
            bean.activityEntry?.let {
                view.findViewById<SDActivityEntryView>(R.id.custom_activity_enter_bt).bind(it)
                view.findViewById<SDActivityEntryView>(R.id.custom_activity_enter_bt).visibility = View.VISIBLE

                view.findViewById<SDActivityEntryView>(R.id.stery_store_activtiy_enter_bt).showNextIcon()
            } ?: run {
                view.findViewById<SDActivityEntryView>(R.id.custom_activity_enter_bt).visibility = View.GONE

                view.findViewById<SDActivityEntryView>(R.id.stery_store_activtiy_enter_bt).showExchangeGif()
            }

            // Listeners are set again on every bind, replacing those from the previous item, so
            // each click acts on the bean bound last.
            view.findViewById<SDInviteRewardsView>(R.id.invite_rewards_view).setPressListener(actionListener)

            view.findViewById<SDActivityEntryView>(R.id.custom_activity_enter_bt).setOnClickListener {
                // Throws if activityEntry is null; the button is made visible only in the branch
                // where it is non-null.
                actionListener.onActivityEntryClick(bean.activityEntry!!)
            }

            view.findViewById<SDActivityEntryView>(R.id.stery_store_activtiy_enter_bt).setOnClickListener {
                actionListener.onActivityEntryClick(bean.storeEntry)
            }
        }
    }

    inner class SDMyTaskListViewHolder(mView : View) : RecyclerView.ViewHolder(mView), SDDailyTaskAdapter.TaskActionListener{
        var view = mView
        /**
         * Created lazily, but the init block below assigns it as the adapter, so it is built once
         * per holder and reused across binds. This holder is passed in as its listener.
         */
        private val dailyTaskAdapter: SDDailyTaskAdapter by lazy {
            SDDailyTaskAdapter(
                context,
                ArrayList(),
                this
            )
        }

        init {
            view.findViewById<RecyclerView>(R.id.my_task_recyclerview).layoutManager =
                LinearLayoutManager(context)
            // The decoration is added once, in init, because adding it in bind would stack one
            // more inset on every rebind.
            view.findViewById<RecyclerView>(R.id.my_task_recyclerview).addItemDecoration(
                RefreshGridInset(
                    1,
                    0,
                    false,
                    true
                )
            )
            view.findViewById<RecyclerView>(R.id.my_task_recyclerview).adapter = dailyTaskAdapter
        }

        /**
         * The nested adapter's own taskList is refilled rather than replaced, and
         * notifyDataSetChanged then redraws every nested row.
         */
        fun bind(bean : ChallengeListItem){
            dailyTaskAdapter.taskList.clear()
            dailyTaskAdapter.taskList.addAll(bean.tasks)
            dailyTaskAdapter.notifyDataSetChanged()
        }

        /**
         * Only task clicks go on to the outer listener; the two other callbacks below do nothing.
         */
        override fun onTaskClicked(item: SDDailyTaskResp) {
            actionListener.onTaskClicked(item)
        }

        override fun onPrimaryAction() {
        }

        override fun onSecondaryAction() {
        }
    }

    inner class SDMyInviteFriendEmplyViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        /**
         * Nothing is set here; the row shows only what its layout inflates with.
         */
        fun bind(bean : EmptyItem){

        }
    }

    inner class SDMyInviteFriendListViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        fun bind(bean : InvitedFriendItem){
            // The avatar is loaded rounded into the row's ImageView using the view's own context.
            ImageLoader2.loadRounded(
                view.findViewById<ImageView>(R.id.iv_invite_avatar),
                view.context,
                bean.avatar
            )
            view.findViewById<TextView>(R.id.tv_invite_name).text = bean.memberName
            view.findViewById<TextView>(R.id.tv_invite_time).text = bean.createTime

            // headerType 0 sets the white_top_radius_16_bg drawable. Any other value, e.g. 1, sets
            // a flat white color instead, which also clears the rounded drawable when a recycled
            // row is reused.
            if (bean.headerType == 0){
                view.findViewById<LinearLayout>(R.id.ll_invite_root_layout).background = ContextCompat.getDrawable(view.context, R.drawable.white_top_radius_16_bg)
            }else{
                view.findViewById<LinearLayout>(R.id.ll_invite_root_layout).backgroundColor = ContextCompat.getColor(view.context, R.color.white)
            }
        }
    }

    inner class SDMyInviteFriendNotMoreViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        /**
         * Nothing is set here; the row shows only its inflated layout.
         */
        fun bind(bean : NoMoreItem){

        }
    }

    inner class SDMyInviteFriendLoadingMoreViewHolder(mView : View) : RecyclerView.ViewHolder(mView){
        var view = mView
        // Binding the loading row asks the listener for the next page
        fun bind(bean : LoadMoreItem){
            // RecyclerView can bind this row more than once, e.g. after notifyDataSetChanged or
            // when it scrolls out and back in. Each bind calls loadMore again, and nothing here
            // filters repeat calls.
            actionListener.loadMore()
        }
    }
}

/*
 * Shows member search results with a no-more row at the end. An element that is an EmptyUserItem
 * gets view type 1 and the no-more layout; every other element gets a member row with avatar,
 * nickname, introduction and follow button. Follow taps go to the listener with the row's
 * position, and a tap elsewhere on the row opens that member's info page through the router.
 */
package com.zalnono.ugc.search.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.core.ugc.search.item.EmptyUserItem
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UserMemberBean

/** The user search tab: one row per member with a follow button; EmptyUserItem is the end row. */
class UserMemberAdapter(
    var data: MutableList<UserMemberBean>,
    var activity: Activity,
    var listener: OnFollowClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFollowClickListener {
        /** action 1: the member is followed now (unfollow asks first); 0: follow. */
        fun onFollowClick(position: Int, memberId: String, action: Int)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = if (data[position] is EmptyUserItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        if (viewType == 1) {
            return SDSearchLastNoMoreViewHolder(inflater.inflate(R.layout.item_search_last_no_more_layout, parent, false))
        }
        return MemberHolder(inflater.inflate(R.layout.item_search_member_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The no-more row has nothing to fill.
        if (holder is MemberHolder) holder.bind(data[position])
    }

    inner class MemberHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(member: UserMemberBean) {
            ImageLoader2.loadRounded(itemView.findViewById(R.id.iv_avatar), activity, member.avatar ?: "", R.mipmap.user_default_icon)
            itemView.findViewById<TextView>(R.id.tv_nickname).text = member.nickName
            itemView.findViewById<TextView>(R.id.tv_introduce).text = member.introduce
            val followed = member.follow == 1
            itemView.findViewById<TextView>(R.id.tv_follow).text = if (followed) "已关注" else "关注"
            itemView.findViewById<TextView>(R.id.tv_follow).setOnClickListener {
                // The position is read at tap time, so it stays right after rows above change, and
                // is -1 once the row has left the adapter. followed is fixed at bind, so a row
                // must be rebound after its follow state changes.
                listener.onFollowClick(bindingAdapterPosition, member.memberId ?: "", if (followed) 1 else 0)
            }
            itemView.setOnClickListener {
                // The cast needs the adapter to be built with a FragmentActivity, or the first row
                // tap throws.
                Router.open(RouteConstants.USER_INFO_ACTIVITY, activity as FragmentActivity, mutableMapOf<String, Any>("memberId" to (member.memberId ?: "")))
            }
        }
    }
}

/*
 * Shows a SearchMemberList as a horizontal scrolling list inside one row. The inner adapter is
 * created once per holder, when init first touches it. bind then swaps its whole data set and
 * notifies a full change, so a recycled holder reuses the same inner list for each new member
 * list.
 */
package com.zalnono.ugc.search.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import app.core.ugc.search.item.SearchMemberList

class SDSearchForAllUserViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

    private val userAdapter: SDSearchUserListAdapter by lazy { SDSearchUserListAdapter(mView.context, mutableListOf()) }

    init {
        mView.findViewById<RecyclerView>(R.id.rc_users_layout).adapter = userAdapter
        mView.findViewById<RecyclerView>(R.id.rc_users_layout).layoutManager = LinearLayoutManager(mView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(item: SearchMemberList) {
        userAdapter.data.clear()
        userAdapter.data.addAll(item.members)
        userAdapter.notifyDataSetChanged()
    }
}

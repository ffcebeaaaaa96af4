/*
 * Shows user search results from a list of InfoType, one row per entry, using a single view type.
 * onCreateViewHolder always inflates the same layout. onBindViewHolder passes data[position] to
 * the inner holder, which loads a rounded avatar, sets the nickname and wires a tap that opens the
 * user info screen through Router with the member's id. The list is kept by reference, so changes
 * to it appear only after the caller notifies the adapter.
 */
package com.zalnono.ugc.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.ugc.R
import app.core.ugc.search.item.InfoType

class SDSearchUserListAdapter(mContext:Context,mData:MutableList<InfoType>): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    var context = mContext
    var data = mData


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SDSearchUserViewHolder){
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
        // With a null parent, the root's XML layout_* attributes are not turned into layout params
        // here.
        val view = inflate.inflate(R.layout.item_search_for_user_info_layout, null, false)
        return SDSearchUserViewHolder(view)
    }

    inner class SDSearchUserViewHolder(mView:View): RecyclerView.ViewHolder(mView){
        var rootView:View = mView
        fun bind(item:InfoType){
            ImageLoader2.loadRounded(rootView.findViewById(R.id.iv_avatar),rootView.context, item.avatar);
            rootView.findViewById<TextView>(R.id.tv_nickname).text = item.nickname;
            // The listener is replaced on every bind, so a recycled row always opens its current
            // item.
            rootView.setOnClickListener {
                openUserInfo(item,this,it);
            }
        }

        private fun openUserInfo(item:InfoType, holder: SDSearchUserViewHolder, it: View?) {
            val hashMapOf = mutableMapOf<String, Any>();
            // memberId is force-unwrapped, so a null id throws NullPointerException on tap.
            hashMapOf.put("memberId",item.member.memberId!!)
            // The row's context must be a FragmentActivity, or the cast throws ClassCastException.
            Router.open(RouteConstants.USER_INFO_ACTIVITY, holder.rootView.context as FragmentActivity,hashMapOf);
        }


    }


}

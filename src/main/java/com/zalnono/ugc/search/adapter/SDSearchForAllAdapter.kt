/*
 * Feeds a RecyclerView with a mixed search-result list: section headers, goods, check-more rows, a
 * user strip, an end marker and note cards. getItemViewType turns each item's class into an
 * integer code, onCreateViewHolder inflates the layout and holder for that code, and
 * onBindViewHolder picks the bind call by holder class and casts the item at the same position.
 * The three methods must agree code by code, because RecyclerView only hands a holder items whose
 * code produced it. In a staggered grid, every row except the two note-card holders is stretched
 * across all columns.
 */
package com.zalnono.ugc.search.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.SDBaseAdapterItem
import app.core.ugc.search.item.CheckMoreItem
import app.core.ugc.search.item.GoodItem
import app.core.ugc.search.item.EmptyItem
import app.core.ugc.search.item.NoteItem
import app.core.ugc.search.item.NoteType
import app.core.ugc.search.item.SearchMemberList
import app.core.ugc.search.item.SectionHeaderItem

/**
 * items is read directly at each position, so whoever changes the list must notify the adapter
 * before RecyclerView sees the change.
 */
class SDSearchForAllAdapter(var mContext: Context, var items: MutableList<SDBaseAdapterItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val tag="search"
    }

    /**
     * Codes returned by getItemViewType; they only need to be distinct from one another.
     */
    val sectionTitleType=101
    val goodType=102
    val userType=103
    val checkMoreType=104
    val ugcType=106
    val ugcTextType=107
    val lastNoMoreType=108

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks run in order by class. A NoteItem whose type is noteForText gets the text-card code,
     * and any other NoteItem gets the image-card code. An item of none of these classes also falls
     * to the image-card code, and that holder's bind casts it to NoteItem, so the list must hold
     * only the listed kinds.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is SectionHeaderItem) {
            return sectionTitleType
        }
        if (item is GoodItem) {
            return goodType
        }
        if (item is CheckMoreItem) {
            return checkMoreType
        }
        if (item is SearchMemberList) {
            return userType
        }
        if (item is EmptyItem){
            return lastNoMoreType
        }
        if (item is NoteItem) {
            return if (item.type==NoteType.noteForText){
                ugcTextType
            }else{
                ugcType
            }
        }
        return ugcType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDSearchForSectionHeaderViewHolder) {
            holder.bind(items[position] as SectionHeaderItem, position)
        } else if (holder is SDSearchForGoodViewHolder) {
            holder.bind(items[position] as GoodItem)
        } else if (holder is SDSearchForCheckMoreViewHolder) {
            holder.bind(items[position] as CheckMoreItem)
        } else if (holder is SDSearchForAllUserViewHolder) {
            holder.bind(items[position] as SearchMemberList)
        } else if (holder is UgcSearchViewHolder){
            holder.bindData((items[position] as NoteItem).note)
        }else if (holder is UgcSearchTextViewHolder){
            holder.bind((items[position] as NoteItem).note)
        }else if (holder is SDSearchLastNoMoreViewHolder){
            holder.bind(items[position] as EmptyItem)
        }
    }

    /**
     * Inflating with a null parent means the layout root's own layout_* attributes are not
     * applied. Any code not matched above, including ugcType, ends at the image note card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        if (viewType == sectionTitleType) {
            val view = inflater.inflate(R.layout.item_search_section_title_layout, null, false)
            return SDSearchForSectionHeaderViewHolder(view)
        } else if (viewType == goodType) {
            val view = inflater.inflate(R.layout.item_search_good_layout, null, false)
            return SDSearchForGoodViewHolder(view)
        } else if (viewType == checkMoreType) {
            val view = inflater.inflate(R.layout.item_search_check_more_layout, null, false)
            return SDSearchForCheckMoreViewHolder(view)
        }else if(viewType == userType){
            val view = inflater.inflate(R.layout.item_search_users_layout, null, false)
            return SDSearchForAllUserViewHolder(view)
        }else if(viewType == lastNoMoreType){
            val view = inflater.inflate(R.layout.item_search_last_no_more_layout, null, false)
            return SDSearchLastNoMoreViewHolder(view)
        }else if (viewType==ugcTextType){
            val view = inflater.inflate(R.layout.item_ugc_text_layout, null, false)
            return UgcSearchTextViewHolder(view)
        }

        val view = inflater.inflate(R.layout.item_ugc_layout, null, false)
        return UgcSearchViewHolder(view)
    }

    /**
     * Runs each time a holder comes on screen. isFullSpan is only set when the layout params are
     * StaggeredGridLayoutManager ones, so under any other layout manager the rows are left
     * untouched.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d(tag,"onViewAttachedToWindow: $holder")
        if (holder is UgcSearchTextViewHolder || holder is UgcSearchViewHolder){
            // UGC cards stay in a single column of the staggered grid
        }else {
            val lp = holder.itemView.layoutParams
            if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }
}

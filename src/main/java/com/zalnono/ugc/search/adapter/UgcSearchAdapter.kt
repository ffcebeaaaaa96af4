/*
 * Shows UGC search results in three row kinds: an EmptyUgcItem becomes the footer, ugcType 0 a
 * text post, and any other ugcType a media post. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds by holder class,
 * leaving the footer unbound. When a staggered grid is used, every row that is not a content
 * holder is made full-span when attached, so the footer stretches across all columns.
 */
package com.zalnono.ugc.search.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcSearchBean
import app.core.ugc.search.item.EmptyUgcItem

/**
 * UGC搜索适配器
 */

class UgcSearchAdapter(mContext: Context,mData:MutableList<UgcSearchBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context = mContext
    var data = mData

    //文字类型
    val textViewType:Int = 1003;
    //其余类型
    val ugcViewType:Int = 1004;
    //底部
    val noMoreViewType:Int = 108;





    override fun getItemCount(): Int {
        return data.size;
    }

    override fun getItemViewType(position: Int): Int {
        val type = data.get(position)
        // The footer check runs before the ugcType check, so an EmptyUgcItem maps to the footer
        // whatever its ugcType holds.
        if (type is EmptyUgcItem){
            return noMoreViewType;
        }
        // Example: ugcType 0 gives 1003 (text layout); ugcType 1 or 2 gives 1004.
        if (type.ugcType == 0){
            return textViewType;
        }else{
            return ugcViewType;
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is UgcSearchViewHolder){
            holder.bindData(data[position]);
        }
        if(holder is UgcSearchTextViewHolder){
            holder.bind(data[position]);
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var view:View? = null;
        val inflate = LayoutInflater.from(context)
        if(viewType == textViewType){
            view = inflate.inflate(R.layout.item_ugc_text_layout, null, false);
            return UgcSearchTextViewHolder(view);
        }else if(viewType == noMoreViewType){
            view = inflate.inflate(R.layout.item_search_last_no_more_layout, null, false);
            return SDSearchLastNoMoreViewHolder(view);
        }else{
            view = inflate.inflate(R.layout.item_ugc_layout, null, false);
            return UgcSearchViewHolder(view);
        }


    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d(SDSearchForAllAdapter.tag,"onViewAttachedToWindow: ${holder}")
        // Text and media rows keep their single-column span.
        if(holder is UgcSearchTextViewHolder || holder is UgcSearchViewHolder){

        }else{
            val layoutParams = holder.itemView.layoutParams;
            // Full span applies only under StaggeredGridLayoutManager; with any other layout
            // manager this step does nothing.
            if(layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams){
                val params = layoutParams as StaggeredGridLayoutManager.LayoutParams;
                params.isFullSpan = true;
            }
        }
    }

}

/*
 * Lists product search results. EmptyGoodItem entries become the "no more" footer, and every other
 * GoodItem becomes a product row built with SDSearchForGoodViewHolder. getItemViewType picks 108
 * or 102, onCreateViewHolder inflates the matching layout, and only product holders are bound with
 * data[position].
 */
package com.zalnono.ugc.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import app.core.ugc.search.item.EmptyGoodItem
import app.core.ugc.search.item.GoodItem

class UgcSearchGoodAdapter(mContext: Context,mData:MutableList<GoodItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context :Context= mContext

    var data =mData

    //底部
    val noMoreViewType:Int = 108;

    //商品
    val goodViewType:Int = 102;

    override fun getItemCount(): Int {
        return data.size;
    }

    override fun getItemViewType(position: Int): Int {
        if(data.size>0){
            // The check is by type: the EmptyGoodItem placed in the list marks where the footer
            // goes.
            if(data[position] is EmptyGoodItem){
                return noMoreViewType;
            }else{
                return goodViewType
            }
        }else{
            return noMoreViewType;
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders fall through here and receive no data.
        if(holder is SDSearchForGoodViewHolder)
            holder.bind(data[position]);

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var view:View? = null;
        val inflate = LayoutInflater.from(context)
        if(viewType == noMoreViewType){
            view = inflate.inflate(R.layout.item_search_last_no_more_layout, null, false);
            return SDSearchLastNoMoreViewHolder(view);
        }else{
            view = inflate.inflate(R.layout.item_search_good_layout, null, false);
            return SDSearchForGoodViewHolder(view);
        }
    }
}

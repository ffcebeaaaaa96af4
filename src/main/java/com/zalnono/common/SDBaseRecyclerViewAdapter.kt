/*
 * Backs a RecyclerView with a mutable list of SDBaseAdapterBean, using each bean's viewType.type
 * as the RecyclerView view type. Two view types are built in: footer beans get a holder that shows
 * the bean's notMoreText, and top-empty-line beans get a holder with a fixed layout. Every other
 * type goes to the subclass's createItemViewHolder. Binding here covers only the footer, so other
 * holders are left unbound by this class. In a staggered grid, both built-in holders are stretched
 * across all columns when attached.
 */
package com.zalnono.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean

abstract class SDBaseRecyclerViewAdapter(mContext:Context,mList:MutableList<SDBaseAdapterBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Open so subclasses can supply another Context; every inflation in this class uses it.
     */
    open var context = mContext

    /**
     * Holds the caller's list by reference, not a copy, so any change to it needs a notify call
     * before the RecyclerView shows it.
     */
    var list = mList


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position must be inside the list, or the lookup throws; a footer bean, for example,
        // returns ViewTypeFooterView's type.
        return list[position].viewType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only footer holders are bound here; top-line and subclass holders get nothing from this
        // method.
        if(holder is SDLoadNotMoreViewHolder){
            list?.get(position)?.let { holder?.bind(it) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These two checks run before the subclass is asked, so createItemViewHolder never sees
        // the footer or top-empty-line types.
        if(viewType == SDAdapterViewType.ViewTypeFooterView.type){
            return SDLoadNotMoreViewHolder(View.inflate(context, R.layout.item_adapter_load_not_more_layout, null))
        }else if(viewType == SDAdapterViewType.ViewTypeTopEmptyLine.type){
            return SDTopHeaderEmptyLineView(View.inflate(context, R.layout.item_top_header_empty_layout, null))
        }else{
            // Falls back to an empty view holder when the subclass does not handle the view type
            return createItemViewHolder(parent,viewType)?:createEmptyViewHolder(parent,viewType)
        }
    }



    /**
     * Return null for view types the subclass does not build.
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder?

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only the two built-in holders are widened; subclass holders keep their normal single
        // span.
        if (holder is SDLoadNotMoreViewHolder || holder is SDTopHeaderEmptyLineView) {
            val layoutParams = holder.itemView.layoutParams
            // Other layout managers use other params, so this check leaves them untouched.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Both parameters go unused; the holder always holds item_adapter_empty_layout.
     */
    private fun createEmptyViewHolder(group: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        return SDBaseAdapterViewHolder(
            View.inflate(
                context,
                R.layout.item_adapter_empty_layout, null
            )
        )

    }
    inner class SDTopHeaderEmptyLineView(mView: View): RecyclerView.ViewHolder(mView) {
        var view = mView
        fun bind(bean: SDBaseAdapterBean) {
        }
    }

    inner class SDLoadNotMoreViewHolder(mView: View): RecyclerView.ViewHolder(mView) {

        var view = mView
        fun bind(bean: SDBaseAdapterBean) {
            // For any other bean type the label keeps whatever text it already had.
            if (bean is SDLoadNotMoreFooterAdapterBean) {
                view.findViewById<TextView>(R.id.notMoreLabel).text = bean.notMoreText
            }
        }
    }

    inner class SDBaseAdapterViewHolder(mView: View): RecyclerView.ViewHolder(mView) {

        var view = mView

        fun bind(bean: SDBaseAdapterBean) {

        }
    }
}

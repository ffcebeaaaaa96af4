/*
 * Shows search results as one row per HuaTiBean and passes the tapped row's bean to the
 * OnItemClickListener2 given at construction. Beans whose activity is true get an animated icon
 * left of the tag; all others get a static topic icon. Both kinds of row show the tag with a
 * leading space.
 */
package com.zalnono.main.ht.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.main.R
import com.zalnono.main.entities.HuaTiBean

class HuaTiSearchAdapter(mContext: Context, mData: MutableList<HuaTiBean>, mListener: OnItemClickListener2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context = mContext

    var items: MutableList<HuaTiBean> = mData

    var listener: HuaTiSearchAdapter.OnItemClickListener2 = mListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HuaTiSearchAdapter.HuaTiSearchViewHolder).bind(items[position])
        // A new listener is set on every bind. A recycled row therefore reports the bean at the
        // position it was last bound to.
        holder.itemView.setOnClickListener { listener.onItemClick(items[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one row layout, so viewType is ignored.
        return HuaTiSearchAdapter.HuaTiSearchViewHolder(View.inflate(context, R.layout.item_search_hua_ti_layout, null))
    }

    class HuaTiSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var view: View = view

        @SuppressLint("SetTextI18n")
        fun bind(bean: HuaTiBean) {
            // Comparing with true means null or false both take the static-icon branch.
            if (bean.activity == true) {
                // The next statement casts this drawable to AnimationDrawable and starts it. This
                // resource must therefore be an animation list, or the cast throws.
                view.findViewById<TextView>(R.id.tv_label).setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_loading_bg,0,0,0); //设置左图标

                (view.findViewById<TextView>(R.id.tv_label).getCompoundDrawables()[0] as AnimationDrawable).start()
                // The leading space puts a gap between the left icon and the tag text.
                view.findViewById<TextView>(R.id.tv_label).setText(" " + bean.tag)
            } else {
                view.findViewById<TextView>(R.id.tv_label).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_topic_logo,0,0,0); //设置左图标
                view.findViewById<TextView>(R.id.tv_label).setText(" " + bean.tag)
            }
        }
    }

    /**
     * Called with the bean of the row the user tapped.
     */
    interface OnItemClickListener2 {
        fun onItemClick(bean: HuaTiBean)
    }
}

/*
 * Shows a flat list of SDStoreGoodSpeceBean entries in which spece_secton entries become section
 * headers and all others become selectable spec chips. getItemViewType maps each entry to one of
 * two private view types, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * dispatches by holder class. Chips are styled from notStock and isSelected on the bean, and taps
 * on in-stock chips go to SpecSelectListener with their position. The adapter never changes
 * selection itself.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDStoreGoodSpeceBean
import com.zalnono.mine.entity.bean.SDStoreGoodSpeceType
import com.zalnono.mine.entity.resp.SDStoreGoodSpeceFormData

class SDMysteryStoreGoodSkuAdapter(mContext: Context, specsList: MutableList<SDStoreGoodSpeceBean>,
                                   specsListForm: MutableList<SDStoreGoodSpeceFormData>,
                                   updateListener: SpecSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context = mContext
    var specBeans = specsList
    var formDataList = specsListForm
    var updateListener = updateListener

    /**
     * getItemViewType and onCreateViewHolder must agree on these two values.
     */
    private val VIEW_TYPE_SECTION = 101;
    private val VIEW_TYPE_ITEM = 102;

    override fun getItemCount(): Int {
        return specBeans.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than spece_secton is drawn as a chip.
        if (specBeans[position].sepceType == SDStoreGoodSpeceType.spece_secton) {
            return VIEW_TYPE_SECTION
        }
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDMysteryStoreGoodSkuViewHolder) {
            holder.bindSection(specBeans[position])
        } else if (holder is SDMysteryStoreGoodSkuItemViewHolder) {
            // The position travels with the bean so the listener can tell which entry was tapped.
            holder.bindItem(specBeans[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_SECTION) { // 分区头
            return SDMysteryStoreGoodSkuViewHolder(
                View.inflate(context, R.layout.item_mystery_store_good_sku_layout,
                    null))
        }
        // Every type that is not the section type falls through to the chip layout.
        return SDMysteryStoreGoodSkuItemViewHolder(
            View.inflate(context, R.layout.item_mystery_store_good_sku_item_layout, null))
    }


    inner class SDMysteryStoreGoodSkuViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView: View = mView

        fun bindSection(speceData: SDStoreGoodSpeceBean) {
            // Widens the header label to dp_300 on every bind; the cast throws ClassCastException
            // if the label's parent is not a LinearLayout.
            val witdthParam = rootView.findViewById<TextView>(R.id.tv_sku_section_label)
                .layoutParams as LinearLayout.LayoutParams
            witdthParam.width = rootView.resources.getDimensionPixelSize(R.dimen.dp_300)
            rootView.findViewById<TextView>(R.id.tv_sku_section_label).layoutParams = witdthParam
            rootView.findViewById<TextView>(R.id.tv_sku_section_label).text = speceData.name
        }
    }

    inner class SDMysteryStoreGoodSkuItemViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView: View = mView

        fun bindItem(itemData: SDStoreGoodSpeceBean, i: Int) {
            rootView.findViewById<TextView>(R.id.tv_spece_name).text = itemData.name
            // Reattached on every bind, so the click captures this bind's bean and position.
            rootView.findViewById<RelativeLayout>(R.id.rl_spece_layout).setOnClickListener {
                // Taps on out-of-stock chips are ignored.
                if (itemData.notStock) {

                } else {
                    updateListener.onSpecSelected(itemData, i);
                }
            }

            // Out of stock wins over selection: such a chip gets the disabled border whatever
            // isSelected holds.
            if (itemData.notStock) {
                rootView.findViewById<RelativeLayout>(R.id.rl_spece_layout).background =
                    ContextCompat.getDrawable(rootView.context,
                        R.drawable.black_0d_24_radiu_1_border)
                rootView.findViewById<TextView>(R.id.tv_spece_name).setTextColor(ContextCompat.getColor(rootView.context
                    ,R.color.black_4d_color))
            } else {
                rootView.findViewById<TextView>(R.id.tv_spece_name).setTextColor(ContextCompat.getColor(rootView.context,
                    R.color.code_text_color))
                // Both backgrounds are set explicitly so a recycled holder drops the previous
                // chip's style.
                if (itemData.isSelected) {
                    rootView.findViewById<RelativeLayout>(R.id.rl_spece_layout).background =
                        ContextCompat.getDrawable(rootView.context,
                            R.drawable.black_08_radiu_24_border_1_5_bg)
                } else {
                    rootView.findViewById<RelativeLayout>(R.id.rl_spece_layout).background =
                        ContextCompat.getDrawable(rootView.context, R.drawable.cancel_black_bg)
                }
            }
        }
    }


    /**
     * The adapter never sets isSelected itself, so a new selection shows only after the beans are
     * updated and the list is rebound.
     */
    interface SpecSelectListener {

        fun onSpecSelected(bean: SDStoreGoodSpeceBean, position: Int)
    }
}

/*
 * Shows a product's spec options as a list of section headers and selectable spec chips, followed
 * by one quantity stepper row. The row kind comes from each bean's sepceType, and
 * onCreateViewHolder builds the matching holder for it. Taps on an in-stock, unselected spec and
 * every stepper press go out through SpecUpdateListener. The adapter never changes the beans or
 * its own quantity field, so the display changes only when the caller updates the data and the
 * rows are bound again.
 */
package com.zalnono.ugc.goodsDetail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.SDUgcGoodSpeceBean
import com.zalnono.ugc.entity.SDUgcGoodSpeceType
import com.zalnono.ugc.entity.resp.SDSpecListFormModel
import kotlinx.android.synthetic.main.item_mystery_store_good_sku_item_layout.view.*
import kotlinx.android.synthetic.main.item_mystery_store_good_sku_layout.view.*
import kotlinx.android.synthetic.main.item_sku_good_num_layout.view.*
import org.jetbrains.anko.textColor

class SDUgcGoodSkuAdapter(
    var mContext : Context,
    var specsList : MutableList<SDUgcGoodSpeceBean>,
    var specsListForm : MutableList<SDSpecListFormModel>,
    var quantity : Int,
    var updateListener: SpecUpdateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //商品规格大类
    private val sectionViewType : Int = 101

    //商品规格小类
    private val itemViewType  : Int = 102

    //购买数量
    private val numViewType : Int = 103

    /**
     * One extra row after the specs is the quantity stepper: with 3 spec beans the count is 4, and
     * position 3 is the stepper.
     */
    override fun getItemCount(): Int {
        return specsList.size + 1
    }

    /**
     * Any position past the end of specsList, and any bean whose type is neither section nor item,
     * is treated as the stepper row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < specsList.size) {
            val speceBean = specsList.get(position)
            return if (speceBean.sepceType == SDUgcGoodSpeceType.spece_secton)
                sectionViewType
            else if (speceBean.sepceType == SDUgcGoodSpeceType.sepece_item)
                itemViewType
            else
                numViewType
        } else {
            return numViewType
        }

    }

    /**
     * Section and item rows index specsList directly; this works because getItemViewType only
     * returns those types for positions inside the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDMysteryStoreGoodSkuViewHolder) {
            holder.bindSection(specsList.get(position))
        } else if (holder is SDMysteryStoreGoodSkuItemViewHolder) {
            holder.bindItem(specsList.get(position),position)
        } else if (holder is SDSkuGoodNumViewHolder) {
            holder.bindQuantity(quantity)
        }
    }

    /**
     * Any view type other than section or item falls through to the stepper holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == sectionViewType) {
            return SDMysteryStoreGoodSkuViewHolder(
                View.inflate(mContext, R.layout.item_mystery_store_good_sku_layout, null)
            )
        } else if (viewType == itemViewType) {
            return SDMysteryStoreGoodSkuItemViewHolder(
                View.inflate(mContext, R.layout.item_mystery_store_good_sku_item_layout, null)
            )
        } else
            return SDSkuGoodNumViewHolder(View.inflate(mContext, R.layout.item_sku_good_num_layout,null))
    }

    inner class SDMysteryStoreGoodSkuViewHolder(mView : View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView

        fun bindSection(speceData : SDUgcGoodSpeceBean) {
            // Each bind sets the header label to the dp_300 width, replacing the width from the
            // inflated layout.
            val layp = view.tv_sku_section_label.layoutParams as LinearLayout.LayoutParams
            layp.width = view.resources.getDimensionPixelSize(R.dimen.dp_300)
            view.tv_sku_section_label.layoutParams = layp
            view.tv_sku_section_label.text = speceData.name
        }
    }

    inner class SDMysteryStoreGoodSkuItemViewHolder(mView : View) : RecyclerView.ViewHolder(mView) {
        var view : View = mView

        fun bindItem(item : SDUgcGoodSpeceBean,position: Int) {
            view.tv_spece_name.text = item.name
            // Only in-stock specs that are not already selected reach the listener, so tapping the
            // current choice or a sold-out spec does nothing.
            view.rl_spece_layout.setOnClickListener {
                if (!item.notStock && !item.isSelected)
                    updateListener.onSpecClick(item, position = position)
            }

            //是否库存规格
            if (item.notStock) {
                // Out-of-stock specs get the bordered background and muted text, whatever their
                // isSelected value.
                view.rl_spece_layout.background = ContextCompat.getDrawable(view.context, R.drawable.black_0d_24_radiu_1_border)
                view.tv_spece_name.textColor = ContextCompat.getColor(view.context, R.color.black_4d_color)
            } else {
                view.tv_spece_name.textColor = ContextCompat.getColor(view.context, R.color.code_text_color)

                //是否选中状态
                if (item.isSelected)
                    // Selection styling is read from isSelected at bind time, so a new choice
                    // appears only after the row is rebound.
                    view.rl_spece_layout.background = ContextCompat.getDrawable(view.context, R.drawable.black_08_radiu_24_border_1_5_bg)
                else
                    view.rl_spece_layout.background = ContextCompat.getDrawable(view.context, R.drawable.cancel_black_bg)

            }


        }
    }

    inner class SDSkuGoodNumViewHolder(mView : View) : RecyclerView.ViewHolder(mView) {
        var view : View = mView
        /**
         * Holder-local copy of the count, reset from the adapter's quantity on every bind. The
         * stepper buttons edit this copy, not the adapter's field.
         */
        private var quantity : Int = 1
        fun bindQuantity(quantity : Int) {
            this.quantity=quantity
            view.sku_num_label.text = quantity.toString()

            //减少商品数量
            view.sku_cut_bt.setOnClickListener {
                // Decrementing stops at 1: from 1 it drops to 0 and is set back to 1, and the
                // listener is still called with 1.
                this.quantity--
                if (this.quantity <= 1)
                    this.quantity = 1
                view.sku_num_label.text = this.quantity.toString()

                //更改数据
                updateListener.onQuantityChange(this.quantity)
            }


            //增加商品数量
            view.sku_add_bt.setOnClickListener {
                // No upper bound is applied to the count here.
                this.quantity++
                view.sku_num_label.text = this.quantity.toString()

                //更改数据
                updateListener.onQuantityChange(this.quantity)
            }

        }
    }

    /**
     * Callbacks for the host: the tapped spec with its list position, and the new stepper count
     * after each press.
     */
    interface SpecUpdateListener{
        fun onSpecClick(item : SDUgcGoodSpeceBean,position: Int)

        fun onQuantityChange(quantity : Int)
    }
}

/*
 * Binds one GoodBean into a waterfall-layout product card: a rounded image, a score label, an
 * optional store type badge, a discussed marker, and a click that opens the product detail route.
 * Each branch in bind sets both the shown and the hidden state, so a recycled holder carries
 * nothing over from its previous item. A zero or unreadable score hides the score layout. Items
 * that are not GoodBean are ignored, and the views keep whatever they showed before.
 */
package com.zalnono.store.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.store.R
import app.core.store.model.bean.GoodBean

class SDStoreActivityGoodForWaterfallViewHolder(
    mView: View
) : RecyclerView.ViewHolder(mView) {

    var view: View = mView;

    fun bind(bean: SDBaseAdapterBean) {
        if (bean is GoodBean) {

            ImageLoader2.loadRoundedWithCorners(
                view.findViewById<ImageView>(R.id.iv_wf_good_img),
                view.context,
                bean.imageUrl(),
                12f,
                true,
                true,
                false,
                false
            )

            // This is set before the parse below, which replaces it when the score is zero or
            // cannot be parsed.
            view.findViewById<TextView>(R.id.wf_recommend_label).setText("推荐分 ${bean.score()}")

            try {
                // A null score throws here from !! and a non-numeric one from toFloat. Both are
                // caught and printed, and then handled like a zero score.
                if (bean.score()!!.toFloat() == 0f) {
                    view.findViewById<TextView>(R.id.wf_recommend_label).setText("推荐分 无")
                    view.findViewById<RelativeLayout>(R.id.rl_wf_recommend_layout).visibility =
                        View.GONE
                } else {
                    view.findViewById<RelativeLayout>(R.id.rl_wf_recommend_layout).visibility =
                        View.VISIBLE
                }
            } catch (e: Exception){
                e.printStackTrace()
                // This gives the same result as a zero score, so the raw text set above (for
                // example, built from a null score) is replaced and its layout hidden.
                view.findViewById<TextView>(R.id.wf_recommend_label).setText("推荐分 无")
                view.findViewById<RelativeLayout>(R.id.rl_wf_recommend_layout).visibility =
                    View.GONE
            }
            // TextUtils.isEmpty treats null and an empty string alike, so both hide the store type
            // layout.
            if (!TextUtils.isEmpty(bean.storeType())) {
                view.findViewById<TextView>(R.id.tv_wf_store_type_label).setText(bean.storeType())
                view.findViewById<RelativeLayout>(R.id.rl_wf_store_type_layout).visibility =
                    View.VISIBLE
                // Only this branch adds the ten leading spaces, and the else branch sets the bare
                // name. A recycled holder that switches between the two cases therefore keeps no
                // stray spacing.
                view.findViewById<TextView>(R.id.tv_wf_good_name_label).setText("          ${bean.goodName()}")
            } else {
                view.findViewById<RelativeLayout>(R.id.rl_wf_store_type_layout).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.tv_wf_good_name_label).setText(bean.goodName())
            }

            if (bean.hasDiscussed()) {
                view.findViewById<TextView>(R.id.tv_wf_had_discuss_label).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.tv_wf_had_discuss_label).visibility = View.GONE
            }

            // The listener is set again on every bind and replaces the earlier one, so a click
            // always opens the item bound last.
            view.setOnClickListener {
                openGoodDetail(bean, this, it)
            }
        }
    }

    companion object {
        /**
         * Reads productId and type from originData and opens the goods detail route. productId
         * must be non-null and the view's context must be a FragmentActivity, otherwise the !! or
         * the cast throws inside the click.
         */
        private fun openGoodDetail(
            bean: SDBaseAdapterBean,
            holder: SDStoreActivityGoodForWaterfallViewHolder,
            view: View
        ) {
            val params = mutableMapOf<String, Any>()
            params["productId"] = (bean as GoodBean).originData.productId!!
            params["type"] = (bean as GoodBean).originData.type.toString()
            Router.open(
                RouteConstants.UGC_GOODS_DETAIL_ACTIVITY,
                holder.view.context as FragmentActivity,
                params
            )
        }
    }
}

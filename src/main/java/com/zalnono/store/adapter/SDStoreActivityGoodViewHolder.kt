/*
 * Binds one GoodBean into the list-style product card used inside the horizontal section lists: a
 * 12f-radius image, a score label, an optional store type badge, a discussed marker and a click
 * that opens product detail. It follows the same steps as the waterfall holder with different view
 * ids, except that an unreadable score only prints the exception. The holder opts out of
 * recycling, and bind ignores beans that are not GoodBean.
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

class SDStoreActivityGoodViewHolder(
    mView: View
) : RecyclerView.ViewHolder(mView) {

    var view: View = mView;

    init {
        // Marking the holder not recyclable keeps RecyclerView from putting it into its pool for
        // reuse by another position.
        setIsRecyclable(false)
    }

    fun bind(bean: SDBaseAdapterBean) {
        if (bean is GoodBean) {

            ImageLoader2.loadUrlWithRadius(
                view.findViewById<ImageView>(R.id.iv_good_img),
                view.context,
                bean.imageUrl(),
                12f
            );
            // The label is set first, and the parse below replaces it only when the score parses
            // to zero.
            view.findViewById<TextView>(R.id.recommend_label).setText("推荐分 ${bean.score()}")

            try {
                if (bean.score()!!.toFloat() == 0f) {
                    view.findViewById<TextView>(R.id.recommend_label).setText("推荐分 无")
                    view.findViewById<RelativeLayout>(R.id.rl_recommend_layout).visibility =
                        View.GONE
                } else {
                    view.findViewById<RelativeLayout>(R.id.rl_recommend_layout).visibility =
                        View.VISIBLE
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(bean.storeType())) {
                view.findViewById<TextView>(R.id.tv_store_type_label).setText(bean.storeType())
                view.findViewById<RelativeLayout>(R.id.rl_store_type_layout).visibility =
                    View.VISIBLE
                // The ten leading spaces are added only when the store type is shown; the else
                // branch sets the bare name.
                view.findViewById<TextView>(R.id.tv_good_name_label).setText("          ${bean.goodName()}")
            } else {
                view.findViewById<RelativeLayout>(R.id.rl_store_type_layout).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.tv_good_name_label).setText(bean.goodName())
            }

            if (bean.hasDiscussed()) {
                view.findViewById<TextView>(R.id.tv_had_discuss_label).visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.tv_had_discuss_label).visibility = View.GONE
            }

            view.setOnClickListener {
                openGoodDetail(bean, this, it)
            }
        }
    }

    companion object {
        /**
         * Needs a non-null productId and a FragmentActivity context, otherwise the !! or the cast
         * throws on click.
         */
        private fun openGoodDetail(
            bean: SDBaseAdapterBean,
            holder: SDStoreActivityGoodViewHolder,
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

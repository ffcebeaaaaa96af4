/*
 * Binds a text-only UGC post card showing the content, the author's name, a rounded avatar and the
 * like count. The background image is sized to the card after layout, and a tap opens the post's
 * detail screen through Router. Likes that are empty or "0" leave the count blank and hide the
 * icon. The background runs in a posted task because the card's width and height are known only
 * after layout.
 */
package com.zalnono.ugc.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.http.util.HttpLogger
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcSearchBean

class UgcSearchTextViewHolder(mView:View): RecyclerView.ViewHolder(mView) {
    var rootView:View = mView

    fun bind(bean:UgcSearchBean){
        rootView.findViewById<TextView>(R.id.tv_ugc_text_content_label).setText(bean.content);
        rootView.findViewById<TextView>(R.id.tv_text_user_name).text = bean.nickName
        ImageLoader2.loadRounded(rootView.findViewById<ImageView>(R.id.iv_ugc_text_item_user_avatar),
            rootView.context,
            bean.avatar?:"",R.mipmap.user_default_icon);
        // Example: null, "" or "0" clears the text and makes the icon INVISIBLE, which keeps its
        // space; "12" shows "12" with the icon visible.
        if (TextUtils.isEmpty(bean.likes) || bean.likes == "0"){
            rootView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count).text = ""
            rootView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility = View.INVISIBLE
        }else{
            rootView.findViewById<TextView>(R.id.tv_ugc_text_fabulous_count).text = bean.likes.toString()
            rootView.findViewById<ImageView>(R.id.iv_ugc_text_fabulous_label).visibility = View.VISIBLE
        }
        // post defers the sizing until after layout, because reading the width and height during
        // bind can give 0.
        rootView.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).post(Runnable { applyBackgroundImage(this) });
        rootView.setOnClickListener {
            openUgcDetail(bean,this,it)
        };

    }

    private fun applyBackgroundImage(holder: UgcSearchTextViewHolder) {
        // Logs the measured width of the card container for debugging.
        HttpLogger.logDebug(holder.rootView.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).getMeasuredWidth().toString());

        // The new params copy the container's current width and height, so the background image
        // covers the whole card.
        val layoutParams = RelativeLayout.LayoutParams(
            holder.rootView.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).getWidth(),
            holder.rootView.findViewById<RelativeLayout>(R.id.rl_ugc_text_bg).getHeight()
        );
        holder.rootView.findViewById<ImageView>(R.id.iv_ugc_text_bg_image).setImageResource(R.mipmap.ico_ugc_text_bg);
        holder.rootView.findViewById<ImageView>(R.id.iv_ugc_text_bg_image).layoutParams = layoutParams;
    }

    private fun openUgcDetail(bean: UgcSearchBean,holder: UgcSearchTextViewHolder,it: View?) {
        val hashMapOf = mutableMapOf<String, Any>()
        // ugcId is bean.id, and ugcType is sent as a string, e.g. 0 becomes "0".
        hashMapOf.put("ugcId",bean.id)
        hashMapOf.put("ugcType",bean.ugcType.toString())
        // The row's context must be a FragmentActivity, or the cast throws ClassCastException.
        Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, holder.rootView.context as FragmentActivity,hashMapOf);
    }
}

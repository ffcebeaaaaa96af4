/*
 * Fills one search-result row from a UgcSearchBean: content text, nickname, a rounded cover image,
 * a round avatar, a like count and a play badge, and sets a click that opens the detail screen.
 * Each call to bindData resets every view it touches, so a recycled row keeps nothing from its
 * previous item. The companion helpers receive the holder explicitly instead of capturing it.
 */
package com.zalnono.ugc.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcSearchBean

import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.http.util.HttpLogger
import app.router.Router

import java.util.LinkedHashMap

class UgcSearchViewHolder (var mView: View): RecyclerView.ViewHolder(mView) {

    fun bindData(bean: UgcSearchBean) {
        mView.findViewById<TextView>(R.id.tv_ugc_content).text = bean.content
        mView.findViewById<TextView>(R.id.tv_user_name).text = bean.nickName

        // A null image URL is passed as an empty string, so the loader is always called.
        ImageLoader2.loadRoundedWithCorners(
            mView.findViewById<ImageView>(R.id.ugc_img), mView.context,
            bean.images ?: "", 16f, true, true, false, false)
        // Logs the measured image width once the view has been laid out
        mView.findViewById<ImageView>(R.id.ugc_img).post {
            // Inside the posted lambda, this is the holder, so the width is read after layout
            // rather than as zero.
            logImageWidth(this,bean )
        }
        ImageLoader2.loadRounded(
            mView.findViewById<ImageView>(R.id.iv_user_avatar), mView.context,
            bean.avatar ?: "", R.mipmap.user_default_icon)

        // The count and icon appear only for a non-empty count other than "0".
        if (!TextUtils.isEmpty(bean.likes) && bean.likes!="0") {
            mView.findViewById<TextView>(R.id.tv_fabulous_count).text = bean.likes
            mView.findViewById<ImageView>(R.id.iv_fabulous_label).visibility = View.VISIBLE
        }else{
            // Clearing the text is needed on recycled rows, or a previous item's count would
            // remain.
            mView.findViewById<TextView>(R.id.tv_fabulous_count).text = ""
            // INVISIBLE keeps the icon's space, so the layout does not shift.
            mView.findViewById<ImageView>(R.id.iv_fabulous_label).visibility = View.INVISIBLE
        }

        mView.setOnClickListener{
            openUgcDetail(bean, this)
        }

        if (bean.ugcType!=null && bean.ugcType==2) {
            mView.findViewById<ImageView>(R.id.video_play_view).visibility = View.VISIBLE
        }else{
            mView.findViewById<ImageView>(R.id.video_play_view).visibility = View.GONE
        }
    }

    companion object {

        private fun logImageWidth(rootHolder: UgcSearchViewHolder,bean: UgcSearchBean) {
            HttpLogger.logDebug("${rootHolder.mView.findViewById<ImageView>(R.id.ugc_img).measuredWidth} ---- ${bean.nickName}")
        }

        private fun openUgcDetail(bean: UgcSearchBean, rootHolder: UgcSearchViewHolder) {
            val params = LinkedHashMap<String,Any>()
            params["ugcId"] = bean.id
            // A null ugcType is sent as the text "null".
            params["ugcType"] = "${bean.ugcType}"
            Router.open(
                RouteConstants.UGC_DETAIL_ACTIVITY,
                rootHolder.mView.context as FragmentActivity, params
            )
        }
    }
}

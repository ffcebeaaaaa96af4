/*
 * Shared binding helpers for chat rows, called by subclasses from their bind: each one finds a
 * fixed view id in the row and fills it. Images load through ImageLoader2 with rounded corners.
 * Tapping the avatar opens the user-info route with the sender id. showTime compares a message
 * with the adapter item just before it to decide whether the row's time label shows.
 */
package com.zalnono.im.adapter.viewHolder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import app.common.util.TimeUtils
import com.zalnono.im.R
import com.zalnono.im.adapter.BaseChatAdapter
import com.zalnono.im.face.FaceManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import java.util.LinkedHashMap

open abstract class BaseChatViewHolder(var view: View):BaseViewHolder(view) {

    /**
     * 加载头像
     */
    fun loadAvatar(url: String, senderId: String){
        // The click handler casts the row's context to FragmentActivity, so the row must be
        // inflated with an activity context or the tap throws.
        view.findViewById<ImageView>(R.id.iv_avatar).let {
            ImageLoader2.loadRounded(it, view.context, url, R.mipmap.user_default_icon)
            it.setOnClickListener {
                val params = LinkedHashMap<String, Any?>()
                params["memberId"] = senderId
                Router.open(RouteConstants.USER_INFO_ACTIVITY, view.context as FragmentActivity, params)
            }
        }
    }


    fun loadLocalImage(path: String) {
        view.findViewById<ImageView>(R.id.iv_content).let {
            ImageLoader2.loadRoundedUri(it, view.context, Uri.fromFile(File(path)))
        }
    }

    /**
     * 设置文本，处理表情
     */
    fun setEmojiText(data:String){
          val contentTextView : TextView = view.findViewById(R.id.tv_content)
          FaceManager.handlerEmojiText(contentTextView,data,false)
    }

    fun loadContentUri(url:String?) {
        view.findViewById<ImageView>(R.id.iv_content).let {
            // A null url becomes an empty string, so Uri.parse always receives a non-null
            // argument.
            ImageLoader2.loadRoundedUri(it, view.context, Uri.parse(url?:""))
        }
    }

    /**
     * 与上一条消息间隔超过300秒才显示时间
     */
    fun showTime(msg: V2TIMMessage, position: Int, mAdapter: BaseChatAdapter) {
        (view.findViewById(R.id.tv_time) as TextView?)?.let {
              // Rows without a tv_time view skip all of this. The first position has no earlier
              // message, so its time always shows.
              if (position == 0) {
                  it.visibility=View.VISIBLE
                  // timestamp is in seconds and formatTime takes milliseconds, so 1700 becomes 1700000.
                  it.text = TimeUtils.formatTime(msg.timestamp * 1000)
              } else {
                  // The item at the previous position must also be a V2TIMMessage, or this cast
                  // throws.
                  val lastMsg = mAdapter.getItem(position-1) as V2TIMMessage
                  // Timestamps are in seconds, so the limit is five minutes. With a previous
                  // timestamp of 1000, a current 1300 hides the label and 1301 shows it.
                  if (msg.timestamp - lastMsg.timestamp <= 300L) {
                      it.visibility=View.GONE
                  } else {
                      it.text = TimeUtils.formatTime(msg.timestamp * 1000)
                      it.visibility=View.VISIBLE
                  }
              }
        }
    }

}

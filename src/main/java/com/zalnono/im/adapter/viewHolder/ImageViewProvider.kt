/*
 * Creates image-message rows for a chat adapter. ChatViewTypes.LEFT picks the left layout and
 * ImageLeftHolder; any other type picks the right layout and ImageTxtRightHolder. Both are inner
 * classes, so they reach the provider's adapter for showTime and its context for the preview
 * route. Each bind fills the time, avatar and image from a V2TIMMessage, then sets a click that
 * opens the photo preview route with the chosen image path. The right holder can also show the
 * element's local file and toggles a send-failure icon.
 */
package com.zalnono.im.adapter.viewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.common2.RouteConstants
import app.router.Router
import chat.action.ChatViewTypes
import com.zalnono.im.R
import com.zalnono.im.adapter.BaseChatAdapter
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.LinkedHashMap

class ImageViewProvider(type: Int, mContext: Context, mAdapter: BaseChatAdapter) {

    var type: Int = 0
    var context: Context
    var adapter: BaseChatAdapter

    init {
        this.type = type
        this.context = mContext
        this.adapter = mAdapter
    }

    fun createViewHolder(): BaseViewHolder {
        val viewHolder: BaseChatViewHolder
        if (type == ChatViewTypes.LEFT) {
            val layout = View.inflate(context, R.layout.item_chat_image_left_layout, null)
            // View.inflate with a null parent leaves the root without layout params, so they are
            // set here to full width and content height.
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            viewHolder = ImageLeftHolder(layout)
        } else {
            val layout = View.inflate(context, R.layout.item_chat_image_right_layout, null)
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            viewHolder = ImageTxtRightHolder(layout)
        }
        return viewHolder
    }


    inner class ImageLeftHolder(view: View) : BaseChatViewHolder(view) {
        override fun bind(msg: Any, position: Int) {
            // Any exception, such as msg not being a V2TIMMessage or a null image element, ends
            // binding at that point without being rethrown, leaving the row filled only as far as
            // it got.
            try {
                showTime(msg as V2TIMMessage, position, adapter)
                loadAvatar((msg as V2TIMMessage).faceUrl, (msg as V2TIMMessage).sender ?: "")
                // imgPath stays an empty string unless an entry has type 2. When several entries
                // have type 2, the last one wins. Type 1 entries are loaded into the content view.
                var imgPath: String? = ""
                (msg as V2TIMMessage).imageElem.imageList.forEach { v2TIMImage ->
                    if (v2TIMImage.type == 1) {
                        loadContentUri(v2TIMImage.url)
                    } else if (v2TIMImage.type == 2) {
                        imgPath = v2TIMImage.url
                    }
                }
                // The listener is replaced on every bind, so a recycled row previews its current
                // message. The lambda reads imgPath at tap time, after the loop has set it.
                view.findViewById<ImageView>(R.id.iv_content).setOnClickListener {
                    val params = LinkedHashMap<String, Any?>()
                    params["imgUrl"] = imgPath
                    // This uses the provider's context rather than the row's, and it must be a
                    // FragmentActivity.
                    Router.open(RouteConstants.PHOTO_SIMPLE_PREVIEW_PATH_ACTIVITY, this@ImageViewProvider.context as FragmentActivity, params)
                }
            } catch (e: Exception) {

            }
        }

    }

    inner class ImageTxtRightHolder(view: View) : BaseChatViewHolder(view) {
        override fun bind(msg: Any, position: Int) {
            try {
                showTime(msg as V2TIMMessage, position, adapter)
                loadAvatar((msg as V2TIMMessage).faceUrl, (msg as V2TIMMessage).sender ?: "")
                var imgPath: String? = ""
                // When the list is null or empty, the image is shown from the local file at
                // imageElem.path, and that path is also the preview target.
                if ((msg as V2TIMMessage).imageElem.imageList != null && (msg as V2TIMMessage).imageElem.imageList.isNotEmpty()) {
                    (msg as V2TIMMessage).imageElem.imageList.forEach { v2TIMImage ->
                        if (v2TIMImage.type == 1) {
                            loadContentUri(v2TIMImage.url)
                        } else if (v2TIMImage.type == 2) {
                            imgPath = v2TIMImage.url
                        }
                    }
                } else {
                    loadLocalImage((msg as V2TIMMessage).imageElem.path)
                    imgPath = (msg as V2TIMMessage).imageElem.path
                }
                view.findViewById<ImageView>(R.id.iv_content).setOnClickListener {
                    val params = LinkedHashMap<String, Any?>()
                    params["imgUrl"] = imgPath
                    Router.open(RouteConstants.PHOTO_SIMPLE_PREVIEW_PATH_ACTIVITY, this@ImageViewProvider.context as FragmentActivity, params)
                }
                // Both branches set the visibility so a recycled row never keeps another message's
                // fail icon. INVISIBLE keeps the icon's space in the layout.
                if ((msg as V2TIMMessage).status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.INVISIBLE
                }
            } catch (e: Exception) {

            }
        }

    }

}

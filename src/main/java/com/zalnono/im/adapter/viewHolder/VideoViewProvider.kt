/*
 * Builds chat rows for video messages on the left or right side, binding each V2TIMMessage to the
 * time, the avatar, a snapshot image and a tap that opens the video view route. Snapshot and video
 * locations come either from local paths on the message or from the SDK's URL callbacks. The
 * callbacks write into local variables that the click listener also captures, so a tap uses
 * whatever values are stored by then. The right-hand holder prefers local files and, like the text
 * rows, shows a send-failure marker.
 */
package com.zalnono.im.adapter.viewHolder

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.common2.RouteConstants
import app.router.Router
import chat.action.ChatAction
import com.zalnono.im.R
import com.zalnono.im.adapter.BaseChatAdapter
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File

class VideoViewProvider(var viewType: Int, var context: Context, var adapter: BaseChatAdapter) {

    fun createViewHolder(): BaseViewHolder {
        val holder: BaseChatViewHolder

        // Any view type other than TYPE_VIDEO_LEFT gets the right-hand layout.
        if(viewType == ChatAction.TYPE_VIDEO_LEFT) {
            val view = View.inflate(context, R.layout.item_video_chat_left_layout, null)
            // A null-parent inflate leaves no layout parameters, so the row is given full width
            // here.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder = VideoLeftHolder(view)
        } else {
            val view = View.inflate(context, R.layout.item_video_chat_right_layout, null)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder = VideoRightHolder(view)
        }
        return holder
    }

    inner class VideoLeftHolder(view: View): BaseChatViewHolder(view) {

        override fun bind(msg: Any, position: Int) {
            try {
                // The cast smart-casts msg for the lines below; if it fails, the catch ends
                // binding before the time, avatar or image are set.
                val message = msg as V2TIMMessage
                showTime(msg, position, adapter)
                loadAvatar(msg.faceUrl, msg.sender ?: "")
                // Captured by both the callback and the click listener, so the tap reads the value
                // last written by the callback.
                var snapShotPath: String = ""
                msg.videoElem.getSnapshotUrl(object: V2TIMValueCallback<String> {
                    override fun onSuccess(url: String?) {
                        snapShotPath = url ?: ""
                        loadContentUri(snapShotPath)
                    }

                    override fun onError(p0: Int, p1: String?) {
                        // On error the path still holds its starting value, and the image load is
                        // called with that value.
                        loadContentUri(snapShotPath)
                    }
                })
                // Written only by the success callback; if that has not run, the click below
                // parses the starting value into a Uri.
                var videoPath: String = ""
                msg.videoElem.getVideoUrl(object: V2TIMValueCallback<String> {
                    override fun onSuccess(url: String?) {
                        videoPath = url ?: ""
                    }

                    override fun onError(p0: Int, p1: String?) {

                    }
                })

                view.findViewById<ImageView>(R.id.iv_content).setOnClickListener {
                    val params = mutableMapOf<String, Any>()
                    params["camera_image_path"] = snapShotPath
                    // Here a fetched URL string is parsed into a Uri, while the right-hand row
                    // builds a file Uri when a local file exists.
                    params["camera_video_path"] = Uri.parse(videoPath)
                    // The context must be a FragmentActivity; this cast runs later inside the
                    // click handler, outside the try block of bind.
                    Router.open(RouteConstants.VIDEO_VIEW_ACTIVITY, context as FragmentActivity, params)
                }
            } catch (e: Exception) {

            }
        }
    }

    inner class VideoRightHolder(view: View): BaseChatViewHolder(view) {

        override fun bind(msg: Any, position: Int) {
            try {
                val message = msg as V2TIMMessage
                showTime(msg, position, adapter)
                loadAvatar(msg.faceUrl, msg.sender ?: "")
                // Shared with the click listener, which passes it as the image path whether it
                // came from a local file or from the callback.
                var snapShotPath: String = ""
                // Prefer the locally stored snapshot of a sent video, else fetch it from the server
                if(!TextUtils.isEmpty(msg.videoElem.snapshotPath)) {
                    snapShotPath = msg.videoElem.snapshotPath
                    loadLocalImage(snapShotPath)
                } else {
                    msg.videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(url: String?) {
                            snapShotPath = url ?: ""
                            loadContentUri(snapShotPath)
                        }

                        override fun onError(p0: Int, p1: String?) {
                            loadContentUri(snapShotPath)
                        }
                    })
                }
                var videoPath: String = ""
                // The URL is fetched only when the message has no local video path; otherwise
                // videoPath keeps its starting value and the click uses the local file instead.
                if(TextUtils.isEmpty(msg.videoElem.videoPath)) {
                    msg.videoElem.getVideoUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(url: String?) {
                            videoPath = url ?: ""
                        }

                        override fun onError(p0: Int, p1: String?) {

                        }
                    })
                }
                view.findViewById<ImageView>(R.id.iv_content).setOnClickListener {
                    val params = mutableMapOf<String, Any>()
                    params["camera_image_path"] = snapShotPath
                    // Sent videos are opened from the local file path when present, else from a fetched URL.
                    params["camera_video_path"] = if(!TextUtils.isEmpty(msg.videoElem.videoPath)) Uri.fromFile(File(msg.videoElem.videoPath)) else Uri.parse(videoPath)
                    Router.open(RouteConstants.VIDEO_VIEW_ACTIVITY, context as FragmentActivity, params)
                }
                // Recomputed on every bind, so a view bound again for another message drops a
                // marker left by an earlier failed one.
                if(msg.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.iv_send_fail).visibility = View.INVISIBLE
                }
            } catch (e: Exception) {

            }
        }
    }
}

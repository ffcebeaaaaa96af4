/*
 * Creates IM SDK messages (image, text, video, goods, block tip) and sends each one-to-one to
 * toUserId through the V2TIMManager message manager. Every send passes no group ID, priority 0,
 * onlineUserOnly false and no offline push info. Each method returns the created message straight
 * away, and the delivery result arrives later through the optional callback. Video durations are
 * given in milliseconds and converted to whole seconds. insertBlockTip writes only to local
 * storage and sends nothing.
 */
package chat.action

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import app.common2.AppCacheUtil
import app.core.common.util.UriUtils
import app.http.util.JsonUtils
import com.zalnono.common.BaseApplication
import com.zalnono.im.entity.ChatGoodsBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

object ChatMessageSender {

    fun sendImage(
        uri: Uri,
        toUserId: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        val imagePath = UriUtils.getPath(BaseApplication.instance, uri)
        val v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath)
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        // The message is returned before the asynchronous send finishes, so callers can show it
        // while it is still pending.
        return v2TIMMessage
    }

    fun sendText(
        value: String,
        toUserId: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        val v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(value)
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        return v2TIMMessage
    }

    fun sendVideoByUri(
        uri: Uri,
        toUserId: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        // If the uri is not a readable video, this returns null and nothing is sent.
        val v2TIMMessage = buildVideoMessage(uri) ?: return null
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        return v2TIMMessage
    }

    fun sendImageFromPath(
        path: String,
        toUserId: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        val v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path)
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        return v2TIMMessage
    }

    fun sendVideoFile(
        videoPath: String?,
        duration: Long,
        snapshotPath: String?,
        toUserId: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        val v2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(
            videoPath,
            "mp4",
            duration.toInt() / 1000,
            snapshotPath
        ) ?: return null
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        return v2TIMMessage
    }

    fun sendGoods(
        chatGoods: ChatGoodsBean,
        toUserId: String,
        desc: String,
        callback: V2TIMSendCallback<V2TIMMessage>? = null
    ): V2TIMMessage? {
        // The goods bean is serialized to JSON and carried as the UTF-8 custom data, with desc as
        // the message description.
        val json = JsonUtils.toJson(chatGoods)
        val v2TIMMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(json.toByteArray(Charsets.UTF_8), desc, null) ?: return null
        V2TIMManager.getMessageManager()
            .sendMessage(v2TIMMessage, toUserId, null, 0, false, null, callback)
        return v2TIMMessage
    }

    fun insertBlockTip(toUserId: String): V2TIMMessage? {
        // The custom message has empty data and only the description string "black".
        val v2TIMMessage = V2TIMManager.getMessageManager()
            .createCustomMessage(ByteArray(0), "black", null) ?: return null
        // Passing toUserId as both conversation and sender stores the tip in that peer's
        // conversation as if the peer sent it; it never goes over the network.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2TIMMessage, toUserId, toUserId, null)
        return v2TIMMessage
    }

    // Builds a video message with the first frame as snapshot; null if the uri is not a readable video.
    private fun buildVideoMessage(uri: Uri): V2TIMMessage? {
        return try {
            val videoPath = UriUtils.getPath(BaseApplication.instance, uri)
            // The extension comes from the path, so "clip.mp4" gives "mp4" and then "video/mp4",
            // which passes the check; an unknown or non-video extension returns null.
            val videoType = MimeTypeMap.getFileExtensionFromUrl(videoPath)
            val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(videoType)
            if (mimeType?.contains("video") != true) {
                return null
            }
            val media = MediaMetadataRetriever()
            try {
                media.setDataSource(videoPath)
                val duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // OPTION_NEXT_SYNC takes the first sync frame at or after time 0; if no frame can
                // be decoded, the method returns null.
                val bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC) ?: return null
                // The first frame is written to a cache file, which becomes the video's snapshot.
                val imagePath = AppCacheUtil.saveBitmap(BaseApplication.instance, bitmap)
                if (duration != null) {
                    // Metadata duration is a millisecond string, so "61234" becomes 61 seconds; a
                    // non-numeric value throws and is caught below as null.
                    V2TIMManager.getMessageManager()
                        .createVideoMessage(videoPath, "mp4", duration.toInt() / 1000, imagePath)
                } else {
                    null
                }
            } finally {
                // The retriever is released on every path, including the early null returns inside
                // the try.
                media.release()
            }
        } catch (e: Exception) {
            null
        }
    }
}

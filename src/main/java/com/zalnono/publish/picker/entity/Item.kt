/*
 * Turns one media store cursor row into a picture or video item. Its content uri points at the
 * images or the videos collection, chosen by mime type.
 */
package com.zalnono.publish.picker.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

/** One picture or video of the media store. */
class Item(val id: Long, val mimeType: String, val duration: Long) {
    val isVideo get() = mimeType.startsWith("video")
    val uri: Uri = ContentUris.withAppendedId(
        if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
    )

    companion object {
        @JvmStatic
        fun valueOf(cursor: Cursor): Item {
            // getColumnIndex returns -1 when the query has no duration column. In that case, or
            // when the value is null, as for pictures, the duration is 0.
            val duration = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
            return Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) ?: "",
                if (duration < 0 || cursor.isNull(duration)) 0 else cursor.getLong(duration)
            )
        }
    }
}

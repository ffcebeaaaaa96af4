/*
 * Queries every picture and video with a non-zero size, newest first. It then folds the rows into
 * one row per bucket, preceded by an "all" row that counts everything. The returned MatrixCursor
 * uses the columns that Album.valueOf reads. MediaLoaders holds the uri and selection that
 * AlbumMediaCollection also uses.
 */
package com.zalnono.publish.picker.loader

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.MediaStore
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.zalnono.publish.picker.entity.Album

/** The media store's pictures and videos grouped into albums: "all" first, then one row per bucket. */
class AlbumLoader private constructor(context: Context) : CursorLoader(
    context, MediaLoaders.FILES, arrayOf("_id", "bucket_id", "bucket_display_name", "_data"),
    MediaLoaders.MEDIA_SELECTION, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
) {
    override fun loadInBackground(): Cursor {
        val albums = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "_data", Album.COLUMN_COUNT))
        val buckets = LinkedHashMap<String, Array<Any?>>()
        var cover: String? = null
        var total = 0L
        super.loadInBackground()?.use { media ->
            while (media.moveToNext()) {
                // Rows without a bucket id are skipped and are not counted in the "all" total.
                val bucket = media.getString(1) ?: continue
                // The first row seen for a bucket is its newest, so it fixes that album's _id and
                // cover path. LinkedHashMap keeps buckets in the order of their newest item.
                val row = buckets.getOrPut(bucket) { arrayOf(media.getLong(0), bucket, media.getString(2), media.getString(3), 0L) }
                // Counts this row toward its bucket. Example: three pictures in one bucket leave 3
                // in its count column.
                row[4] = row[4] as Long + 1
                if (cover == null) cover = media.getString(3)
                total++
            }
        }
        // When no media is found, no "all" row is added and the returned cursor has no rows.
        if (total > 0) albums.addRow(arrayOf(-1L, Album.ALL_ID, "", cover, total))
        buckets.values.forEach { albums.addRow(it) }
        return albums
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): Loader<Cursor> = AlbumLoader(context)
    }
}

/** What the picker's loaders query: pictures and videos of the external media store. */
object MediaLoaders {
    val FILES = MediaStore.Files.getContentUri("external")!!
    const val MEDIA_SELECTION = "(media_type=1 OR media_type=3) AND _size>0"
}

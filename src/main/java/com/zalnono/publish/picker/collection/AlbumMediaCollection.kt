/*
 * Runs a loader query over the media store for one album's pictures and videos, newest first, and
 * hands each cursor to the attached callback. Call attach before load: load and onCreateLoader
 * both use the lateinit activity. load puts the bucket id into the args bundle, and onCreateLoader
 * reads it back to build the query. onLoadFinished and onLoaderReset only pass the result on to
 * the callback.
 */
package com.zalnono.publish.picker.collection

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.zalnono.publish.picker.entity.Album
import com.zalnono.publish.picker.loader.MediaLoaders

/** Loads the pictures and videos of one album (newest first) for a screen. */
class AlbumMediaCollection : LoaderManager.LoaderCallbacks<Cursor> {
    interface CursorCallback {
        fun onCursorLoaded(cursor: Cursor?)
        fun onCursorReset()
    }

    private lateinit var activity: FragmentActivity
    private var callback: CursorCallback? = null

    fun attach(activity: FragmentActivity, callback: CursorCallback) {
        this.activity = activity
        this.callback = callback
    }

    /** A null album or "all" loads every picture and video. */
    fun load(album: Album?) {
        // The bucket id travels in the args bundle because onCreateLoader only gets those args
        // back. A null value there means no bucket filter.
        val args = Bundle().apply { putString(ARG_BUCKET, album?.takeUnless { it.isAll }?.id) }
        // restartLoader drops any earlier query under LOADER_ID, so switching albums replaces the
        // old cursor.
        LoaderManager.getInstance(activity).restartLoader(LOADER_ID, args, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val bucket = args?.getString(ARG_BUCKET)
        // With bucket "42" the selection becomes MEDIA_SELECTION plus " AND bucket_id=?", and "42"
        // is its only argument. With no bucket it has no arguments.
        val selection = MediaLoaders.MEDIA_SELECTION + if (bucket == null) "" else " AND bucket_id=?"
        return CursorLoader(
            activity, MediaLoaders.FILES,
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION),
            selection, bucket?.let { arrayOf(it) }, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        callback?.onCursorLoaded(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callback?.onCursorReset()
    }

    companion object {
        private const val LOADER_ID = 2
        private const val ARG_BUCKET = "bucket_id"
    }
}

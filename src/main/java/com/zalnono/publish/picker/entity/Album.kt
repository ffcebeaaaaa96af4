/*
 * Describes one media store bucket as a parcelable album. valueOf builds it from an AlbumLoader
 * row, and CREATOR rebuilds it when it is passed between screens.
 */
package com.zalnono.publish.picker.entity

import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

/** A media bucket (folder) of the media store; ALL_ID is every picture and video together. */
class Album(val id: String, val coverPath: String, private val displayName: String, val count: Long) : Parcelable {
    val isAll get() = id == ALL_ID

    /**
     * The all album shows a fixed label instead of its stored name, which AlbumLoader leaves
     * empty.
     */
    fun getDisplayName(context: Context): String = if (isAll) "全部" else displayName

    /**
     * Fields are written in constructor order. createFromParcel reads them back in the same order,
     * so a change to one side needs the same change to the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(coverPath)
        parcel.writeString(displayName)
        parcel.writeLong(count)
    }

    override fun describeContents() = 0

    companion object {
        const val ALL_ID = "-1"
        const val COLUMN_COUNT = "count"

        /**
         * Null path or name columns become empty strings. A column that is absent makes
         * getColumnIndexOrThrow throw.
         */
        @JvmStatic
        fun valueOf(cursor: Cursor) = Album(
            cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("_data")) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")) ?: "",
            cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT))
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Album> {
            // The non-null reads hold because writeToParcel only ever writes the non-null String
            // fields.
            override fun createFromParcel(p: Parcel) = Album(p.readString()!!, p.readString()!!, p.readString()!!, p.readLong())
            override fun newArray(size: Int) = arrayOfNulls<Album>(size)
        }
    }
}

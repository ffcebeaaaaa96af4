/*
 * File helpers: resolve a content Uri to a file path, copying the content when no path can be
 * queried, format byte counts, and derive a file extension from a Uri path.
 */
package app.common2

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

object FileUtils {
@JvmStatic
fun getFilePath(context: Context, uri: Uri): String {
    val resolver: ContentResolver = context.contentResolver
    val projection = arrayOf("_data")

    var cursor: Cursor? = null

    // If the query or the column lookup throws, the content is copied into the app data directory
    // under a millisecond timestamp name, and that copy's path is returned. A null cursor returns
    // an empty string.
    return try {

        cursor = resolver.query(uri, projection, null, null, null)

        if (cursor != null) {
            val columnIndex = cursor.getColumnIndexOrThrow("_data")
            cursor.moveToFirst()

            cursor.getString(columnIndex)
        } else {
            ""
        }

    } catch (e: Exception) {

        // 无法查询到路径时，复制一份文件到应用数据目录
        val filePath = context.applicationInfo.dataDir +
                File.separator +
                System.currentTimeMillis()

        val file = File(filePath)

        // When openInputStream returns null, the path of a file that was never written is still
        // returned.
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output ->

                val buffer = ByteArray(4 * 1024)
                var read: Int

                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
            }
        }

        file.absolutePath

    } finally {
        cursor?.close()
    }
}

@JvmStatic
fun formatFileSize(size: Long): String {

    if (size <= 0) return "0"

    val units = arrayOf("B", "KB", "MB", "GB", "TB")

    // Picks the 1024-based unit. Example: 1536 gives log ratio 1.06, so 1, then 1536 / 1024 = 1.5,
    // giving "1.5 KB"; 500 gives "500 B".
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

    return DecimalFormat("#,##0.#")
        .format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

}

/**
 * Returns the text after the last dot in the Uri path, with a leading dot. "/v/clip.mov" gives
 * ".mov"; no dot, a trailing dot, or any exception gives ".mp4".
 */
fun getFileExtension(uri: Uri): String {

    var extension: String? = null

    return try {

        val path = uri.path

        if (path != null && path.lastIndexOf(".") != -1) {
            extension = path.substring(path.lastIndexOf(".") + 1)
        }

        val finalExt =
            if (extension.isNullOrEmpty()) "mp4" else extension

        ".$finalExt"

    } catch (e: Exception) {
        ".mp4"
    }
}

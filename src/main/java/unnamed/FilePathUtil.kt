package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The local path of a picked file: a file Uri gives its own path; a content Uri is copied into the
 * cache under its display name first.
 */
fun Context.resolveFilePath(uri: Uri): String {
    if (uri.scheme == "file") return uri.path.orEmpty()
    val name = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
    } ?: uri.lastPathSegment ?: "attachment"
    val file = File(cacheDir, name)
    contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file.path
}

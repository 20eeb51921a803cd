@file:JvmName("FilePathUtil")

package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * A picked file as a readable local file: a file Uri is its own path; content from a provider is
 * copied into the cache folder under its display name, and that copy's path is returned.
 */
fun getFilePath(context: Context?, uri: Uri): String? {
    if (uri.scheme == "file") return uri.path
    val resolver = context?.contentResolver ?: return null
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: "attachment"
    val file = File(context.cacheDir, File(name).name)
    val input = resolver.openInputStream(uri) ?: return null
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file.absolutePath
}

/** The same, as the receiver form callers use; empty when the Uri can't be read. */
fun Context.resolveFilePath(uri: Uri): String = getFilePath(this, uri).orEmpty()

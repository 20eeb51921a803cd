/*
 * Helpers that fetch files to device storage. downloadFile checks the storage permission on older
 * Android versions and then passes the URL to the system DownloadManager through enqueueDownload.
 * enqueueDownload turns the title into a file name, works out a MIME type and picks the
 * destination folder. saveResponseBody instead copies an OkHttp response body straight into the
 * public Downloads folder, and the class keeps no state between calls.
 */
package com.ixrodor.utils

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class DownloadUtil {

    companion object {

        fun String.buildSignedUrl(
            keyPairId: String?,
            signature: String?,
            policy: String?
        ): String {
            // The query is added only when both the key pair id and the signature are non-blank;
            // otherwise the URL comes back unchanged. The policy is not checked, and '?' is always
            // used as the separator.
            return if (!keyPairId.isNullOrBlank() && !signature.isNullOrBlank()) {
                "$this?Key-Pair-Id=$keyPairId&Signature=$signature&Policy=$policy"
            } else this
        }

        fun downloadFile(
            activity: FragmentActivity?,
            url: String,
            fileName: String,
            pdf: Boolean?
        ) {
            // Only API 28 and lower check WRITE_EXTERNAL_STORAGE; newer versions enqueue straight
            // away. On the older path a null activity does nothing at all.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val onPermissionResult: (Boolean) -> Unit = { isGranted ->
                    if (isGranted) {
                        enqueueDownload(activity, url, fileName, pdf)
                    }
                }
                if (isNotNull(activity)) {
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Once the user has declined, a toast points to App Settings and the
                        // method returns with no request and no download.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(
                                activity,
                                "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                        // The answer arrives in the activity's permission-result callback under
                        // request code 100, and this method returns without enqueuing.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            100
                        )
                        return
                    }
                    // Reached only when permission was already granted.
                    onPermissionResult(true)
                }
            } else {
                enqueueDownload(activity, url, fileName, pdf)
            }
        }

        private fun enqueueDownload(
            activity: FragmentActivity?,
            url: String,
            fileTitle: String,
            pdf: Boolean?
        ) {
            try {
                // Each listed character becomes an underscore, so "Unit 1: Maps?" gives
                // "Unit_1__Maps_". The toasts still show the original title.
                var fileName = fileTitle.replace("[$,#: &@<>{}`=+?\"/|!*']".toRegex(), "_")
                UserInterfaceUtil.showToast(
                    activity,
                    activity.getLocalizedFormattedString(R.string.downloadStarted, fileTitle),
                    true
                )
                val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                request.apply {
                    // The file name's extension is tried first, then the URL's. A PDF type found
                    // this way adds the missing extension, so name "Notes" with URL
                    // ".../notes.pdf" becomes "Notes.pdf".
                    var mimeType = fileName.getMimeTypeFromUrl()
                    if (mimeType.isNullOrEmpty()) {
                        mimeType = url.getMimeTypeFromUrl()
                        if (mimeType?.contains("pdf") == true) {
                            fileName = fileName.plus(".pdf")
                        }
                    }
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setMimeType(mimeType)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(fileName)
                    // PDFs go to the shared Downloads folder; anything else goes to the app's own
                    // external files folder under Downloads.
                    if (pdf == true) {
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    } else {
                        setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName)
                    }
                    // If the download service could not be obtained, nothing is enqueued and no
                    // failure toast follows the started one.
                    downloadManager?.enqueue(this)
                }
            } catch (e: Exception) {
                // Any exception while building or enqueuing the request is logged and shown as a
                // failure toast.
                logError(e.message)
                UserInterfaceUtil.showToast(
                    activity,
                    activity.getLocalizedFormattedString(R.string.downloadFailed, fileTitle),
                    true
                )
            }
        }

        /** The MIME type of a file URL from its extension; null for a link without a known one. */
        fun getMimeType(url: String?): String? = url?.getMimeTypeFromUrl()

        private fun String.getMimeTypeFromUrl(): String? =
            MimeTypeMap.getFileExtensionFromUrl(this)?.let { fileExtension ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            }

        /**
         * Copies the body in 4 KB chunks into the public Downloads folder under filename. Returns
         * true once the whole stream is written and false on an IOException.
         */
        fun saveResponseBody(body: ResponseBody, filename: String): Boolean {
            return try {
                val destinationFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    filename
                )
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                return try {
                    val fileReader = ByteArray(4096)
                    val fileSize = body.contentLength()
                    inputStream = body.byteStream()
                    outputStream = FileOutputStream(destinationFile)
                    while (true) {
                        val read = inputStream.read(fileReader)
                        if (read == -1) break
                        outputStream.write(fileReader, 0, read)
                    }
                    outputStream.flush()
                    true
                } catch (e: IOException) {
                    false
                } finally {
                    // These closes run on both success and failure. An IOException thrown while
                    // closing leaves the inner try, and the outer catch turns it into false.
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (e: IOException) {
                false
            }
        }

    }

}

/*
 * Queues a file download through the system DownloadManager. startDownload first creates an
 * MST/<pdfId> folder, then builds the request and enqueues it. If any step throws, it reports true
 * to the callback and calls clearDownloadFolder with the same pdfId.
 */
package com.ixrodor.ivy.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File

class DownloadUtil {

    companion object {

        fun createDirectory(folderPath: String) {
            // The folder goes under the public Downloads directory, so MST/42 becomes
            // <Downloads>/MST/42, and mkdirs also creates any missing parents.
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator + folderPath)
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                }
            }
        }

        fun clearDownloadFolder(pdfId: String) {
            //Clear the Folder in case the Download fails after the Folder was created
            val pdfDir = File("/storage/emulated/0/Android/data/com.ixrodor.nepal/files/MST/${pdfId}")

            //Delete the Folder if it exists
            if (pdfDir.exists() && pdfDir.isDirectory) {
                // Only direct children are deleted, so a child directory that still holds files
                // stays, and then the folder's own delete also fails.
                val children = pdfDir.listFiles()

                if (children != null) {
                    for (child in children)
                        child.delete()
                }

                pdfDir.delete()
            }
        }

        fun startDownload(
                context: Activity?, url: String,
                title: String,
                pdfId: String,
                situationCallBack: (Boolean) -> Unit = {}
        ) {
            // Any setup exception goes to the catch; for example, a url with no dot gives
            // lastIndexOf -1, and substring(-1) throws.
            try {
                val downloadManager =
                        context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

                val uri: Uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                val extension = url.substring(url.lastIndexOf("."))
                Log.d("DownloadUTTTIL", pdfId)

                // Get the pdfId and append to the path
                val folderPath = "MST/${pdfId}"
                //Create a Folder for the PDF
                createDirectory(folderPath)
                request
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setTitle(title)

                //Get the File name from the title, starting after the position of the last / in the title
                val fileName = title.substring(title.lastIndexOf('/') + 1, title.length)
                // The title "docs/a.pdf" yields "a.pdf"; a title without a slash is used whole,
                // since -1 + 1 is 0.
                request.setDestinationInExternalFilesDir(
                    context, folderPath, fileName

                )
                downloadManager?.enqueue(request)
            } catch (e: Exception) {
                // The callback runs only on failure and always gets true; a successful enqueue
                // never calls it.
                situationCallBack.invoke(true)
                clearDownloadFolder(pdfId)
                Log.e("Ivy DownloadUtil", e.message.toString())
            }
        }
    }

}

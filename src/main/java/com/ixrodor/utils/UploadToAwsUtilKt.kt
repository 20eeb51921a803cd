/*
 * Uploads local attachment files by HTTP PUT to signed URLs from a server result and reports, per
 * file name, whether each upload succeeded. Both fileUploadSuccessHashMap overloads match each
 * server entry to a local file by name or title, call uploadToAws on the IO dispatcher and collect
 * the Boolean results in a map keyed by that name. uploadToAws turns any exception into false, so
 * callers see failures only as false map values.
 */
@file:JvmName("UploadToAwsUtilKt")

package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.AnnouncementLinkPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

suspend fun fileUploadSuccessHashMap(
    result: Result.Success<*>,
    files: List<AttachmentBasePojo>
) = withContext(
    Dispatchers.IO
) {
    val tempHashMap: HashMap<String, Boolean> = hashMapOf()
    for (i in result.data as List<UploadTeacherAssignmentPojo>) {
        // Each server entry may list several files, and a missing list counts as empty.
        for (j in i.file ?: emptyList()) {
            // Only the first attachment whose label equals the file name is uploaded; a file with
            // no match gets no map entry.
            val ajx =
                files.firstOrNull { it.label == (j.fileName ?: "") }?.file
            ajx?.let {
                val awsAssign =
                    async(
                        Dispatchers.IO
                    ) { uploadToAws(ajx, j.fileSignedUrl ?: "") }
                // Each upload is awaited before the loop continues, so uploads run one at a time,
                // and a repeated file name overwrites the earlier result.
                tempHashMap[j.fileName ?: ""] = awsAssign.await()
            }
        }
    }
    return@withContext tempHashMap
}


suspend fun fileUploadSuccessHashMap(
    files: List<AnnouncementLinkPojo>,
    file: List<TeacherAnnouncementFilePojo?>
) =
    withContext(Dispatchers.IO) {
        val tempHashMap: HashMap<String, Boolean> = hashMapOf()
        for (i in files) {
            val ajx =
                file.firstOrNull { it?.fileTitle == (i.fileTitle ?: "") }?.file
            ajx?.let {
                val awsAssign =
                    async(Dispatchers.IO) { uploadToAws(ajx, i.fileSignedUrl ?: "") }
                i.fileTitle.logError(null)
                awsAssign.logError(null)
                tempHashMap[i.fileTitle ?: ""] = awsAssign.await()
            }
        }
        return@withContext tempHashMap
    }

/**
 * Returns true only for a 2xx response; a malformed URL or network error is caught and yields
 * false.
 */
fun uploadToAws(file: File, url: String): Boolean {
    return try {
        // A new client is built on every call, with 30-minute timeouts for long transfers.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.MINUTES)
            .readTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .build()
        val reqBody = file.asRequestBody("application/octet-stream".toMediaType())
        val request = Request.Builder()
            .url(url)
            .put(reqBody)
            .build()
        // use closes the response once its status has been read.
        okHttpClient.newCall(request).execute().use { response ->
            "uploadToAWS: ${file.name}".info("AWS")
            response.isSuccessful
        }
    } catch (e: Exception) {
        "uploadToAWS: ${e.message}".logError("AWS")
        e.printStackTrace()
        false
    }
}

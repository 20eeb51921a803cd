/*
 * Fetches upload-limit settings for announcements, assignment attachments and general files from
 * the server, saves them to the local store, and reads them back for size and file-type checks.
 * Each suspend fetcher asks the shared AssignmentsModel for one limit set. On success it writes
 * that set with update enabled and returns the insert result as an Int, or 0 on any failure.
 * getUploadLimitsFromAPI runs the three fetchers and reports through a callback. The synchronous
 * getters read the first stored record, so they only see values after a fetch has saved them; the
 * check methods also accept an already-loaded record to skip that read.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.delegates

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.RealmString
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsModel
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AnnouncementAttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AnnouncementFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AnnouncementPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentAttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentAttachmentStudentFileSizeLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentAttachmentTeacherFileSizeLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.OtherPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.UserResourcesPojo
import com.ixrodor.utils.logError
import com.ixrodor.utils.logMessage
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
public class UploadLimitDelegates {
    /**
     * All members live in the companion, so callers use them without an instance and the three
     * fetchers share one model.
     */
    public companion object {
        private val assignmentsModel: AssignmentsModel = AssignmentsModel()

        /**
         * Returns the first stored announcement-attachment limit record, or null when the query
         * can't be created or nothing has been saved yet.
         */
        public fun getAnnouncementFileUploadLimit(): AnnouncementFileUploadLimitPojo? {
            return ApiUtils.createQuery(AnnouncementAttachmentFileUploadLimitPojo::class.java,
                AnnouncementFileUploadLimitPojo::class)?.findFirst()
        }

        public fun getAttachmentFileUploadLimit(): AttachmentFileUploadLimitPojo? {
            return ApiUtils.createQuery(AssignmentAttachmentFileUploadLimitPojo::class.java,
                AttachmentFileUploadLimitPojo::class)?.findFirst()
        }

        /**
         * Reads through DatabaseHelper with the same class set that getFileUploadLimit passes when
         * saving, so reads and writes open the query the same way.
         */
        public fun getFileUploadLimitPojo(): FileUploadLimitPojo? {
            return DatabaseHelper.createQuery(FileUploadLimitPojo::class, setOf(AnnouncementPojo::class,
                    AssignmentAttachmentStudentFileSizeLimitPojo::class,
                    AssignmentAttachmentTeacherFileSizeLimitPojo::class,
                    OtherPojo::class,
                    UserResourcesPojo::class,
                    RealmString::class))?.findFirst()
        }

        public fun getAllowedFileTypes(modal: FileUploadLimitPojo? = null): ArrayList<String>? {
            // Uses only the student attachment limits. It returns null when no record exists, when
            // the record has no student limit, or when its file-type list is null. Image types
            // come first, then file types, with repeats removed by element equality before each
            // wrapped value is unwrapped.
            return (modal ?: getFileUploadLimitPojo())?.assignmentAttachmentStudentFileSizeLimit?.let { response ->
                response.allowedUploadFileType?.toList()?.let { fileType ->
                    val combinedSet =
                        (response.allowedUploadImageType.toList() + fileType).distinct()
                    // A null wrapped value becomes an empty string instead of being dropped.
                    ArrayList(combinedSet.map { it.value.orEmpty() })
                }
            }
        }

        /**
         * Returns true when size is at least the stored limit and false when it is below. With a
         * limit of 10, size 5 gives false and size 10 gives true. With no stored limit the
         * threshold falls back to 1, so only a size of 0 or less gives false.
         */
        public fun isWithinAttachmentLimit(
            modal: AttachmentFileUploadLimitPojo? = null,
            size: Int,
        ): Boolean {
            val limitPojo = modal ?: getAttachmentFileUploadLimit()
            if (size < (limitPojo?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit ?: 1)) {
                return false
            }
            return true
        }

        /**
         * On success the whole response is saved with update enabled, and the insert result is
         * returned as an Int. A failed request, or a query that can't be created, gives 0.
         */
        public suspend fun getAnnouncementAttachmentUploadLimit(): Int {
            logMessage("getAttachmentUploadLimit")
            assignmentsModel.getAnnouncementAttachmentFileLimits().let {
                return if (it is Result.Success) {
                    logMessage(it.data.announcementAttachmentFileUploadLimitPojo.toString(),
                        "getAttachmentUploadLimit")
                    ApiUtils.createQuery(AnnouncementAttachmentFileUploadLimitPojo::class.java,
                        AnnouncementFileUploadLimitPojo::class)?.insertSingle(it.data, update = true)
                            ?.toInt() ?: 0
                } else {
                    0
                }
            }
        }

        /**
         * Same flow as the announcement fetch, applied to the assignment-attachment limit.
         */
        public suspend fun getAttachmentUploadLimit(): Int {
            logMessage("getAttachmentUploadLimit")
            assignmentsModel.getAttachmentFileLimits().let {
                return if (it is Result.Success) {
                    logMessage(it.data.assignmentAttachmentFileUploadLimit.toString(),
                        "getAttachmentUploadLimit")
                    ApiUtils.createQuery(AssignmentAttachmentFileUploadLimitPojo::class.java,
                        AttachmentFileUploadLimitPojo::class)?.insertSingle(it.data, update = true)
                            ?.toInt() ?: 0
                } else {
                    0
                }
            }
        }

        /**
         * Same flow for the general file limit, saved through DatabaseHelper with the class set
         * that getFileUploadLimitPojo reads with.
         */
        public suspend fun getFileUploadLimit(): Int {
            logMessage("getFileUploadLimit")
            assignmentsModel.getFileUploadLimits().let { fileLimitResult ->
                return if (fileLimitResult is Result.Success) {
                    DatabaseHelper.createQuery(FileUploadLimitPojo::class, setOf(AnnouncementPojo::class,
                        AssignmentAttachmentStudentFileSizeLimitPojo::class,
                        AssignmentAttachmentTeacherFileSizeLimitPojo::class,
                        OtherPojo::class,
                        UserResourcesPojo::class,
                        RealmString::class))?.insertSingle(fileLimitResult.data, update = true)
                        ?.toInt() ?: 0
                } else {
                    // no action
                    0
                }
            }
        }

        /**
         * The three fetchers are plain suspend calls, so they run in order here and their Int
         * results are ready before the async blocks start. The async blocks only add those results
         * on the IO dispatcher.
         */
        public suspend fun getUploadLimitsFromAPI(callback: (Boolean) -> Unit) {
            val fileLimitDeferred = getFileUploadLimit()
            val attachmentLimitDeferred = getAttachmentUploadLimit()
            val pdfLimitDeferred = getAnnouncementAttachmentUploadLimit()
            val count = AtomicInteger()
            try {
                withContext(Dispatchers.IO) {
                    listOf(async { count.addAndGet(fileLimitDeferred) },
                        async { count.addAndGet(attachmentLimitDeferred) },
                        async { count.addAndGet(pdfLimitDeferred) }).awaitAll()
                    // The callback gets true only when the sum is exactly 2. Results of 1, 1 and 0
                    // give true, while 1, 1 and 1 give 3 and false. The callback runs on the IO
                    // dispatcher.
                    callback(count.get() == 2)
                }
            } catch (ce: CancellationException) {
                // Cancellation is logged and rethrown so the calling coroutine still stops. Other
                // exceptions pass through uncaught.
                ce.printStackTrace()
                logError(Unit)
                throw ce
            }
        }
    }
}

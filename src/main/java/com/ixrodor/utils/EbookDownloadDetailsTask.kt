/*
 * Fetches download details for one chapter and decides between warning the user, logging the
 * download, or building the chapter list directly. With showPrompt set, the first failed check
 * among permission, limit and primary device yields a title and message pair for onPrompt. Before
 * that, activeDownloadCount is decremented. If every check passes, the device name is logged and
 * saveAndDownload stores the data. ShowDownloadPromptAction then builds the chapters once the save
 * succeeds. Failures reach onError, with a message only when the request itself fails.
 */
package com.ixrodor.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerResultPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EbookDownloadDetailsTask(
    private val model: EbookModel,
    private val ebookId: String,
    private val chapterId: String,
    private val userId: String,
    private val showPrompt: Boolean,
    private val onPrompt: (Pair<String, String>) -> Unit,
    private val context: Context?,
    private val scope: CoroutineScope,
    private val onError: (String?) -> Unit,
    private val onDownload: (Pair<List<EbookHeaderPojo>?, String?>) -> Unit
) {

    suspend fun run() {
        val onComplete = onDownload
        val error = onError
        val result = model.getEbookDownloadDetails(ebookId, chapterId, userId)
        // A result that is neither Success nor Error produces no callback.
        if (result is Result.Success) {
            val viewer = result.data
            if (viewer.data.isNotNullAndNotEmpty()) {
                if (showPrompt) {
                    // Only the first matching branch applies: with canDownload false and the limit
                    // exceeded, only the not-available warning is shown. A null flag never
                    // matches, because "== false" and "== true" are false for null.
                    val warning: Pair<String, String> = when {
                        viewer.canDownload == false -> {
                            activeDownloadCount--
                            Pair(
                                context.getLocalizedString(R.string.downloadNotAvailable),
                                context.getLocalizedString(R.string.couldNotDownloadContent)
                            )
                        }
                        viewer.hasExceededLimit == true -> {
                            activeDownloadCount--
                            Pair(
                                context.getLocalizedString(R.string.downloadLimitTitle),
                                context.getLocalizedString(R.string.ebookDownloadLimit)
                            )
                        }
                        viewer.isPrimaryDevice == false -> {
                            activeDownloadCount--
                            Pair(
                                context.getLocalizedString(R.string.ebookDownloadPrimaryDeviceTitle),
                                context.getLocalizedFormattedString(
                                    R.string.ebookDownloadPrimaryDevice, viewer.primaryDeviceName
                                )
                            )
                        }
                        else -> {
                            // The Bluetooth name from secure settings is tried first; if reading
                            // it throws, the device model is used, and "Unknown" if that throws
                            // too.
                            val deviceName = try {
                                Settings.Secure.getString(
                                    context?.contentResolver,
                                    "bluetooth_name"
                                )
                            } catch (ex: Exception) {
                                try {
                                    Build.MODEL
                                } catch (ex: Exception) {
                                    "Unknown"
                                }
                            }

                            val saveResult =
                                model.saveDownloadLog(ebookId, chapterId, userId, deviceName)
                            saveAndDownload(saveResult, viewer, onComplete, error)
                            // Returning here skips onPrompt, since a passing check produces no
                            // warning.
                            return
                        }
                    }

                    onPrompt(warning)
                } else {
                    // Without a prompt, none of the checks or the download log apply.
                    buildChaptersAndPages(viewer.data, onComplete, false)
                }
            } else {
                error(null)
            }
        } else if (result is Result.Error) {
            error(result.error.message)
        }
    }

    /**
     * The save result is typed as Any and checked here: success stores the data, an error reports
     * a null message, and anything else does nothing.
     */
    private fun saveAndDownload(
        result: Any,
        viewer: EbookViewerResultPojo,
        onComplete: (Pair<List<EbookHeaderPojo>?, String?>) -> Unit,
        error: (String?) -> Unit
    ) {
        if (result is Result.Success) {
            // Safe only because run() has already checked that data is not null or empty.
            val data = viewer.data!!
            val callback = ShowDownloadPromptAction(viewer, onComplete)
            // Wrapping the error callback makes a failed save also decrement activeDownloadCount.
            val error2 = DownloadSuccessHandler(error)

            // The save is launched, not awaited, so run() returns before it finishes.
            scope.launch {
                saveEbookDownloadDataInDatabase(data, callback, error2)
            }
        } else if (result is Result.Error) {
            error(null)
        }
    }

}

/*
 * Drives a download button for one video by holding an IvyDownloadButtonUIState in a state flow
 * that the UI observes. Actions such as starting, resuming or deleting a download call
 * IvyDownloadUtil and then copy new values into that state. Progress comes from one collector
 * coroutine at a time. That collector is kept in downloadJob, runs on jobScope, and is cancelled
 * when the ViewModel is cleared. Before it subscribes, download() also saves the event data to the
 * database and stores the video's token in preferences.
 */
package com.ixrodor.ivy.components.downloadButton

import android.util.Log
import androidx.lifecycle.ViewModel
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.ivy.api.DBResult
import com.ixrodor.ivy.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.ivy.helper.Action
import com.ixrodor.ivy.helper.Annotation
import com.ixrodor.ivy.helper.ControlBars
import com.ixrodor.ivy.helper.CreatedAnnotations
import com.ixrodor.ivy.helper.Dimension
import com.ixrodor.ivy.helper.DownloadResult
import com.ixrodor.ivy.helper.IVYEventPojo
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.helper.Position
import com.ixrodor.ivy.helper.TimeLine
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.ivy.utils.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IvyDownloadViewModel(scope: CoroutineScope) : ViewModel() {
    private val scope: CoroutineScope = scope
    /**
     * Only this class writes the state; the UI sees the read-only view below.
     */
    private val uiStateFlow = MutableStateFlow(IvyDownloadButtonUIState())
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Starts as an empty job so the first subscribeToDownloadProgress call has something to
     * cancel.
     */
    private var downloadJob: Job = Job()
    /**
     * This scope runs on the main dispatcher and is separate from viewModelScope, so it must be
     * cancelled by hand, as onCleared does.
     */
    private val jobScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCleared() {
        // Stops any running progress collector so it no longer updates state after the ViewModel
        // is gone.
        jobScope.cancel()
        super.onCleared()
    }


    /**
     * Removes the stored download and resets the button to INITIAL with the dialog closed;
     * isDeleted takes the caller's flag.
     */
    fun markDeleted(videoId: String, deleted: Boolean) {
        IvyDownloadUtil.removeDownload(videoId,true)
        uiStateFlow.update {
            it.copy(
                state = DownloadState.INITIAL,
                showDeleteConfirmationDialog = false,
                isDeleted = deleted
            )
        }
    }

    /**
     * Resumes an existing download and starts listening for its progress before marking the button
     * DOWNLOADING. A later progress value may replace that state with whatever IvyDownloadUtil
     * reports.
     */
    fun startDownload(videoId: String, videoTitle: String) {
        IvyDownloadUtil.resumeDownload(videoId, videoTitle)
        subscribeToDownloadProgress(videoId)

        uiStateFlow.update {
            it.copy(
                state = DownloadState.DOWNLOADING,
            )
        }

    }

    fun subscribeToDownloadProgress(videoId: String) {
        // Cancelling first keeps one collector per ViewModel, so repeated calls do not produce
        // duplicate state updates.
        downloadJob.cancel()
        downloadJob = jobScope.launch {
            IvyDownloadUtil.subscribeToDownloadProgress(videoId).collect { progress ->
                uiStateFlow.update {
                    // Each value is mapped to state as follows. 100f gives COMPLETED with
                    // isSuccess true. Any other value, e.g. 42f, asks IvyDownloadUtil for the
                    // state and sets progress to 42 with isSuccess false. A null value keeps the
                    // previous progress.
                    it.copy(
                        state = if (progress == 100f) DownloadState.COMPLETED else IvyDownloadUtil.getDownloadState(videoId),
                        progress = progress ?: it.progress,
                        isSuccess = progress == 100f
                    )
                }
            }
        }
    }

    fun setShowDeleteConfirmationDialog(show: Boolean) {
        uiStateFlow.update { it.copy(showDeleteConfirmationDialog = show) }
    }

    /**
     * Requests a new download on the IO dispatcher and reacts to the result: Initiate and Error
     * update the state, and any other result leaves it unchanged. onError is called from the IO
     * dispatcher, so callers that touch UI must switch threads.
     */
    suspend fun download(
        videoId: String,
        token: String,
        videoTitle: String,
        onError: (String) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            when (val result = IvyDownloadUtil.downloadVideo(videoId, token, videoTitle)) {
                is DownloadResult.Initiate -> {
                    uiStateFlow.update {
                        it.copy(
                            state = DownloadState.DOWNLOADING,
                            progress = 0f
                        )
                    }
                    // The stored record is keyed by videoId, so the id is set on the data before
                    // insertOrUpdate.
                    result.data.videoId = videoId
                    // The query is given the event class plus each related class it stores.
                    val query = DatabaseHelper.createQuery(
                        IVYEventPojo::class, setOf(
                            Annotation::class,
                            ControlBars::class,
                            TimeLine::class,
                            Dimension::class,
                            Item::class,
                            Position::class,
                            Option::class,
                            Action::class,
                            CreatedAnnotations::class, RealmStringArray::class
                        )
                    )
                    // Writes or replaces the record whose videoId matches; the outcome is only
                    // logged and does not change the button state.
                    query.insertOrUpdate(
                        result.data, "videoId", videoId,
                        object : DBResult<Void> {
                            override fun onSuccess(data: Void?) {
                                Log.d("IvyDownloadViewModel", "success")
                            }

                            override fun onError(error: String) {
                                Log.e("IvyDownloadViewModel", error)
                            }
                        }, false
                    )
                    // Remember the token of this video for later playback of the download
                    val videoTokens =
                        PreferenceUtil.getVideoTokens(IvyApplication.appContext!!)
                    // Adds or overwrites this video's token in the whole map, which is then saved
                    // back as JSON under a single preference key.
                    videoTokens[videoId] = token
                    val prefs = PreferenceUtil.getPreferences(IvyApplication.appContext!!)
                    prefs?.edit()?.putString("VIDEO_TOKEN", videoTokens.toJson())?.apply()
                    // Collection runs on jobScope's main dispatcher even though this branch runs
                    // on IO.
                    subscribeToDownloadProgress(videoId)
                }

                is DownloadResult.Error -> {
                    uiStateFlow.update {
                        it.copy(
                            state = DownloadState.INITIAL,
                            progress = 0f
                        )
                    }
                    // A missing message is passed on as an empty string.
                    onError(result.error.message.orEmpty())
                }

                else -> {
                }
            }
        }
    }


}

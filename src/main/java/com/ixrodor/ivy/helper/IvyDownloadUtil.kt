/*
 * Wraps an ExoPlayer DownloadManager in a singleton that queues, resumes and removes media
 * downloads by sending intents to IvyDownloadService. It reads state and progress from the
 * manager's download index and current-download list, and offers polling flows for progress and
 * completion. A listener registered when the object first loads records completed downloads in a
 * preference-backed id-to-URI map, and removes downloads whose error text contains "403".
 * DownloadResult.results is shared id-to-title state: downloadVideo and resumeDownload add
 * entries, and removal, clearing and completion take them out. downloadVideo fetches video
 * details, caches the images and audio named in their HTML, then queues the video stream only if
 * no resource callback has reported a problem.
 */
package com.ixrodor.ivy.helper

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.Util
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.ivy.IvyModel
import com.ixrodor.ivy.api.ErrorPojo
import com.ixrodor.ivy.api.Result
import com.ixrodor.ivy.components.downloadButton.DownloadState
import com.ixrodor.ivy.ivyQuiz.helper.html.HtmlParser
import com.ixrodor.ivy.utils.DownloadUtil
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.ivy.utils.isNotNullValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

object IvyDownloadUtil {

    /**
     * Created on first use by getDownloadService, which the init block calls, so it is set before
     * any other member reads it.
     */
    private lateinit var downloadService: IvyDownloadService
    /**
     * Replaced on every subscribeToDownloadProgress call, so it only ever holds the flow built by
     * the most recent call.
     */
    private lateinit var downloadFlow: Flow<Float>

    /**
     * Runs once, when the object is first accessed, so the listener below is attached to the
     * manager a single time per process.
     */
    init {
        val listener = object : DownloadManager.Listener {
            override fun onInitialized(downloadManager: DownloadManager) {}

            override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {}

            // Completion bookkeeping runs before the error check, so a callback that has both a
            // completed state and an error does both steps.
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, err: Exception?) {
                if (download.state == Download.STATE_COMPLETED) {
                    val context = IvyApplication.appContext
                    // The map is read, changed and written back whole, keyed by request id with
                    // the request URI as text, and the !! throws if the application context is
                    // null.
                    val downloadedList = PreferenceUtil.getDownloadedList(context!!)
                    downloadedList[download.request.id] = download.request.uri.toString()
                    PreferenceUtil.saveDownloadedList(context,downloadedList)
                }
                // Handle the error if it exists
                val errorMessage = err?.message ?: return

                // Check if the error message contains the 403 status code
                if (errorMessage.contains("403")) {
                    // Remove the associated download
                    removeDownload(download.request.id,true)
                }
            }

            override fun onIdle(downloadManager: DownloadManager) {}

            // Recomputes the offline size after every removal, including those started by
            // removeDownload and clearAllDownloads.
            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                OfflineUtil.refreshOfflineSize(IvyApplication.appContext!!)
            }

            override fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {}

            override fun onWaitingForRequirementsChanged(downloadManager: DownloadManager, waitingForRequirements: Boolean) {}
        }

        getDownloadService().getDownloadManager().addListener(listener)
    }

    /**
     * Searches only the manager's current downloads, which in ExoPlayer exclude completed and
     * failed ones, so a finished id yields null. percentDownloaded is 0 to 100, or -1 when the
     * total size is not yet known.
     */
    fun getDownloadProgress(id: String?): Float? {
        val jobs = getDownloadService().getDownloadManager().currentDownloads
        return jobs.firstOrNull {
            it.request.id == id
        }?.let {
            val progressValue = it.percentDownloaded
            return@let (progressValue)
        }
    }

    /**
     * Reads the persisted index, not the current list, so completed and failed downloads still map
     * to a state. A null id is looked up as an empty id, and no record or a removing record gives
     * INITIAL.
     */
    fun getDownloadState(id: String?): DownloadState {
        val downloadManager = getDownloadService().getDownloadManager()

        // Get the download state
        return when (downloadManager.downloadIndex.getDownload(id ?: "")?.state) {
            Download.STATE_QUEUED -> DownloadState.QUEUED
            Download.STATE_STOPPED -> DownloadState.PAUSED
            Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> DownloadState.DOWNLOADING
            Download.STATE_COMPLETED -> DownloadState.COMPLETED
            Download.STATE_FAILED -> DownloadState.FAILED
            else -> {
                DownloadState.INITIAL
            }
        }
    }

    /**
     * Ids come back in the order of the manager's current-download list.
     */
    fun getCurrentDownloadIds(): ArrayList<String> {
        return getDownloadService().getDownloadManager().currentDownloads.map {
            it.request.id
        } as ArrayList<String>
    }

    /**
     * Walks a cursor over records in the failed state only, and any exception from the index
     * yields an empty list.
     */
    fun getFailedDownloadIds(): List<String> {
        return try {
            val downloadCursor: DownloadCursor = getDownloadService()
                .getDownloadManager()
                .downloadIndex
                .getDownloads(Download.STATE_FAILED)

            val failedDownloadIds = mutableListOf<String>()

            while (downloadCursor.moveToNext()) {
                val download: Download = downloadCursor.download
                val downloadId = download.request.id
                failedDownloadIds.add(downloadId)
            }
            downloadCursor.close()

            return failedDownloadIds
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The first call builds and stores the instance, and every later call returns that same
     * instance.
     */
    fun getDownloadService(): IvyDownloadService {
        if (::downloadService.isInitialized.not()) {
            downloadService = IvyDownloadService()
        }
        return downloadService
    }

    /** Whether the download service has been set up. */
    fun isSDKInitialized(): Boolean = ::downloadService.isInitialized

    fun getInstance() = this

    /** The player's settings that the screens change. */
    val settingsHelper = PlayerSettings()

    /**
     * Counts records in every state by stepping the cursor, so it is true only when the index
     * holds no record at all.
     */
    fun isDownloadListEmpty(): Boolean {
        val downloadCursor: DownloadCursor =
            getDownloadService().getDownloadManager().downloadIndex.getDownloads()
        var count = 0
        while (downloadCursor.moveToNext()) {
            count++
        }
        downloadCursor.close()
        return count <= 0
    }

    /**
     * Clears the title map first, then removes each indexed download, then deletes the whole saved
     * DOWNLOADED_LIST in one step. That is why removeDownload is called here without pruning the
     * list entry by entry.
     */
    fun clearAllDownloads() {
        DownloadResult.results.clear()
        Log.d("LogOut", "Start --> Clearing videos")

        val downloadCursor: DownloadCursor = getDownloadService()
            .getDownloadManager()
            .downloadIndex
            .getDownloads(
                Download.STATE_QUEUED,
                Download.STATE_STOPPED,
                Download.STATE_DOWNLOADING,
                Download.STATE_COMPLETED,
                Download.STATE_FAILED,
                Download.STATE_REMOVING,
                Download.STATE_STOPPED,
                Download.STATE_RESTARTING
            )

        // Each removal is only an intent to the service, so records may still be in the index when
        // this loop and the method return.
        while (downloadCursor.moveToNext()) {
            val download: Download = downloadCursor.download
            val contentId = download.request.id
            Log.w("LogOut", "Removing :: ID :: $contentId")
            removeDownload(contentId)
        }
        downloadCursor.close()

        val context = IvyApplication.appContext

        PreferenceUtil.getPreferences(context!!)?.edit()
            ?.remove("DOWNLOADED_LIST")
            ?.apply()
    }

    /**
     * Drops the title, optionally prunes the saved id-to-URI map, asks the service to remove the
     * download, then clears the download folder for the id. A null id goes to the service as an
     * empty content id, while id.toString() passes the text "null" to clearDownloadFolder.
     */
    fun removeDownload(id: String?, removeFromPreferences: Boolean = false) {
        DownloadResult.results.remove(id)
        if (removeFromPreferences) {
            val context = IvyApplication.appContext
            val downloadedList = PreferenceUtil.getDownloadedList(context!!)
            downloadedList.remove(id)
            PreferenceUtil.saveDownloadedList(context,downloadedList)
        }

        val context = IvyApplication.appContext!!
        context.startService(
            Intent(context, IvyDownloadService::class.java)
                .setAction(
                    DownloadService.ACTION_REMOVE_DOWNLOAD
                )
                .putExtra(
                    DownloadService.KEY_FOREGROUND,
                    false
                )
                .putExtra("content_id", id ?: "")
        )

        DownloadUtil.clearDownloadFolder(pdfId = id.toString())
    }


    /**
     * Records the title again so completion handling in subscribeToDownloadProgress sees the id.
     * It then rebuilds a request from the stored URI and sends two intents.
     */
    fun resumeDownload(id: String, videoTitle: String) {
        DownloadResult.results[id] = videoTitle

        val download: Download? = getDownloadService()
            .getDownloadManager()
            .downloadIndex
            .getDownload(id)

        Log.d("resumeDownload", "$download")

        // When the index has no record for the id, an empty Uri is used.
        val uri: Uri = download?.request?.uri ?: Uri.parse("")

        val downloadRequest: DownloadRequest = DownloadRequest.Builder(id, uri).build()

        val stopReasonContext = IvyApplication.appContext!!
        // The stop reason is set to 0 before the add intent, so the re-added request is not left
        // held by an earlier stop reason.
        stopReasonContext.startService(
            Intent(stopReasonContext, IvyDownloadService::class.java)
                .setAction(
                    DownloadService.ACTION_SET_STOP_REASON
                )
                .putExtra(
                    DownloadService.KEY_FOREGROUND,
                    false
                )
                .putExtra("content_id", id)
                .putExtra("stop_reason", 0)
        )

        val addContext = IvyApplication.appContext!!
        addContext.startService(
            Intent(addContext, IvyDownloadService::class.java)
                .setAction(
                    DownloadService.ACTION_ADD_DOWNLOAD
                )
                .putExtra(
                    DownloadService.KEY_FOREGROUND,
                    false
                )
                .putExtra("download_request", downloadRequest)
                .putExtra("stop_reason", 0)
        )
    }

    /**
     * The starting progress is read when this is called, not when the flow is collected. The flow
     * then polls once a second, sending the percentage, 100 on completion, or -1 on failure.
     */
    fun subscribeToDownloadProgress(id: String?): Flow<Float> {
        var progress: Float? = getDownloadProgress(id)
        downloadFlow = channelFlow {
            // A null progress counts as 0, so the loop keeps running while progress is unknown.
            while ((progress ?: 0f) <= 100f && (progress ?: 0f) >= 0f) {
                if (getDownloadState(id) == DownloadState.COMPLETED) {
                    send(100f)

                    // cancel only marks the flow's scope. The statements up to the next suspension
                    // point still run, so the bookkeeping below runs once before the following
                    // send or delay throws and ends the flow.
                    cancel(CancellationException("Download Completed"))


                    DownloadResult.results.remove(id)
                    // When other titles remain recorded, a set-stop-reason intent with reason 1
                    // for this id is sent once per remaining entry, then the manager is told to
                    // resume downloads.
                    if (DownloadResult.results.isNotEmptyValue()) {
                        DownloadResult.results.forEach { result ->
                            DownloadResult.results.remove(id)
                            val context = IvyApplication.appContext!!
                            context.startService(
                                Intent(
                                    context,
                                    IvyDownloadService::class.java
                                )
                                    .setAction(
                                        DownloadService.ACTION_SET_STOP_REASON
                                    )
                                    .putExtra(
                                        DownloadService.KEY_FOREGROUND,
                                        false
                                    )
                                    .putExtra("content_id", id)
                                    .putExtra("stop_reason", 1)
                            )
                        }
                        getDownloadService().getDownloadManager().resumeDownloads()
                    }
                }
                // A failed download sends -1, and the collector sees that value before the flow
                // ends at its next suspension.
                if (getDownloadState(id) == DownloadState.FAILED) {
                    send(-1f)
                    cancel(CancellationException("Download Failed"))
                }

                // Exactly 100 ends the flow: delay throws because the scope has just been
                // cancelled.
                if (progress == 100f) {
                    cancel(CancellationException("Download Completed"))
                    delay(1000)
                    continue
                }

                // Unknown progress (-1) and an id no longer in the current list both become null,
                // so that pass sends nothing. A value of 42.5 is sent as 42.5.
                progress = getDownloadProgress(id)?.takeIf { it >= 0f }

                if (progress != null) {
                    send(progress ?: 0f)
                }
                delay(1000)
            }
            // Keeps the channel open after the loop exits, until the collector cancels.
            awaitClose()
        }
        return downloadFlow
    }

    /**
     * Polls the index and sends false on each pass until the download is completed, then sends
     * true once and stops polling. With a 500 ms delay and completion at 1.2 s, the collector gets
     * false, false, false, true.
     */
    fun subscribeToDownloadComplete(id: String?, delayTime: Long?): Flow<Boolean> {
        return channelFlow {
            var isCompleted = false
            // Poll the download index until the download reports completion
            while (!isCompleted) {
                isCompleted = getDownloadService()
                    .getDownloadManager()
                    .downloadIndex
                    .getDownload(id ?: "")?.state == Download.STATE_COMPLETED
                send(isCompleted)
                withContext(Dispatchers.IO) {
                    // A null delayTime means one second between polls.
                    delay(delayTime ?: 1000L)
                }
            }
            awaitClose { }
        }
    }

    /**
     * Records the title before fetching details, so the entry stays in DownloadResult.results even
     * when the call fails.
     */
    suspend fun downloadVideo(
        resourceId: String,
        videoId: String,
        videoTitle: String,
    ): DownloadResult {
        val ivyModel = IvyModel()
        var error: String? = null

        DownloadResult.results[resourceId] = videoTitle

        val result = ivyModel.getVideoDetails(userId = videoId)

        return when (result) {
            is Result.Success -> {
                result.data.run {
                    // Every annotation item and each of its options is scanned. Image URLs are
                    // preloaded into Glide's disk cache, and audio URLs are downloaded under the
                    // annotation's video id.
                    annotations.forEach { annotation ->
                        annotation.items.forEach { item ->
                            HtmlParser.getImageTags(item.content.toString()).forEach { imgUrl ->
                                if (IvyApplication.appContext.isNotNullValue()) {
                                    Glide.with(IvyApplication.appContext!!)
                                        .load(imgUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .preload()
                                }
                            }

                            HtmlParser.getAudioTags(item.content.toString()).forEach { audioUrl ->
                                if (IvyApplication.appContext.isNotNullValue() && IvyApplication.appContext.isNotNullValue()) {
                                    DownloadUtil.startDownload(
                                        context = IvyApplication.currentActivity,
                                        url = audioUrl ?: "",
                                        title = audioUrl ?: "",
                                        pdfId = annotation.video.toString(),
                                        situationCallBack = {
                                            if (it)
                                                error =
                                                    "Couldn't Fetch The Resources For The Video. Please Try Again."
                                        }
                                    )
                                }
                            }

                            item.options.forEach { option ->
                                HtmlParser.getImageTags(option.content.toString()).forEach { optionImgUrl ->
                                    if (IvyApplication.appContext.isNotNullValue()) {
                                        Log.d("Answer :: Saving Image", optionImgUrl.toString())
                                        Glide.with(IvyApplication.appContext!!)
                                            .load(optionImgUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .preload()
                                    }
                                }

                                HtmlParser.getAudioTags(option.content.toString()).forEach { optionAudioUrl ->
                                    if (IvyApplication.appContext.isNotNullValue()) {
                                        Log.d("Answer :: Saving Audio", optionAudioUrl.toString())
                                        if (IvyApplication.appContext.isNotNullValue()) {
                                            DownloadUtil.startDownload(
                                                context = IvyApplication.currentActivity,
                                                url = optionAudioUrl ?: "",
                                                title = optionAudioUrl ?: "",
                                                pdfId = annotation.video.toString(),
                                                situationCallBack = {
                                                    if (it)
                                                        error =
                                                            "Couldn't Fetch The Resources For The Video. Please Try Again."
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // error is read right after the loops, so only a callback that has already run
                    // with true by this point stops the video from being queued.
                    if (error.isNullOrEmpty()) {
                        // The stream is keyed by resourceId, the same id the state, progress and
                        // removal methods look up.
                        val downloadRequest: DownloadRequest =
                            DownloadRequest.Builder(
                                resourceId,
                                Uri.parse(streamingUrl)
                            )
                                .build()

                        val context = IvyApplication.appContext!!
                        val startIntent =
                            Intent(context, IvyDownloadService::class.java)
                                .setAction(
                                    DownloadService.ACTION_ADD_DOWNLOAD
                                )
                                .putExtra(
                                    DownloadService.KEY_FOREGROUND,
                                    true
                                )
                                .putExtra("download_request", downloadRequest)
                                .putExtra("stop_reason", 0)

                        // From API 26, a service asked to run in the foreground has to be started
                        // with startForegroundService. This matches KEY_FOREGROUND being true
                        // here.
                        if (Util.SDK_INT >= 26) {
                            context.startForegroundService(startIntent)
                        } else {
                            context.startService(
                                startIntent
                            )
                        }
                        // Initiate only means the request was handed to the service, not that the
                        // download finished.
                        DownloadResult.Initiate(data = this)
                    } else {
                        DownloadResult.Error(
                            ErrorPojo(error.orEmpty())
                        )
                    }
                }
            }

            is Result.Error -> {
                // Passes the API's own error on unchanged.
                DownloadResult.Error(result.error)
            }

            else -> {
                // Any other Result subtype is reported with a generic message.
                DownloadResult.Error(
                    ErrorPojo("An error has occurred. Please try again later.")
                )
            }
        }
    }
}

/**
 * Whether the next play is the player's first since start, and whether download progress is told
 * by toasts.
 */
class PlayerSettings {
    /**
     * Starts true and changes only through setSdkFirstPlay.
     */
    var isFirstPlay = true
        private set
    /**
     * Starts true and changes only through toast.
     */
    var isToastShown = true
        private set

    fun setSdkFirstPlay(firstPlay: Boolean) {
        isFirstPlay = firstPlay
    }

    fun toast(show: Boolean) {
        isToastShown = show
    }
}

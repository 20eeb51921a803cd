/*
 * Drives a downloads screen: it loads the library tree, keeps the videos that are downloaded,
 * downloading or failed, and hands them to the view. It then narrows that list by title searches
 * and shrinks it as rows are removed. onCreate wires the search, downloads-filter and subjects
 * signals and starts the first load, whose result replaces videos on the main thread. videos holds
 * every kept entry, while shownVideos mirrors the rows the view shows, one per id, so a row's
 * index can be found for removal. onDestroy cancels pending coroutines and disables the connected
 * signals.
 */
package com.ixrodor.features.dashboard.more.downloads.ivyDownloads

import com.ixrodor.api.ApiUtils
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import io.realm.kotlin.ext.toRealmList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IvyDownloadsPresenter(private val view: IvyDownloadsContract.View) :
    IvyDownloadsContract.Presenter {
    /**
     * Handed to createScope; onDestroy cancels only its children, so the job itself stays active.
     */
    private val job = Job()
    private val scope: CoroutineScope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    /**
     * Every kept video from the last load, possibly with repeated ids; searches and removals start
     * from here.
     */
    private val videos = arrayListOf<VideoPojo?>()
    private var shownVideos = arrayListOf<VideoPojo?>()
    /**
     * The row-tap signal from the latest view.setVideos call; it is disabled before a newer one
     * replaces it, so old connections stop navigating.
     */
    private var listSignal: Signal<VideoPojo?>? = null
    /**
     * Groups the search and goToSubjects signals so onDestroy can disable them together.
     */
    private val signals = CompositeSignal()

    init {
        view.setPresenter(this)
    }

    override fun onVideoSelected(videoId: String?) {
        // The video leaves the list, and its row (found among the rows shown) leaves the view.
        if (!videos.removeAll { it?.videoId == videoId }) return
        val shownIndex = shownVideos.indexOfFirst { it?.videoId == videoId }
        if (shownIndex != -1) {
            shownVideos.removeAt(shownIndex)
            view.removeItem(shownIndex)
        }
        // Removing the last video switches the view to its empty state through setVideos.
        if (videos.isEmpty()) {
            setVideos(videos, showEmptyState = true)
        }
    }

    private fun loadVideos(filter: String?) {
        scope.launch {
            LibraryHelper.getAverageTree(
                true,
                object :
                    LibraryHelper.Companion.LibraryAverageTreeListener {
                    override fun onSuccess(data: List<LibraryAverageTreePojo>) {
                        scope.launch {
                            // The tree walk runs on the IO dispatcher; only the result returns to
                            // the main thread, where videos is changed.
                            val loadedVideos = withContext(Dispatchers.IO) {
                                val loaded = arrayListOf<VideoPojo?>()
                                data?.forEach {
                                    it.chapters?.forEach {
                                        it.topics?.forEach {
                                            it.videos?.forEach {
                                                // A video is kept if its id is a key of the saved
                                                // downloaded list, is downloading now, or has
                                                // failed.
                                                if (PreferenceUtil.getDownloadedList(IvyApplication.appContext!!)
                                                        .containsKey(it.videoId) ||
                                                    IvyDownloadUtil.getCurrentDownloadIds()
                                                        .contains(it.videoId) ||
                                                    IvyDownloadUtil.getFailedDownloadIds()
                                                        .contains(it.videoId)
                                                ) {
                                                    if (filter.isNull()) {
                                                        loaded.add(it)
                                                    }

                                                    // With a null filter only the branch above adds,
                                                    // since toString() on subjectId yields a String,
                                                    // never null; otherwise a video is kept when its
                                                    // subject id as text equals the filter, e.g.
                                                    // subjectId 12 matches "12".
                                                    if (it.subjectId.toString() == filter) {
                                                        loaded.add(it)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                loaded
                            }
                            videos.clear()
                            videos.addAll(loadedVideos)
                            // The empty state is requested only for an unfiltered load; a subject
                            // filter with no matches goes through the else branch of setVideos.
                            setVideos(videos, filter == null)
                        }
                    }

                    override fun onError(errorMessage: String) {
                        view.showErrorMessage(description = errorMessage)
                    }

                }
            )
        }
    }

    private fun setVideos(items: ArrayList<VideoPojo?>, showEmptyState: Boolean) {
        // Copied before launching, because the caller's list, often videos itself, may be cleared
        // or refilled before the coroutine runs.
        val studentVideosCopy = ArrayList(items)
        scope.launch {
            // Rows are the list without repeated ids (IvyDownloadsFragment.setVideos), so indices match.
            shownVideos = ArrayList(studentVideosCopy.distinctBy { it?.videoId })
            when {
                // Empty with showEmptyState: the view only shows the empty state, and the previous
                // row signal stays connected.
                studentVideosCopy.isEmpty() && showEmptyState -> {
                    view.showEmptyState()
                }
                else -> {
                    // The previous row signal is turned off first so each tap is handled by one
                    // connection only.
                    if (listSignal.isNotNull()) {
                        listSignal!!.enabled = false
                    }
                    if (studentVideosCopy.isEmpty()) {
                        view.showEmptyState()
                    }
                    val videoSignal = view.setVideos(items)
                    videoSignal?.connect {
                        // A tapped video opens the player on its own, with an empty related-videos
                        // list.
                        val videoOverviewPojo = VideoOverviewPojo().apply {
                            video = it
                            relatedVideos = emptyList<VideoPojo>().toRealmList()
                        }
                        view.navigateToIvyPlayer(videoOverviewPojo)
                    }
                    listSignal = videoSignal
                }
            }
            // Progress is hidden once either the rows or the empty state have been set.
            view.showProgress(false)
        }
    }

    override fun onCreate() {
        //handling searches
        view.getSearchClickListeners()["search"]?.run {
            connect {
                val filter = it.toString()
                // An empty query restores the full list; otherwise titles match
                // case-insensitively, e.g. "alg" and "ALGEBRA 1" are both uppercased under
                // Locale.ROOT and match.
                val filteredVideos = when {
                    filter.isEmpty2() -> {
                        videos
                    }
                    else -> {
                        val queryVideos = arrayListOf<VideoPojo?>()
                        videos.forEach {
                            if (it?.videoTitle.toString().uppercase(Locale.ROOT)
                                    .contains(filter.uppercase(Locale.ROOT))
                            ) {
                                queryVideos.add(it)
                            }
                        }

                        queryVideos
                    }
                }

                // With no matches the view is told so, and the current rows are left in place.
                if (filteredVideos.isEmpty()) {
                    view.showNoResults(true)
                } else {
                    view.showNoResults(false)
                    // Duplicates by videoId are dropped, keeping the first occurrence;
                    // showEmptyState is false because the list is non-empty here.
                    val unique = HashSet<String?>()
                    val uniqueQueryVideos = arrayListOf<VideoPojo?>()
                    filteredVideos.forEach {
                        if (unique.add(it?.videoId)) {
                            uniqueQueryVideos.add(it)
                        }
                    }
                    setVideos(uniqueQueryVideos, false)
                }
            }
            signals.signals.add(this)
        }

        // The list is emptied before each load; loadVideos refills it when the load finishes.
        videos.clear()
        loadVideos(null)
        // Each downloads signal value is taken as a subject filter and reloads the list; null
        // reloads everything.
        view.getDownloadsSignal().connect {
            videos.clear()
            loadVideos(it as String?)
        }
        (view.setClickListeners()["goToSubjects"] as Signal<Any>?)?.run {
            connect {
                // Students go to subjects, other users to resources.
                if (view.isStudent()) {
                    view.navigateToSubjects()
                } else {
                    view.navigateToResources()
                }
            }
            signals.signals.add(this)
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        // Cancelling the scope's coroutines and disabling signals keeps callbacks from a dead
        // view.
        job.cancelChildren()
        signals.disableAll()
        // listSignal is not in the composite, so it is disabled on its own.
        listSignal?.enabled = false
    }

    override fun onVideoDownloadRequested(
        videoId: String,
        signal: com.ixrodor.ivy.signal.Signal<Boolean>
    ) {
        // Null when the id is not in videos; the dialog receives it as is.
        val selectedVideo = videos.firstOrNull { it?.videoId == videoId }
        view.openDownloadDialog(selectedVideo, signal)
    }
}

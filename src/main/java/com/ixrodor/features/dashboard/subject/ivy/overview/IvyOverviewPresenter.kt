/*
 * Drives the Ivy overview screen. onCreate wires the read-more toggle, shows the video according
 * to role, gathers related videos and subscribes to the tree signal. onDestroy releases the
 * signals and the coroutine scope. Students get adjacent videos in the same topic from the local
 * database. Teachers get related videos from RelatedVideoUtil's callback-based call.
 */
package com.ixrodor.features.dashboard.subject.ivy.overview

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.signal.Signal
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.RelatedVideoUtil
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class IvyOverviewPresenter(private val view: IvyOverviewContract.View) : IvyOverviewContract.Presenter {
    private val signals = CompositeSignal()
    /**
     * The current value goes to the view before it is flipped, so the first click sends false and
     * the second sends true.
     */
    private var readMoreExpanded = false
    /**
     * Set only in onCreate, so refreshVideo does nothing before onCreate runs.
     */
    private var isStudent = false
    val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Read once at construction, so the view must already return its video when the presenter is
     * built.
     */
    private val video: VideoPojo? = view.getVideo()
    override fun refreshVideo() {
        if (isStudent) {
            val video = LibraryHelper.getVideo(video?.videoId)
            view.showVideo(video)
        }
    }

    override fun onCreate() {
        view.setPresenter(this)
        val readMoreSignal = view.setClickListeners()?.get("readMore")
        if (readMoreSignal != null) {
            readMoreSignal.connect {
                view.setReadMoreExpanded(readMoreExpanded)
                readMoreExpanded = !readMoreExpanded
            }
            // Kept here so that onDestroy can disable it.
            signals.add(readMoreSignal)
        }
        if (view.getRole() == "Student")
            isStudent= true
        if (isStudent)
            // Students load the video by selectedVideoId rather than the constructor video, and
            // showOverview is not called for them.
            view.showVideo(LibraryHelper.getVideo(view.selectedVideoId))
        else{
            view.showVideo(video)
            view.showOverview()
        }
        val relatedVideos = ArrayList<VideoPojo>()
        // If the query cannot be created or returns nothing, relatedVideosLocal is null.
        val relatedVideosLocal = DatabaseHelper.createQuery(
            VideoPojo::class,
            setOf(
                VideoInteractionPojo::class,
                VideoInteractionPojo::class,
                VideoAssignmentPojo::class,
                ReportPojo::class,
                RealmStringArray::class
            )
        )?.findWhereInt(video?.topicId, "topicId")?.toList()
        // Keeps adjacent videos that pass isNotNullOrEmpty and are not the current video, so [v1,
        // current, v3] becomes [v1, v3].
        val a = RelatedVideoUtil.getAdjacentVideos(video?.videoId, relatedVideosLocal).map {
            if (it.isNotNullOrEmpty() && it?.videoId != video?.videoId) relatedVideos.add(it!!)
        }
        if (view.getRole() == "Student") {
            // Related videos are hidden when the list is empty or there is no network.
            if ((relatedVideos.isNotEmpty() && view.isNetworkAvailable()))
                view.loadRelatedVideos(relatedVideos).connect {
                    view.showRelatedVideo(it)
                }
            else view.setRelatedVisible(false)
        } else if (view.getRole() == "Teacher") {
            view.setRelatedVisible(false)
            view.setLoading(true)
            val relatedVideoIds = ArrayList<VideoPojo>()
            // The first callback receives the results, the second shows a network error and the
            // third shows an error description. Each callback clears loading.
            RelatedVideoUtil.getRelatedVideos(video,scope,view.isNetworkAvailable(),{getRelatedVideoResponse->
                getRelatedVideoResponse.map {
                    if (it.isNotNullOrEmpty()) relatedVideoIds.add(it!!)
                }
                view.setLoading(false)
                if (relatedVideoIds.isNotEmpty()) {
                    val signal = view.loadRelatedVideos(relatedVideoIds).connect {
                        view.showRelatedVideo(it)
                    }
                    view.setRelatedVisible(true)
                } else {
                    view.setRelatedVisible(false)

                }
            },{
                view.setLoading(false)
                view.showNetworkError()
            }){
                view.setLoading(false)
                view.showErrorMessage(description = it)
            }
        }

        // Reloads the video by id for students so it is shown again with fresh data.
        val averageTreeSignal = view.getAverageTreeSignal().connect {
            if (isStudent){
                val video = LibraryHelper.getVideo(video?.videoId)
                view.showVideo(video)
            }
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        signals.disableAll()
        // Cancels the coroutines in scope, which was passed to getRelatedVideos.
        scope.cancel()
    }

    override fun onSignal(s: String?, signal: Signal<Boolean>) {
        // Always passes the constructor video, and s is not used.
        view.updateVideo(video, signal)
    }
}

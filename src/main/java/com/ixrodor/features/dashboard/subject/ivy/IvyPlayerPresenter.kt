/*
 * Drives an interactive video screen. On creation it connects the view's "playVideo" and "back"
 * signals to opening the player and navigating back, and sets up tabs by role. It then fetches an
 * embed token for the video and loads the thumbnail. The network-change signal and
 * refreshAverageTree both reload the subject's average tree through LibraryHelper, which can then
 * ask the view to emit a play request or a player-closed event. All requests run on a
 * main-dispatcher coroutine scope, and onDestroy disables the two click signals held in
 * compositeSignal.
 */
package com.ixrodor.features.dashboard.subject.ivy

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IvyPlayerPresenter(val view: IvyPlayerContract.View) : IvyPlayerContract.Presenter {
    private val model = IvyPlayerModel()
    private var video: VideoPojo? = null
    private val compositeSignal = CompositeSignal()
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val interactiveVideoModel = InteractiveVideoModel()
    /**
     * Set to false only after a successful embed fetch, so getEmbedUrl keeps requesting until one
     * succeeds.
     */
    var shouldFetchEmbed = true

    override fun onCreate() {
        with(view.setClickListeners()) {
            (this["playVideo"] as Signal<Any>?)?.also {
                it.connect { _ -> view.openPlayerActivity(false) }
                compositeSignal.add(it)
            }
            (this["back"] as Signal<Any>?)?.also {
                it.connect { _ -> view.navigateBack() }
                compositeSignal.add(it)
            }
        }
        view.setupTabs(isTeacher = view.getRole() == "Teacher")
        // Must be read before getEmbedUrl, which derives the video id from it; with a null video,
        // toString gives the id "null".
        video = view.getVideoPojo()
        getEmbedUrl(false)
        view.loadThumbnail(url = video?.thumbNailUrl.toString())
        view.setNetworkChangeSubscription()
        // Only a true value triggers a reload, with closePlayer false so no player-closed event
        // follows.
        view.getNetworkChangeSignal().connect { if (it) loadAverageTree(video?.subjectId.toString(), false) }
    }

    fun loadAverageTree(subjectId: String, closePlayer: Boolean) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = interactiveVideoModel.getAverageTree(subjectId)) {
                    is Result.Error -> view.showErrorMessage(description = result.error.message)
                    is Result.AuthError -> {}
                    is Result.Success -> {
                        val data = result.data
                        // A true callback flag emits a play request; closePlayer, true when called
                        // from refreshAverageTree, also emits player closed.
                        LibraryHelper.replaceAverageTree(scope, data, true) {
                            if (it) view.emitPlayRequest()
                            if (closePlayer) view.emitPlayerClosed()
                        }
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
    }

    fun refreshAverageTree() {
        // Checks the network here, so an offline refresh does nothing instead of showing
        // loadAverageTree's network error.
        if (view.isNetworkAvailable()) loadAverageTree(video?.subjectId.toString(), true)
    }

    fun getEmbedUrl(isRefreshing: Boolean) {
        if (shouldFetchEmbed) {
            val videoId = video?.videoId.toString()
            // A stored entry under this video id shows the player at once, even if the fetch below
            // never runs.
            if (view.getPreferences().containsKey(videoId)) view.showPlayer()
            if (view.isNetworkAvailable()) {
                // Refresh calls skip setting visibility to true; every result branch sets it back
                // to false.
                if (!isRefreshing) view.setPlayerVisibility(true)
                scope.launch {
                    when (val result = model.getEmbedUrl(videoId)) {
                        is Result.Success -> {
                            view.setPlayerVisibility(false)
                            // A missing embed token is saved as an empty string.
                            view.saveEmbedToken(result.data.embedToken.orEmpty())
                            view.showPlayer()
                            shouldFetchEmbed = false
                        }
                        is Result.Error -> {
                            view.setPlayerVisibility(false)
                            view.showErrorMessage(description = result.error.message)
                        }
                        is Result.AuthError -> view.setPlayerVisibility(false)
                    }
                }
            }
        }
    }
}

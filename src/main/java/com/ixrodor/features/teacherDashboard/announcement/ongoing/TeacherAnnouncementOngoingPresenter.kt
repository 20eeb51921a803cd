/*
 * Drives a teacher's list of ongoing announcements. It checks the network, fetches through the
 * model on a main-thread coroutine scope, and pushes each outcome into the view as a fixed run of
 * progress, empty-state, list and loading calls. Per-card action signals from the recycler are
 * wired to view handlers and collected so onDestroy can disable them. A stop request goes to the
 * model and reloads the list on success. onDestroy cancels the shared job so pending model calls
 * are cancelled.
 */
package com.ixrodor.features.teacherDashboard.announcement.ongoing

import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class TeacherAnnouncementOngoingPresenter(private val view: TeacherAnnouncementOngoingContract.View) :
    TeacherAnnouncementOngoingContract.Presenter {

    private val model: TeacherAnnouncementOngoingModel = TeacherAnnouncementOngoingModel()
    /**
     * Gathers every card signal connected during loads, so one disableAll call in onDestroy
     * reaches them all.
     */
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Main dispatcher keeps view calls made after each suspending model call on the UI thread;
     * sharing job lets onDestroy cancel every launched coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        //For refresh layout
        view.getSignal().connect {
            // Only a true value reloads; the empty state and status message are cleared first so
            // stale ones don't show over new results.
            if (it == true) {
                view.showEmptyState(false)
                view.showStatusMessage(null, false)
                loadAnnouncements()
            }
        }

        loadAnnouncements()
        view.loadInitialString()

    }

    /**
     * Generic load announcement function that manages
     * the UI along with API calls and data passing
     */

    fun loadAnnouncements() {

        // Offline, no coroutine is launched; the view gets a network error and its progress and
        // loading indicators are closed at once.
        if (view.isNetworkAvailable()) {

            //To change the state of shimmer no Data Visible
            view.setNoDataVisible(false)

            scope.launch {
                when (val result = model.getAnnouncementOngoing()) {
                    is Result.Success -> {

                        view.setNoDataVisible(true)
                        when {
                            //Check if data is empty
                            result.data.totalCount == 0 -> {
                                view.showProgressBar(false)
                                view.showEmptyState(true)
                                view.refreshList()
                                // Data is still passed on when empty, before showEmptyList.
                                view.showAnnouncements(result.data)
                                view.showLoading(false)
                                view.showEmptyList()
                            }
                            else -> {
                                view.showAnnouncements(result.data)
                                val itemsGroupedByStatus =
                                    view.setAnnouncementRecycler(result.data.items.toMutableList())
                                itemsGroupedByStatus["edit"]?.let { editSignal ->
                                    editSignal.connect {
                                        // The payload is cast unchecked; a payload of another type
                                        // would throw ClassCastException.
                                        view.showEndedAnnouncement(it as TeacherAnnouncementItemPojo)
                                    }
                                    signals.signals += editSignal
                                }
                                // A consent card's full-report button opens its report the same way.
                                itemsGroupedByStatus["report"]?.let { reportSignal ->
                                    reportSignal.connect {
                                        view.showEndedAnnouncement(it as TeacherAnnouncementItemPojo)
                                    }
                                    signals.signals += reportSignal
                                }
                                itemsGroupedByStatus["stop"]?.let { stopSignal ->
                                    stopSignal.connect {
                                        view.stopAnnouncement(it as TeacherAnnouncementItemPojo)
                                    }
                                    signals.signals += stopSignal
                                }
                                view.showProgressBar(false)
                                view.showEmptyState(false)
                                view.refreshList()
                                view.showLoading(false)
                            }
                        }
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.showProgressBar(false)
                        view.showStatusMessage(result.error.message.toString(), true)
                        view.refreshList()
                        view.showLoading(false)
                    }
                }
            }
        } else {
            view.showNetworkError()
            view.showProgressBar(false)
            view.refreshList()
            view.showLoading(false)
        }

    }


    override fun stopAnnouncement(announcementID: StopAnnouncementIdPojo) {
        if (view.isNetworkAvailable()) {
            // Loading is raised before the call; on success loadAnnouncements lowers it, which it
            // does on its success, error and offline paths but not on AuthError.
            view.showLoading(true)
            scope.launch {
                when (val result = model.stopAnnouncement(announcementID)) {
                    is Result.Success -> {
                        loadAnnouncements()
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.showErrorMessage(description = result.error.message)
                        view.showLoading(false)
                    }
                }
            }
        } else {
            // Loading was never raised here, so only the error is shown.
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Detaches card signals before cancelling, so no card tap reaches the view afterwards.
        signals.disableAll()
        scope.cancel()
        job.cancel()
    }
}

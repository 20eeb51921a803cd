/*
 * Loads the teacher's announcement history and moves the view between loading, list, empty and
 * error states. onCreate connects the view's refresh signal so that a true value resets the
 * indicators and reloads; it then loads once straight away. Each load checks the network first,
 * then fetches in a coroutine on the main dispatcher. Any "edit" signal from the list is kept in a
 * CompositeSignal, so onDestroy can disable it and cancel the scope.
 */
package com.ixrodor.features.teacherDashboard.announcement.history

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TeacherAnnouncementHistoryPresenter(private val view: TeacherAnnouncementHistoryContract.View) :
    TeacherAnnouncementHistoryContract.Presenter {

    private val model = TeacherAnnouncementHistoryModel()
    private val signals = CompositeSignal()
    /**
     * The Main dispatcher runs the view calls inside launched coroutines on the UI thread. The Job
     * lets onDestroy cancel any fetch still pending.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        // Only a true value triggers a reload; false is ignored.
        view.refreshSignal.connect { refresh ->
            if (refresh) {
                view.showLoading(true)
                view.showEmptyState(false)
                view.showNoResource(null, false)
                loadAnnouncements()
            }
        }
        loadAnnouncements()
        view.loadInitialString()
    }

    private fun loadAnnouncements() {
        if (view.isNetworkAvailable()) {
            // The list stays hidden unless a Success result arrives, so on error it stays hidden.
            view.setRecyclerVisible(false)
            scope.launch {
                when (val result = model.getAnnouncementHistory()) {
                    is Result.Success -> {
                        view.setRecyclerVisible(true)
                        val data = (result.data as TeacherAnnouncementPojo)
                        
                        // A totalCount of 0 selects the empty state; any other count shows the
                        // list.
                        if (data.totalCount != 0) {
                            view.showAnnouncementHistory(data)
                            // The recycler setup returns named signals; only the "edit" entry is
                            // used, and it opens the report for the tapped item.
                            val editSignal = view.setAnnouncementRecycler(data.items)["edit"]
                            if (editSignal != null) {
                                editSignal.connect { item ->
                                    view.openAnnouncementReport(item as TeacherAnnouncementItemPojo)
                                }
                                // The signal is kept so onDestroy can disable it; each successful
                                // reload adds another entry.
                                signals.signals.add(editSignal)
                            }
                            view.showLoading(false)
                            view.showEmptyState(false)
                            view.stopRefreshing()
                        } else {
                            view.showLoading(false)
                            view.showEmptyState(true)
                            view.stopRefreshing()
                        }
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.showLoading(false)
                        view.showNoResource(result.error.message.toString(), true)
                        view.stopRefreshing()
                    }
                }
            }
        } else {
            view.showNetworkError()
            view.showLoading(false)
            view.stopRefreshing()
        }
    }

    override fun onDestroy() {
        // Disables every stored edit signal and cancels the scope, so no view calls follow
        // destruction.
        signals.disableAll()
        scope.cancel()
    }
}

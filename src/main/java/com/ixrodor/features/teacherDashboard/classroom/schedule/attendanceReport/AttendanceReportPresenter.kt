/*
 * Drives the attendance report screen: it registers itself with the view, wires the view's named
 * launchers to navigation, dialog and update actions in onCreate, and sends attendance toggles
 * through the model on a main-dispatcher scope. Connected launchers are gathered in one composite
 * so onDestroy can disable them together before cancelling the job and scope.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.PresentReportModel
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AttendanceReportPresenter(private val view: AttendanceReportContract.View) : AttendanceReportContract.Presenter {
    private val signal: CompositeSignal = CompositeSignal()
    private val job: Job = Job()
    private val scope: CoroutineScope =
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val presentReportModel: PresentReportModel = PresentReportModel()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        // Keys missing from the returned map are skipped, so only supplied launchers get
        // connected.
        val launchers = view.setClickListeners()
        launchers["back"]?.let {
            it.connect { view.navigateBack() }
            signal.signals.add(it)
        }
        launchers["dialogBack"]?.let {
            it.connect { view.dismissToggleDialog() }
            signal.signals.add(it)
        }
        launchers["update"]?.let {
            it.connect { view.onUpdateClicked() }
            signal.signals.add(it)
        }
        view.setupBottomSheet()
        view.loadInitialString()
        view.setupPager()
    }

    override fun onDestroy() {
        signal.disableAll()
        job.cancel()
        scope.cancel()
    }

    override fun markAttendance(
        userId: String,
        userName: String,
        timeId: String,
        status: Int,
        position: Int
    ) {
        // With no network the request is dropped and no error is shown.
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val response = presentReportModel.toggleAttendance(userId, timeId, status)) {
                    is Result.Success -> {
                        // A status of 0 or below skips the toast and refresh; otherwise the item
                        // index is status minus one, so status 3 refreshes item 2.
                        if (status > 0) {
                            view.showMarkedToast(status, userName)
                            view.notifyItemChanged(status - 1)
                        }
                        // Every success emits the row position, whatever the status.
                        view.getSignal().emit(position)
                    }
                    is Result.Error -> {
                        view.showErrorMessage(null, response.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
    }
}

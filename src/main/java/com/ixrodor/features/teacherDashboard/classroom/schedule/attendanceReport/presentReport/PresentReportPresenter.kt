/*
 * Drives the present-attendance report screen. onCreate loads the report once, then reloads
 * whenever either refresh signal fires, and a successful attendance toggle also triggers a reload.
 * Requests run as coroutines through the model, and each Result is routed to view updates.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PresentReportPresenter(private val view: PresentReportContract.View) :
    PresentReportContract.Presenter {

    private val compositeSignal : CompositeSignal = CompositeSignal()
    private val job = Job()
    /**
     * Both dispatcher arguments are Main, so view calls inside launched blocks run on the main
     * thread, and cancelling job stops every coroutine launched here.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model: PresentReportModel = PresentReportModel()

    init {
        view.setPresenter(this)
    }

    /**
     * Callers pass view.sessionName as roomId.
     */
    fun getAttendanceReport(classId:String, statusCode:Int, roomId:String) {
        // Skip the request when the view reports no connection
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getAttendanceStatus(classId, roomId, statusCode)) {
                    is Result.Success -> {
                        view.showReport(result.data)
                    }
                    is Result.Error -> {
                        view.hideLoading()
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
    }

    fun toggleAttendance(classId:String, roomId:String, statusCode:Int, userName:String) {
        scope.launch {
            when (val result = model.toggleAttendance(classId, roomId, statusCode)) {
                is Result.Success -> {
                    view.showMarkedToast(statusCode,userName)
                    // Tabs are indexed from zero, so status code 2 selects tab 1.
                    view.selectTab(statusCode - 1)
                    // Reloads with the view's current key, status code and session name, not this
                    // call's classId and roomId.
                    getAttendanceReport(view.key, view.statusCode, view.sessionName)
                }
                is Result.Error -> {
                    view.hideLoading()
                    view.showErrorMessage(null, result.error.message)
                }
                is Result.AuthError -> {}
            }
        }
    }

    override fun onCreate() {
        getAttendanceReport(view.key, view.statusCode, view.sessionName)

        view.refreshSignal.connect {
            // Only an explicit true reloads, so false or null is ignored.
            if (it == true) {
                getAttendanceReport(view.key, view.statusCode, view.sessionName)
            }
        }

        // Unlike refreshSignal, any value emitted here triggers a reload.
        view.parentRefreshSignal.connect {
            getAttendanceReport(view.key,view.statusCode,view.sessionName)
        }
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
        scope.cancel()
        job.cancel()
    }
}

/*
 * Drives the announcement full-report screen. onCreate wires the view's back and filter click
 * signals and its back signal, then shows the empty state until a report loads.
 * loadAnnouncementReport checks connectivity, fetches the detail through the model on a
 * main-dispatcher scope, and pushes either the report or an error to the view. The click signals
 * and the coroutine job stay active until onDestroy disables and cancels them. Two helpers count
 * users by consent option and turn that count into a percentage string.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementFullReportPojo
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementUserPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.formatDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

class AnnouncementFullReportPresenter(internal val view: AnnouncementFullReportContract.View) : AnnouncementFullReportContract.Presenter {
    private val signals: CompositeSignal = CompositeSignal()
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model = AnnouncementFullReportModel()

    override fun onCreate() {
        view.apply {
            // Each click signal is added to the composite so onDestroy can disable it; if a key is
            // absent from the returned map, that wiring is skipped.
            setClickListeners()["back"]?.let { signal ->
                signal.connect {
                    view.onBackPressed()
                }
                signals.signals.add(signal)
            }

            setClickListeners()["filter"]?.let { signal ->
                signal.connect {
                    view.showLoading()
                }
                signals.signals.add(signal)
            }
            getBackSignal().connect {
                if (it) {
                    // A true back signal reloads with refresh set, so the loading flag is not
                    // raised before the request.
                    loadAnnouncementReport(getAnnouncementId(), true)
                }
            }

        }.loadInitialString()
        view.showEmptyState()
    }

    override fun onDestroy() {
        signals.disableAll()
        // Cancelling here stops a pending report request from calling the view after destroy.
        scope.cancel()
        job.cancel()
    }

    fun loadAnnouncementReport(id: Int, refresh: Boolean){
        when {
            view.isNetworkAvailable() -> {
                if (!refresh) {
                    view.setLoading(true)
                }
                scope.launch {
                    when (val response = model.getAnnouncementDetail(id)) {
                        is Result.Success -> {
                            view.showAnnouncementReport(response.data as AnnouncementFullReportPojo?)
                            view.hideLoading()
                            view.showError()
                            view.showContent()
                            view.setLoading(false)
                        }
                        else -> {
                            view.showErrorMessage(view.getTitle(), view.getDate())
                            view.setLoading(false)
                            view.showError()
                            // Any non-success result shows a message built from the view's title
                            // and date, then leaves the screen.
                            view.onBackPressed()
                        }
                    }
                }
            }
            else -> {
                view.showNetworkError()
            }
        }
    }

    fun countMatchingUsers(userType: String, users: List<AnnouncementUserPojo?>): Int {
        var count = 0
        users.forEach { user ->
            if (user?.announcementConsentOption.toString().toLowerCase(Locale.ROOT)
                    .contains(userType.toLowerCase(Locale.ROOT)))
                count++
        }
        return count
    }

    // Share of users whose consent option matches, in percent of all users
    fun calculatePercentage(userType: String, users: List<AnnouncementUserPojo?>):String {
        // Summing 1.0 per entry gives the list size as a double, so 3 matches among 4 users gives
        // 75.0 before formatDecimal. An empty list divides 0 by 0.0, which gives NaN; the check
        // below returns "0" whenever the formatted text parses back as NaN.
        return users.map { 1.0 }.sumByDouble { it }.let {
            countMatchingUsers(userType, users).div(it).times(100)
        }.let { formatDecimal(2, it) }.let {
            if (it.toDouble().isNaN()) {
                "0"
            } else {
                it
            }
        }
    }
}

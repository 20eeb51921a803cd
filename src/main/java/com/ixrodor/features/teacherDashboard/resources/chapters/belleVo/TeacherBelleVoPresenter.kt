/*
 * Loads a video's mastery report for a teacher and turns it into four student counts on the view.
 * On create, when online, it looks up the teacher's classes, picks the one whose subject matches
 * the video, fetches reports for that class and video, keeps the first report and tallies its
 * students by rounded mastery score. When offline, it switches the view to offline mode instead.
 * Click signals from the view open the detail screen for one mastery group with the stored report.
 * Both fetches run on one main-thread coroutine scope that onDestroy cancels.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo

import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.NewAnnouncementDetailModel
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherBelleVoPresenter(private val view: TeacherBelleVoContract.View) : TeacherBelleVoContract.Presenter {
    private val model: TeacherBelleVoModel = TeacherBelleVoModel()
    private var disposable: CompositeSignal = CompositeSignal()
    /**
     * The Main dispatcher keeps every view call on the UI thread, and the shared Job lets
     * onDestroy cancel both the class lookup and the nested report fetch at once, since each is
     * launched directly on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Holds the first report from the latest successful non-empty fetch; it stays null until then,
     * and the click handlers pass it on as it is.
     */
    private var report: BelleVoPojo? = null

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.showMasteryLabels()
        if (view.isConnected()) {
            scope.launch {
                // 1. Find the class that teaches the video's subject
                try {
                    val classes =
                        NewAnnouncementDetailModel().getClasses()
                    when (classes) {
                        is Result.Success -> {
                            // An empty class list ends here silently: no error is shown and no
                            // report fetch starts.
                            if (classes.data.isEmpty().not()) {
                                // first throws NoSuchElementException when no class has the
                                // video's subject id; the outer catch then shows that exception's
                                // message.
                                val classId =
                                    classes.data.first { it.getSubjectId() == view.getVideoPojo()?.subjectId }.getClassId().toString()

                                if (view.isConnected()) {
                                    // This launch is on the outer scope rather than a child of the
                                    // running coroutine, so the report fetch runs on its own and
                                    // has its own catch.
                                    scope.launch {
                                        try {
                                        // 2. Fetch the ivy reports of that class
                                        val result =
                                            model.getBelleVo(
                                                classId,
                                                view.getVideoPojo()?.videoId.toString()
                                            )
                                        when (result) {
                                            is Result.Success -> {
                                                //set the counts
                                                if (result.data.isNotEmpty()) {
                                                    //we have data else nothing
                                                    report = result.data.first()

                                                    //get the mastery status
                                                    var completeMastery = 0
                                                    var adequateMastery = 0
                                                    var inadequateMastery = 0
                                                    var inaccessible = 0

                                                    //loop student list
                                                    report?.students?.map {
                                                        // A null mastery counts as 0, so inadequate.
                                                        // Rounding comes first: 89.6 becomes 90 and counts
                                                        // as adequate, and 99.5 becomes 100 and counts as
                                                        // complete; only negative values reach inaccessible.
                                                        when (it.masteryStatus?.roundToInt() ?: 0) {
                                                            in 100..Int.MAX_VALUE -> completeMastery++
                                                            in 90..99 -> adequateMastery++
                                                            in 0..89 -> inadequateMastery++
                                                            else -> inaccessible++
                                                        }
                                                    }

                                                    // Counts are set only when at least one report came
                                                    // back; an empty list leaves the view as it was.
                                                    view.setStudentCounts(
                                                        completeMastery,
                                                        adequateMastery,
                                                        inadequateMastery,
                                                        inaccessible
                                                    )

                                                    view.setContentVisible(false)
                                                }
                                            }
                                            is Result.Error -> view.showErrorMessage(description = result.error.message)
                                            is Result.AuthError -> {}
                                        }
                                        } catch (e: Exception) {
                                            // Rethrowing cancellation lets scope.cancel in
                                            // onDestroy stop the coroutine instead of showing it
                                            // as an error message.
                                            if (e is CancellationException) throw e
                                            view.showErrorMessage(description = e.message)
                                        }
                                    }
                                } else {
                                    // 3. no internet -> show network error
                                    view.showNetworkError()
                                }
                            }
                        }
                        is Result.Error -> view.showErrorMessage(description = classes.error.message)
                        is Result.AuthError -> {}
                    }


                } catch (e: Exception) {
                    // Same rule as the inner catch, so cancellation is not printed or shown to the
                    // user.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    view.showErrorMessage(description = e.message)
                }
            }

        } else {
            //no internet access -> inactive screen
            view.setOfflineMode(isOfflineMode = true)
            // No fetch starts offline, so report stays null and the counts are never set.
            view.setContentVisible(isVisible = false)
        }

        //click params
        val clickParams = view.setClickListeners()

        //complete mastery click
        (clickParams["openCompleteMastery"] as Signal<Any>?)?.connect {
            // Click wiring runs whether or not the device is online; each label string is the type
            // handed to openReportDetail, and a key missing from the map gives null, so that group
            // gets no listener.
            onMasterySelected("Complete Mastery")
        }

        //adequate mastery click
        (clickParams["adequateMastery"] as Signal<Any>?)?.connect {
            onMasterySelected("Adequate Mastery")
        }

        //inadequate mastery click
        (clickParams["inadequateMastery"] as Signal<Any>?)?.connect {
            onMasterySelected("Inadequate Mastery")
        }

        //not completed mastery click
        (clickParams["notCompleted"] as Signal<Any>?)?.connect {
            onMasterySelected("Not Completed & Not Accessed")
        }
    }


    /**
     * A cancelled scope starts no new coroutines, so onCreate should not run again on this
     * presenter after this call.
     */
    override fun onDestroy() {
        disposable.disableAll()
        scope.cancel()
    }

    // Open the report detail
    private fun onMasterySelected(type: String) {
        // Offline clicks do nothing; online clicks open the detail even while report is still
        // null.
        if (view.isConnected()) {
            view.openReportDetail(type, report)
        }
    }
}

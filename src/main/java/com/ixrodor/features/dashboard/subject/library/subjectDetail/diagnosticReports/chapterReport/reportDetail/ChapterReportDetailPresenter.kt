/*
 * Drives a chapter diagnostic report screen: it reads a video, a class id and a notification from
 * the view's bundle, then fills a mastery list of reports according to the viewer's role. Teachers
 * and parents see the reports attached to the bundled video's interactions, while students see
 * reports queried by video id. When the screen comes from a notification, onCreate first makes
 * sure the subject's average tree is loaded, and loadAverageTree re-runs onCreate after subject
 * cards are rebuilt. Wherever a subject, video, title or class is needed, the notification's
 * values are used when it exists and the bundled video's values otherwise. onDestroy disables the
 * click signals and cancels the coroutine scope.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.ivy.utils.isNullValue
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNullOrEmpty
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChapterReportDetailPresenter(
    private val view: ChapterReportDetailContract.View
) : ChapterReportDetailContract.Presenter {

    /**
     * Holds the back and watchVideo click signals connected in onCreate, so onDestroy can disable
     * them together.
     */
    private val signals = CompositeSignal()
    private var studentDetail: StudentDetailPojo? = null
    /**
     * Declared var because the watchVideo handler may replace it with a video looked up by the
     * notification's video id.
     */
    private var video = view.getBundle()?.getParcelableCompat(
        "VIDEO",
        VideoPojo::class.java
    )
    /**
     * Falls back to 0 when the view has no bundle.
     */
    private val classId = view.getBundle()?.getInt("CLASS_ID") ?: 0
    /**
     * Stays 0 until a role branch fills it: teachers from the bundled student, students from the
     * profile coroutine and parents from the UserUtil callback. It is passed to
     * openInteractiveVideo.
     */
    private var userId = 0
    private val notification = view.getBundle()?.getSerializableCompat(
        "NOTIFICATION_DATA",
        UserNotificationDetailPojo::class.java
    )
    /**
     * Parent job of scope; cancelling it in onDestroy stops every coroutine launched through
     * scope.
     */
    private val scopeJob = Job()
    private val scope =
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, scopeJob)

    init {
        // Registers with the view before any click or refresh callback can reach this presenter.
        view.setPresenter(this)
    }

    /**
     * Cleared and refilled on each setReports call, and handed to the view's mastery list.
     */
    val reports = arrayListOf<ReportPojo>()

    /**
     * Flattens the reports of every interaction into one list. For example, two interactions
     * holding 2 and 3 reports give 5 entries. A null list, or interactions without reports, leaves
     * the list empty.
     */
    private fun setReports(videoInteraction: RealmList<VideoInteractionPojo>?) {

        reports.clear()
        videoInteraction?.map {
            it.reports?.map {
                reports.add(it)
            }
        }

        if (reports.isEmpty()) {
            // Only the Parent and Teacher roles show an empty message, so any other role sees
            // nothing here.
            if (view.getRole() == "Parent") {
                view.showNoDiagnosticMessage()
            } else if (view.getRole() == "Teacher") {
                view.showStudentHasNoDiagnostic()
            }
        } else {
            view.setRecyclerVisible(reports.isNotEmpty())
            view.setupMasteryList(reports)
                .connect {
                    if (it.second) {
                        val id = it.first.interactionId.toString()
                        // The report is named by the notification's title or the video title, and
                        // its date is formatted in the fullDateTime style.
                        view.downloadReport(
                            id,
                            if (notification.isNullValue()) video?.videoTitle else notification?.getTitle(),
                            InteractionDateTimeUtil.formatDateByStyle(
                                it.first.interactionDate, "fullDateTime"
                            )
                        )
                    } else {
                        view.openInteractiveVideo(
                            if (notification.isNullValue()) video?.subjectId else notification?.getSubjectId(),
                            if (notification.isNullValue()) video?.videoId else notification?.getVideoId(),
                            it.first.interactionId,
                            userId,
                            view.getReportLabel(if (notification.isNullValue()) video?.videoTitle else notification?.getTitle()),
                            if (notification.isNullValue()) classId else notification?.getClassId()?.toInt()
                                ?: 0
                        )
                    }
                }
        }
    }

    override fun onDestroy() {
        signals.disableAll()
        scopeJob.cancel()
    }

    /**
     * May run more than once, because a successful loadAverageTree calls it again, and each run
     * connects the click listeners and adds them to signals.
     */
    override fun onCreate() {
        (view.setClickListeners()["back"] as Signal<Any>?)?.apply {
            connect {
                view.goBack()
            }
            signals.signals.add(this)
        }
        (view.setClickListeners()["watchVideo"] as Signal<Any>?)?.apply {
            connect {
                // Prefers the bundled video. Otherwise it looks the video up by the notification's
                // video id and keeps the result, so later taps reuse it. If neither gives a video,
                // it shows an error and leaves the screen.
                if (video.isNotNullValue()) {
                    view.openVideo(video!!, listOf())
                } else {
                    if (notification.isNotNullOrEmpty()) {
                        video =
                            LibraryHelper.getVideo(notification?.getVideoId().orEmpty())
                        if (video.isNotNullValue()) {
                            view.openVideo(video!!, listOf())
                        } else {
                            view.showNoVideoError(video?.videoTitle)
                            view.goBack()
                        }
                    } else {
                        view.showNoVideoError(video?.videoTitle)
                        view.goBack()
                    }
                }
            }
            signals.signals.add(this)
        }

        if (notification.isNotNullOrEmpty()) {
            view.setContentVisible(true)
            // The callback receives whether the subject's average tree is loaded. False fetches it
            // over the network first, while true loads the report data directly.
            LibraryHelper.getAverageTree(
                true,
                LibraryHelper.isAverageTreeLoaded(
                    notification?.getSubjectId()
                ) {
                    if (!it) {
                        loadAverageTree(notification?.getSubjectId().toString())
                    } else {
                        loadReportData()
                    }
                })
        } else {
            // Without a notification the bundled video already carries what is needed, so reports
            // load immediately.
            loadReportData()
        }

        view.loadInitialString()
    }

    private fun loadReportData() {
        // The title comes from the notification when one exists, matching the choice made in the
        // click handlers.
        val videoTitle =
            if (notification.isNullValue()) video?.videoTitle else notification?.getTitle()
        view.setReportTitle(videoTitle)
        view.setContentVisible(false)

        when (view.getRole()) {
            "Teacher" -> {
                // Teachers cannot refresh. Their reports come from the bundled video's
                // interactions, and the student is read from the STUDENT bundle entry.
                view.disableRefresh()
                setReports(video?.videoInteraction)
                studentDetail =
                    view.getBundle()?.getParcelableCompat(
                        "STUDENT",
                        StudentDetailPojo::class.java
                    )
                userId = studentDetail?.userId ?: 0
                view.setStudentInfo(
                    studentDetail?.studentName,
                    studentDetail?.nickName,
                    studentDetail?.photoUrl,
                    false
                )
            }
            "Student" -> {
                // A true refresh value reloads the average tree for the current subject, which
                // later re-runs onCreate and this method.
                view.getRefreshSignal().connect {
                    if (it as Boolean) {
                        loadAverageTree((if (notification.isNullValue()) video?.subjectId else notification?.getSubjectId()).toString())
                    }
                }

                // Filled asynchronously, so an item tapped before the profile returns passes a
                // userId of 0.
                scope.launch {
                    userId = HomeModel().getStudentProfile()?.userId ?: 0
                }

                // Reports are looked up by video id, and null entries are dropped before display.
                val reportList =
                    ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)
                        ?.findWhereVideoId(if (notification.isNullValue()) video?.videoId else notification?.getVideoId())
                        ?.toList()
                val newList = arrayListOf<ReportPojo?>()
                reportList?.map {
                    if (it.isNotNullValue()) {
                        newList.add(it)
                    }
                }
                if (newList.isNotNullOrEmpty()) {
                    // Newest interactions come first.
                    newList.sortByDescending { it?.interactionDate }
                    view.setRecyclerVisible(newList.isNotEmpty())
                    view.setupMasteryList(newList.filterNotNull())
                        .connect {
                            if (it.second) {
                                val id = it.first.interactionId.toString()
                                view.downloadReport(
                                    id,
                                    if (notification.isNullValue()) video?.videoTitle else notification?.getTitle(),
                                    InteractionDateTimeUtil.formatDateByStyle(
                                        it.first.interactionDate, "fullDateTime"
                                    )
                                )
                            } else {
                                view.openInteractiveVideo(
                                    if (notification.isNullValue()) video?.subjectId else notification?.getSubjectId(),
                                    if (notification.isNullValue()) video?.videoId else notification?.getVideoId(),
                                    it.first.interactionId,
                                    userId,
                                    view.getReportLabel(if (notification.isNullValue()) video?.videoTitle else notification?.getTitle()),
                                    if (notification.isNullValue()) classId else notification?.getClassId()?.toInt()
                                        ?: 0
                                )
                            }
                        }
                } else {
                    // Students get their own empty message instead of the role checks in
                    // setReports.
                    view.showNoDiagnosticReport()
                }
            }

            "Parent" -> {
                // Parents cannot refresh. Student info arrives through the UserUtil callback,
                // while the report list is built right away by setReports below.
                view.disableRefresh()

                    UserUtil.getStudent(
                        view.getChildId(),
                        object : UserUtil.Companion.SelectedStudent {
                            override fun onStudentSelected(
                                studentDetail: ChildDetailPojo?,
                                enrolId: String?
                            ) {
                                // A missing child detail leaves userId at 0, and isLite counts as
                                // false unless it is exactly true.
                                userId = studentDetail?.studentUserId ?: 0
                                view.setStudentInfo(
                                    studentDetail?.studentName,
                                    studentDetail?.nickname,
                                    studentDetail?.photoUrl,
                                    studentDetail?.isLite == true
                                )
                                view.showReportContent()
                            }

                            override fun onError(error: String?) {
                                view.showErrorMessage(description = error)
                            }
                        }
                    )

                setReports(video?.videoInteraction)
            }
        }
    }

    /**
     * Needs network access. On success it rebuilds the subject cards, and once they report success
     * it re-runs onCreate, which checks the average tree again and then loads the report data.
     */
    private fun loadAverageTree(id: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val response = InteractiveVideoModel().getAverageTree(id)) {
                    is Result.Success -> {
                        LibraryHelper.getSubjectCardsFromSubjects(
                            null,
                            scope,
                            object : LibraryHelper.Companion.SubjectCardsListener {
                                override fun onSuccess(pair: Pair<List<*>, List<*>>) {
                                    onCreate()
                                }

                                override fun onLoadingSkipped() {
                                    view.showNetworkError()
                                }

                                override fun onError(error: String) {
                                    view.showErrorMessage(description = error)
                                }

                                override fun isReady(): Boolean {
                                    // Card loading goes ahead only while the network is available.
                                    // Otherwise the listener's onLoadingSkipped shows the network
                                    // error.
                                    return view.isNetworkAvailable()
                                }
                            },
                            false,
                            null,
                            true
                        )
                        // Called as soon as getSubjectCardsFromSubjects returns, not from its
                        // listener callbacks.
                        view.stopRefreshing()
                    }
                    is Result.Error -> {
                        // On error the message is shown and the refresh indicator is stopped.
                        view.showErrorMessage(description = response.error.message)
                        view.stopRefreshing()
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            // With no network, nothing is fetched and only the network error is shown.
            view.showNetworkError()
        }
    }
}

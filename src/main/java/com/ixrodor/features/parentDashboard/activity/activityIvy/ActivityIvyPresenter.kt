/*
 * Loads a learner's average tree for one class, condenses it into view totals, watch hours, fully
 * completed and fully mastered video counts and diagnostic reports, and hands these to the view.
 * The constructor reads the current class and the class list from the view's bundle and registers
 * itself. onCreate then builds the class spinner, wires click and back signals, resolves the
 * student according to role, and starts the first load. Connected signals gather in
 * compositeSignal and loads run in a scope built on Dispatchers.Main, and onDestroy disables the
 * one and cancels the other. tabIndex decides whether completion or mastery drives the progress
 * shown.
 */
package com.ixrodor.features.parentDashboard.activity.activityIvy

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.formatDecimal
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ActivityIvyPresenter(private val view: ActivityIvyContract.View) :
    ActivityIvyContract.Presenter {

    /**
     * Holds the signals connected in onCreate and setClickListeners so that onDestroy can disable
     * them together.
     */
    private val compositeSignal: CompositeSignal = CompositeSignal()
    private val model = ActivityIvyModel()
    private var tabIndex = 0

    /**
     * Assigned only when a load succeeds, and updateProgress reads it, so the back handler checks
     * isInitialized before calling updateProgress.
     */
    private lateinit var subjectTree: LibraryAverageTreePojo
    /**
     * currentClass is the class whose tree is loaded, while selectedClass holds the spinner pick
     * until changeSubject applies it.
     */
    private var currentClass: ChildClassPojo? = null
    private var selectedClass: ChildClassPojo? = null
    /**
     * An untyped list from the bundle, and onCreate casts each item to ChildClassPojo.
     */
    private var classes: ArrayList<*>? = null
    private val scope: CoroutineScope
    private val activeClasses: ArrayList<ChildClassPojo> = ArrayList()
    /**
     * Set only for the "Teacher" role, and while it is null the student id comes from
     * view.getSelectedTab instead.
     */
    private var studentDetail: StudentDetailPojo? = null

    init {
        val job = Job()
        // Both dispatcher arguments are Dispatchers.Main, and the job is reachable only through
        // the scope, so onDestroy cancels it with scope.cancel.
        scope = ApiUtils.createScope(
            Dispatchers.Main,
            Dispatchers.Main, job
        )
        // With no bundle, currentClass and classes both stay null.
        val arguments = view.getBundle()
        currentClass = arguments?.getSerializableCompat("CLASS_ID", ChildClassPojo::class.java)
        classes = arguments?.getSerializableCompat("CLASSES", ArrayList::class.java)
        view.setPresenter(this)
    }

    /**
     * Tab 0 sends completion and any other index sends mastery, truncated to an Int, with null
     * becoming 0; mastery 67.8 gives selectTab(67).
     */
    private fun updateProgress() {
        val count = if (tabIndex == 0) subjectTree.completion
        else
            subjectTree.mastery
        view.selectTab(count?.toInt() ?: 0)
    }


    /**
     * Offline, no request is made. Otherwise it shows refreshing and loads in the scope, and every
     * result branch clears refreshing.
     */
    private fun loadSubjectTree(id: String) {
        if (view.isNetworkAvailable()) {
            view.setRefreshing(true)
            scope.launch {

                // The student id falls back to 0 when neither source gives one.
                val studentId = if (isNull(studentDetail)) {
                    view.getSelectedTab()
                } else {
                    studentDetail?.userId
                } ?: 0

                when (val response = model.getAverageTree(studentId, id)) {
                    is Result.Success -> {
                        subjectTree = response.data
                        var viewCount = 0
                        var completedCount = 0
                        var masteredCount = 0
                        val diagnosticReports: ArrayList<DiagnosticReportPojo> = arrayListOf()
                        // Walks chapters, then topics, then videos once, summing view counts and
                        // counting videos whose value truncates to exactly 100, so 99.9 percent
                        // completed is not counted.
                        subjectTree.chapters?.forEach { chapter ->
                            chapter.topics?.forEach { topic ->
                                topic.videos?.forEach { video ->
                                    viewCount += video.viewCount ?: 0
                                    if (video.percentageCompleted?.toInt() == 100) {
                                        completedCount++
                                    }
                                    if (video.masteryLevel?.toInt() == 100) {
                                        masteredCount++
                                    }
                                    // Flattens every interaction report into a
                                    // DiagnosticReportPojo that carries the owning video's title,
                                    // with the last field null.
                                    video.videoInteraction?.forEach { videoInteraction ->
                                        videoInteraction.reports?.forEach { report ->
                                            diagnosticReports.add(
                                                DiagnosticReportPojo(
                                                    report.videoId,
                                                    video.videoTitle,
                                                    report.interactionId,
                                                    report.mastery,
                                                    null
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        val views = viewCount.toString()
                        // Watched time is shown in hours
                        val watchTime = subjectTree.totalVideoWatchedTimeInSeconds?.let {
                            // Divides seconds by 3600, so 5400 seconds gives 1.5 before formatting
                            // with 1 as the first argument; a null total leaves watchTime null.
                            formatDecimal(1, ((it / 60.0) / 60.0))
                        }
                        val completedTopics = completedCount
                        val masteryLevel = masteredCount

                        view.showDetails(views, watchTime, completedTopics.toString(), masteryLevel.toString())
                        // The chapter list and the filter button both depend on there being at
                        // least one report.
                        if (diagnosticReports.size > 0) {
                            view.showChapters(diagnosticReports)
                        }
                        view.setFilterVisible(diagnosticReports.size > 0)

                        // A second walk counts every video regardless of progress, for the chapter
                        // header.
                        var totalVideo = 0
                        subjectTree.chapters?.forEach { chapter ->
                            chapter.topics?.forEach { topic ->
                                totalVideo += topic.videos?.size ?: 0
                            }
                        }

                        view.openChapter(
                            currentClass?.className,
                            subjectTree.chapters?.size ?: 0,
                            totalVideo,
                            currentClass?.subjectName
                        )

                        // Runs after subjectTree is assigned, so the progress reflects the new
                        // tree and the current tab.
                        updateProgress()

                        // The chapters are bound again on each successful load. At click time a
                        // chapter opens the class detail when studentDetail is null and otherwise
                        // the student view, and the !! is covered by that check.
                        view.bindChapters(subjectTree.chapters ?: emptyList()).connect { chapter ->
                            chapter as ChapterPojo
                            if (isNull(studentDetail)) {
                                view.showChapterDetail(chapter, classId = currentClass?.classId)
                            } else {
                                view.showChapterForStudent(chapter, studentDetail!!)
                            }
                        }

                        view.setRefreshing(false)
                        view.showRetry()

                    }
                    is Result.Error -> {
                        view.setRefreshing(false)
                        // The Error branch shows the message, while AuthError only stops
                        // refreshing.
                        view.showErrorMessage(null, response.error.message)
                    }
                    is Result.AuthError -> {
                        view.setRefreshing(false)
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onCreate() {
        // Only classes with isIvyClass true go into the spinner, and an item that is not a
        // ChildClassPojo throws ClassCastException here.
        classes?.forEach { item ->
            val clazz = item as ChildClassPojo
            if (clazz.isIvyClass == true) {
                activeClasses.add(clazz)
            }
        }
        // This is -1 when the current class is not among the active classes.
        val index = activeClasses.indexOfFirst { it.classId == currentClass?.classId }
        view.bindClassSpinner(index, activeClasses).connect {
            // The selection is only stored, and no load happens until changeSubject fires.
            selectedClass = it as ChildClassPojo?
        }
        setClickListeners()
        view.loadInitialString()
        // A role other than "Parent" or "Teacher" skips both branches, so no student header is set
        // and studentDetail stays null.
        when (view.getRole()) {
            "Parent" -> {
                // The selected tab value identifies the child for UserUtil.getStudent, whose
                // callback fills the header or shows the error.
                view.getSelectedTab().let {
                    val callback = object : UserUtil.Companion.SelectedStudent {
                        override fun onStudentSelected(
                            student: ChildDetailPojo?,
                            highestSubscribedPlan: String?
                        ) {
                            view.setStudentDetails(
                                student?.studentName,
                                student?.nickname,
                                student?.photoUrl,
                                student?.isLite == true
                            )
                        }

                        override fun onError(error: String?) {
                            view.showErrorMessage(null, error)
                        }
                    }
                    UserUtil.getStudent(
                        it,
                        callback
                    )
                }
            }
            "Teacher" -> {
                // The "Teacher" branch must set this before the load below, since loadSubjectTree
                // picks the student id from it.
                studentDetail = view.getBundle()?.getParcelableCompat("STUDENT", StudentDetailPojo::class.java)
                view.setStudentDetails(studentDetail?.studentName, studentDetail?.nickName, studentDetail?.photoUrl, false)
            }
        }
        // The first load uses the class from the bundle.
        loadSubjectTree(currentClass?.classId.toString())
        view.showToast(currentClass?.className, currentClass?.subjectName)
        view.showNoData()
        view.showSkeleton()
        val backSignal = view.bindBack()
        backSignal.connect {
            // Matching is case-insensitive, so "mastery" selects tab 1, and any other string
            // selects tab 0.
            if (it.uppercase() == "MASTERY") {
                tabIndex = 1
                view.hideTabs()
                view.hideLoader()
            } else {
                tabIndex = 0
                view.hideContent()
                view.showTabs()
            }
            if (::subjectTree.isInitialized) {
                updateProgress()
            }
        }
        compositeSignal.signals.add(backSignal)
    }

    private fun setClickListeners() {
        val clickSignals = view.setClickListeners()
        // A key missing from the map is skipped, and each handler that is present is connected and
        // kept in compositeSignal.
        clickSignals["back"]?.let {
            it.connect {
                view.dismissFilter()
            }
            compositeSignal.signals.add(it)
        }
        clickSignals["openSubject"]?.let {
            it.connect {
                view.openClassSelection()
            }
            compositeSignal.signals.add(it)
        }

        clickSignals["closeBottomDialog"]?.let {
            it.connect {
                view.dismissDialog()
            }
            compositeSignal.signals.add(it)
        }
        clickSignals["changeSubject"]?.let {
            it.connect {
                // Falls back to currentClass when nothing is picked and reloads only when the
                // class id differs, so re-picking the same class just closes the dialog.
                val clazz = selectedClass ?: currentClass
                if(currentClass?.classId != clazz?.classId){
                    currentClass = clazz
                    loadSubjectTree(clazz?.classId.toString())
                }
                view.dismissDialog()
                view.dismissDialog()
            }
            compositeSignal.signals.add(it)
        }
    }

    /**
     * Disabling the signals first stops handlers, and cancelling the scope stops any load still
     * running.
     */
    override fun onDestroy() {
        compositeSignal.disableAll()
        scope.cancel()
    }

    /**
     * Only hides content and leaves the signals and the scope active.
     */
    override fun dispose() {
        view.hideContent()
    }
}

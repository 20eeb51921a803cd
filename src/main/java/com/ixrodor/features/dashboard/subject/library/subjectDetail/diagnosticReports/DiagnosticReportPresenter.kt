/*
 * Shows a subject's diagnostic reports. Each load runs two coroutines on the main dispatcher: one
 * gets a per-subject average tree and renders counts, a sorted report list and chapter links from
 * it, and the other fetches a completion report. Each branch clears its own flag, isTreeLoading or
 * isReportLoading, and checkLoadingComplete acts only once both are false, pushing the progress
 * for the selected tab and ending the loading state. onCreate wires the tab, subject-picker and
 * click signals and then starts the first load, while refresh reloads only when the view's subject
 * card has changed. onDestroy cancels the scope and disables the collected signals.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports

import com.ixrodor.api.Result
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.CompletionReportPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.formatDecimal
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

class DiagnosticReportPresenter(
    private val view: DiagnosticReportContract.View,
) : DiagnosticReportContract.Presenter {

    private val signals = CompositeSignal()
    /**
     * Every load is launched in this scope, so cancelling it in onDestroy stops any request still
     * running.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Read once at construction; refresh and the changeSubject click replace it later.
     */
    private var currentSubjectCard = view.getSubjectCard()
    /**
     * Null when the bundle or the extra is missing, and then onCreate adds no subject cards.
     */
    @Suppress("UNCHECKED_CAST")
    private val subjectsExtra = view.getBundle()?.getSerializableCompat("SUBJECTS", ArrayList::class.java) as ArrayList<SubjectCardPojo>?
    private val subjects = arrayListOf<SubjectPojo>()
    private val subjectCards = arrayListOf<SubjectCardPojo>()
    /**
     * Set at the end of loadSubjectData, so refresh, which reads it, needs at least one load to
     * have run first.
     */
    private lateinit var loadedSubject: SubjectPojo
    /**
     * Holds the picker's pending choice until the changeSubject click makes it current.
     */
    private var selectedSubjectCard = currentSubjectCard

    private val interactiveVideoModel = InteractiveVideoModel()
    private val diagnosticReportModel = DiagnosticReportModel()

    private var subjectTree: LibraryAverageTreePojo? = null
    private var completionReport: CompletionReportPojo? = null

    private var tabIndex = 0
    /**
     * Both flags start true and are set true again at the start of every load.
     */
    private var isTreeLoading = true
    private var isReportLoading = true

    init {
        view.setPresenter(this)
    }

    private fun loadSubjectData(subjectId: String) {
        view.setLoading(isLoading = true)
        isTreeLoading = true
        isReportLoading = true
        scope.launch {
            // The lookup uses the current card's subject id, or 0 when that id is null; the
            // network is tried only when it returns null.
            subjectTree = InteractiveVideoModel.findAverageTree(currentSubjectCard.subject.subjectId ?: 0)
            if (subjectTree.isNull()) {
                if (view.isNetworkAvailable()) {
                    when (val result = interactiveVideoModel.getAverageTree(subjectId)) {
                        is Result.Success -> {
                            subjectTree = result.data
                            // renderSubjectTree clears isTreeLoading itself, so this branch does
                            // not.
                            renderSubjectTree()
                        }

                        is Result.Error -> {
                            isTreeLoading = false
                            view.showErrorMessage(description = result.error.message)
                            checkLoadingComplete()
                        }

                        is Result.AuthError -> {
                            // An auth error clears the flag without showing any message.
                            isTreeLoading = false
                            checkLoadingComplete()
                        }
                    }
                } else {
                    isTreeLoading = false
                    view.showNetworkError()
                    checkLoadingComplete()
                }
            } else {
                renderSubjectTree()
            }
        }

        // This request runs independently of the tree coroutine; both run on the main thread, so
        // the flags never race, but either one may finish first.
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = diagnosticReportModel.getCompletionReport(subjectId)) {
                    is Result.Success -> {
                        completionReport = result.data
                        isReportLoading = false
                        checkLoadingComplete()
                        // This check comes after checkLoadingComplete, so for a null report it
                        // overrides that call by turning refreshing back on and disabling the
                        // button.
                        if (completionReport == null) {
                            view.setRefreshing(isRefreshing = true)
                            view.setButtonEnabled(isEnabled = false)
                        }
                    }

                    is Result.Error -> {
                        isReportLoading = false
                        view.showErrorMessage(description = result.error.message)
                        checkLoadingComplete()
                    }

                    is Result.AuthError -> {
                        isReportLoading = false
                        checkLoadingComplete()
                    }
                }
            }
        } else {
            // There is no checkLoadingComplete call here; the tree coroutine always ends with one,
            // and by then this flag is already false.
            isReportLoading = false
            view.showNetworkError()
        }
        // Set synchronously, before either coroutine has finished.
        loadedSubject = currentSubjectCard.subject
    }

    private fun renderSubjectTree() {
        val chapterCount = subjectTree?.chapters?.size
        // For example, topics holding 2 and 3 videos give 5; a null topic or video list counts as
        // 0.
        val videoCount = subjectTree?.chapters?.sumOf { chapter ->
            chapter.topics?.sumOf { it.videos?.size ?: 0 } ?: 0
        } ?: 0
        view.showScoreDialog(
            currentSubjectCard.subject.name,
            chapterCount ?: 0,
            videoCount,
            if (currentSubjectCard.subject.isStudentPremium == false) "Freemium" else "Premium",
        )

        // With no chapters the report page is skipped, but the tree flag is still cleared below.
        if ((subjectTree?.chapters?.size ?: 0) > 0) {
            val reports = arrayListOf<DiagnosticReportPojo>()
            var totalVideoCount = 0
            var completedVideoCount = 0
            var masteredVideoCount = 0
            // Tracked across the whole tree so that consecutive entries of the same video count once
            var lastVideoId: String? = null
            subjectTree?.chapters?.map { chapter ->
                chapter.topics?.map { topic ->
                    topic.videos?.map { video ->
                        totalVideoCount += video.viewCount ?: 0
                        // toInt truncates, so 99.9 percent is not counted as complete.
                        if (video.percentageCompleted?.toInt() == 100) completedVideoCount++
                        if (video.masteryLevel?.toInt() == 100 && lastVideoId != video.videoId) {
                            lastVideoId = video.videoId
                            // Only adjacent repeats are collapsed, so a mastered video order of A,
                            // B, A counts 3.
                            masteredVideoCount++
                        }

                        // Adds one entry for each report of each interaction, carrying the title
                        // of its video.
                        video.videoInteraction?.map { interaction ->
                            interaction.reports?.map { report ->
                                reports.add(
                                    DiagnosticReportPojo(
                                        videoId = report.videoId,
                                        videoTitle = video.videoTitle,
                                        interactionId = report.interactionId,
                                        mastery = report.mastery,
                                        reportTime = report.interactionDate,
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // This is null when the tree has no watched time, and the view gets it unchanged.
            val watchedDurationInHours =
                subjectTree?.totalVideoWatchedTimeInSeconds?.let { formatDecimal(1, it / 60 / 60) }

            // Update views
            view.openReportPage(
                totalVideoCount = "$totalVideoCount",
                videoWatchedTimeInHours = watchedDurationInHours,
                completedVideoCount = "$completedVideoCount",
                masteredVideoCount = "$masteredVideoCount"
            )

            var hasReport = false
            if (reports.isNotEmpty()) {
                hasReport = true
                // The newest reports come first.
                view.showReports(reports.sortedByDescending { it.reportTime })
            }
            // The content is shown only when at least one report exists.
            view.setContentVisible(isVisible = hasReport)

            // Set up chapter click handler
            val chapters = subjectTree?.chapters?.distinctBy { it.chapterId }.orEmpty()
            // Chapters are de-duplicated by chapterId, keeping the first of each; a click casts
            // the emitted item to ChapterPojo.
            view.observeReports(chapters).connect { chapter ->
                view.openChapter(chapter as ChapterPojo)
            }
        }

        // Reached whether or not the tree had any chapters.
        isTreeLoading = false
        checkLoadingComplete()
    }

    private fun updateCompletionProgress() {
        // Tab 0 is completion and tab 1 is mastery. The student's value comes from the tree and the
        // class's from the report, each rounded to the nearest int (49.5 becomes 50) and 0 when
        // missing.
        val completionProgress = if (tabIndex == 0) {
            Pair(
                subjectTree?.completion?.roundToInt() ?: 0,
                completionReport?.completion?.roundToInt() ?: 0
            )
        } else {
            Pair(
                subjectTree?.mastery?.roundToInt() ?: 0,
                completionReport?.mastery?.roundToInt() ?: 0
            )
        }
        // For example, on tab 1 a tree mastery of 72.4 with a null report mastery gives 72 and 0.
        view.updateProgress(
            userProgress = completionProgress.first,
            classProgress = completionProgress.second
        )
    }

    private fun checkLoadingComplete() {
        if (!isTreeLoading && !isReportLoading) {
            updateCompletionProgress()
            view.setRefreshing(isRefreshing = false)
            view.setLoading(isLoading = false)

            // This matches only a non-null, empty chapter list; a null tree gives null, which is
            // not equal to 0.
            if (subjectTree?.chapters?.size == 0) {
                view.setRefreshing(isRefreshing = true)
                view.setButtonEnabled(isEnabled = false)
            }
        }
    }

    override fun loadReports() {
        // A null subject id becomes the string "null" here.
        loadSubjectData(currentSubjectCard.subject.subjectId.toString())
    }

    override fun refresh() {
        currentSubjectCard = view.getSubjectCard()
        // A different subject reruns the whole of onCreate, which wires everything again and
        // reloads; the same subject only updates the tab position.
        if (loadedSubject.subjectId != currentSubjectCard.subject.subjectId) {
            view.setLoading(isLoading = true)
            view.setButtonEnabled(isEnabled = false)
            view.setRefreshing(isRefreshing = false)
            onCreate()
        }
        // Uses the card with this subject id in the de-duplicated list, or -1 if none matches.
        view.setTabPosition(subjectCards.distinctBy { it.subject.subjectId }.indexOfLast { it.subject.subjectId == currentSubjectCard.subject.subjectId })
    }

    override fun onCreate() {
        view.onDismiss()
        view.showCompletionLabels()

        // Switch between completion and mastery tabs
        view.observeNetwork().also { signals.signals.add(it) }.connect { tab ->
            if (tab.uppercase(Locale.ROOT) == "MASTERY") {
                // The tab text is upper-cased with Locale.ROOT, so any casing of MASTERY selects
                // tab 1 and every other value selects completion.
                tabIndex = 1
                view.dismissDialog()
                view.clearSelection()
            } else {
                tabIndex = 0
                view.hideEmptyState()
                view.restoreCompletionLabels()
            }
            // This runs after either branch so the progress bars follow the tab switch.
            updateCompletionProgress()
        }

        // Get subjects and subject cards
        if (subjects.isEmpty()) {
            // The lists are filled only on the first call, so onCreate running again from refresh
            // does not add the cards twice.
            subjectsExtra?.forEach { subjectCard ->
                subjectCards.add(subjectCard)
                subjects.add(subjectCard.subject)
            }
        }

        // Observe click events
        view.also { view ->
            val uniqueSubjectCards = subjectCards.distinctBy { it.subject.subjectId }
            // This is the index of the pending selection in the de-duplicated list, or -1 when it
            // is not there.
            val currentSubjectIndex = selectedSubjectCard.let { currentSubject ->
                uniqueSubjectCards.indexOfLast { it.subject.subjectId == currentSubject.subject.subjectId }
            }
            // Register subject card selection callback
            view.observeChapterStats(
                position = currentSubjectIndex,
                model = ArrayList(uniqueSubjectCards)
            ).connect { pojo ->
                selectedSubjectCard = pojo as SubjectCardPojo? ?: return@connect
            }
            // Keys that are missing from the returned map are skipped through the safe calls.
            val clickParams = view.setClickListeners()
            // Open add subjects
            clickParams["openSubjects"]?.also { signals.signals.add(it) }?.connect {
                view.onShow()
            }
            // Close add subjects
            clickParams["closeBottomDialog"]?.also { signals.signals.add(it) }?.connect {
                view.onCancel()
            }
            // Change subject
            clickParams["changeSubject"]?.also { signals.signals.add(it) }?.connect {
                // This compares by equals, so picking the card already shown does nothing.
                if (selectedSubjectCard != currentSubjectCard) {
                    view.onCancel()
                    currentSubjectCard = selectedSubjectCard
                    view.showMessage(currentSubjectCard.subject.name.toString())
                    view.setLoading(isLoading = true)
                    view.setButtonEnabled(isEnabled = false)
                    view.setRefreshing(isRefreshing = false)
                    // The load starts before the new card is shown, and the loading indicator was
                    // already turned on above.
                    loadSubjectData(currentSubjectCard.subject.subjectId.toString())
                    view.showSubjectCard(currentSubjectCard)
                }
            }
        }

        // This runs only after every signal is wired, so results arriving from it find their
        // handlers in place.
        loadReports()
        view.showEmptyState()
        view.loadInitialString()
    }

    override fun handleBack() {
        view.hideEmptyState()
    }

    override fun onDestroy() {
        // This cancels every pending load before the signals are disabled.
        scope.cancel()
        signals.disableAll()
    }
}

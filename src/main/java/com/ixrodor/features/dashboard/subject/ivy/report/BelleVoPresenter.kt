/*
 * Shows the locally stored reports for one video and keeps a locally created placeholder entry
 * (interactionId "REPORT") at the head of that list. Each load reads the video's rows into
 * reports, and setReports dedupes and sorts them before handing them to the view, whose row signal
 * either downloads a report or opens the video. The retry and network signals insert or re-add the
 * placeholder, then after five seconds refetch the average tree, and a successful refetch reloads
 * the list. Every coroutine runs in one main-dispatched scope that onDestroy cancels.
 */
package com.ixrodor.features.dashboard.subject.ivy.report

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.logError
import com.ixrodor.utils.logMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BelleVoPresenter(private val view: BelleVoContract.View) : BelleVoContract.Presenter {
    private val signals = CompositeSignal()
    /**
     * In-memory copy of the video's rows. When the placeholder is present it sits at index 0, and
     * the retry and network handlers check only that slot.
     */
    private val reports = ArrayList<ReportPojo>()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())
    var video: VideoPojo? = null
    /**
     * Row count recorded on the first load after a reset; loadMastery compares later counts
     * against it.
     */
    private var initialReportCount = 0

    // Mastery value that marks the locally created "REPORT" entry
    private val targetMastery = -2.0
    /**
     * True until the first load records initialReportCount, and set back to true whenever
     * loadMastery resets the baseline.
     */
    private var firstLoad = true

    /**
     * Filled asynchronously in onCreate. Until that coroutine finishes, navigateToVideo receives a
     * null userId.
     */
    var studentProfile: StudentProfilePojo? = null

    companion object {
        /**
         * Runs inside a companion object, so it takes the presenter explicitly. It is called from
         * database callbacks as well as from loadMastery.
         */
        private fun setReports(presenter: BelleVoPresenter) {
            presenter.view.toggleContentVisibility(true)
            // Filtering through seenIds.add keeps only the first row for each interactionId, so a
            // placeholder at index 0 wins over any later row with "REPORT". The survivors are then
            // sorted descending by their date strings.
            val seenIds = HashSet<String?>()
            presenter.reports
                .filter { seenIds.add(it.interactionId) }
                .sortedByDescending { it.interactionDate }
                .also { masteryList ->
                    presenter.view.setMasteryList(masteryList).connect {
                        // The row signal carries a report and a flag; the flag chooses between
                        // downloading that report and reopening the video at that interaction.
                        if (presenter.view.isNetworkConnected()) {
                            if (it.second) {
                                presenter.view.downloadReport(
                                    it.first.interactionId.toString(),
                                    presenter.video?.videoTitle.orEmpty(),
                                    InteractionDateTimeUtil.formatDateByStyle(it.first.interactionDate, "fullDateTime")
                                )
                            } else {
                                presenter.view.navigateToVideo(
                                    presenter.video?.subjectId,
                                    presenter.video?.videoId.orEmpty(),
                                    it.first.interactionId.orEmpty(),
                                    presenter.studentProfile?.userId,
                                    presenter.view.getReportTitle(presenter.video?.videoTitle.orEmpty())
                                )
                            }
                        } else {
                            presenter.view.showNetworkError()
                        }
                    }
                }
        }
    }

    init {
        view.setPresenter(this)
    }

    /**
     * Makes sure the placeholder at the front of reports is also stored. The list is shown whether
     * the insert succeeds or fails, and if reports is empty the content is hidden instead.
     */
    private suspend fun addReportInDatabase() {
        if (reports.isNotEmpty()) {
            val reportsRealmOnline =
                ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)?.findWhereString("videoId", video?.videoId)?.filter {
                    targetMastery == it?.mastery
                }

            // Inserts only when no stored row for this video has the placeholder mastery, so
            // repeated retries do not add duplicate rows.
            if (reportsRealmOnline.isEmpty2()) {
                ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)?.insert(reports.first(), object : DBResult<Void> {
                    override fun onSuccess(data: Void?) {
                        setReports(this@BelleVoPresenter)
                    }

                    override fun onError(error: String) {
                        setReports(this@BelleVoPresenter)
                    }
                })
            } else {
                setReports(this)
            }
        } else {
            view.toggleContentVisibility(false)
            view.hideProgress()
        }
    }

    /**
     * Deletes every stored row whose interactionId is "REPORT". addAfterRemove takes precedence
     * over refreshAfter. On failure the error is only logged and the OfflineUtil entries are left
     * in place.
     */
    private suspend fun removeFromDatabase(addAfterRemove: Boolean = false, refreshAfter: Boolean = false) {
        ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)?.remove("interactionId", "REPORT", object : DBResult<Void> {
            override fun onSuccess(data: Void?) {
                if (addAfterRemove) {
                    scope.launch {
                        addReportInDatabase()
                    }
                } else {
                    if (refreshAfter) {
                        loadMastery()
                    }
                }
                // Clears this video's offline entries so that loadMastery stops taking its reset
                // path on their account.
                OfflineUtil.submittedAnswers.remove(video?.videoId)
                OfflineUtil.syncingVideoIds.remove(video?.videoId)
            }

            override fun onError(error: String) {
                logError(error, "BELLEVO-DEL")
            }
        })
    }

    /**
     * Changes quizTime inside a Realm write transaction. Only the write block is shown here, with
     * no query or copy step.
     */
    private suspend fun saveReport(report: ReportPojo) {
        DatabaseHelper.getRealm(ReportPojo::class, setOf(RealmStringArray::class))?.write {
            report.quizTime = 1.0
        }
    }

    private fun waitForFiveSeconds() {
        // Fires on the Timer's own thread after 5000 ms and posts the refresh to the main thread.
        // Each call creates a new Timer, which ends once it has fired.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                scope.launch {
                    view.showRefreshing()
                    loadAverageTree(video?.subjectId.toString())
                }
            }
        }, 5000L)
    }

    /**
     * Refetches the average tree while online. Only a successful replacement reloads the list; a
     * failed fetch or replacement shows an error, and any other result type is ignored.
     */
    fun loadAverageTree(subId: String) {
        if (view.isNetworkConnected()) {
            scope.launch {
                when (val treeFetch = InteractiveVideoModel().getAverageTree(subId)) {
                    is Result.Success -> {
                        view.hideProgress()
                        // The callback's Boolean reports whether the replacement succeeded.
                        LibraryHelper.replaceAverageTree(scope, treeFetch.data, true) {
                            if (it) {
                                loadMastery()
                            } else {
                                view.hideProgress()
                                view.showSomethingWentWrong()
                            }
                        }
                    }
                    is Result.Error -> {
                        view.hideProgress()
                        view.showSomethingWentWrong()
                    }
                    else -> {
                    }
                }
            }
        } else {
            view.showNetworkError()
            view.hideProgress()
        }
    }

    /**
     * video must be set first because every later step reads its ids.
     */
    override fun onCreate() {
        video = view.getVideoPojo()

        scope.launch {
            studentProfile = HomeModel().getStudentProfile()
        }

        if (video?.hasEndOfLessonQuiz == true) {
            view.showQuizButton()
        }

        view.setNetworkChangeSubscription()

        loadMastery()

        // Only this click signal is added to signals, so onDestroy disables it.
        view.setClickListeners()["openEndOfLessonQuiz"]?.also {
            it.connect {
                view.hideProgress()
                if (view.isPlayerVisible()) {
                    view.hidePlayer()
                }
            }
            signals.add(it)
        }

        // Playback can change the video, so the video is re-read before the list is reloaded.
        view.getPlaybackSignal().connect {
            video = view.getVideoPojo()
            loadMastery()
        }

        view.getRefreshSignal().connect {
            if (view.isNetworkConnected()) {
                loadAverageTree(video?.subjectId.toString())
            } else {
                view.hideProgress()
            }
        }

        // Builds a fresh placeholder stamped with the current time. With a true flag it also gets
        // quizTime 1.0 and triggers a delayed refresh.
        view.getRetrySignal().connect {
            val tempRep = ReportPojo()
            tempRep.mastery = targetMastery
            tempRep.videoId = video?.videoId
            tempRep.interactionId = "REPORT"
            tempRep.quizTime = if (it) 1.0 else 0.0
            val date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
            )
            // Formatting in GMT gives a UTC timestamp of the form yyyy-MM-ddTHH:mm:ss, which is
            // compared as a string when setReports sorts.
            date.timeZone = TimeZone.getTimeZone("GMT")
            val firstReport: String = date.format(Calendar.getInstance().time)

            tempRep.interactionDate = firstReport

            // An existing placeholder at the front is replaced rather than stacked, so the list
            // holds at most one at its head.
            if (reports.isNotEmpty()) {
                if (targetMastery == reports[0].mastery) {
                    reports.removeAt(0)
                }
            }

            reports.add(0, tempRep)
            scope.launch {
                addReportInDatabase()
            }

            if (it) {
                waitForFiveSeconds()
            }
        }

        view.getNetworkChangeSignal().connect {
            // On reconnect, a pending placeholder gets quizTime 1.0 and is removed from the
            // database, then reinserted through addReportInDatabase.
            if (it == true) {
                if (reports.isNotEmpty()) {
                    if (targetMastery == reports[0].mastery) {
                        view.showProgress(true)
                        val temp = reports.first()
                        try {
                            scope.launch {
                                saveReport(temp)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logMessage(Unit, null)
                            view.hideProgress()
                        }
                        reports.removeAt(0)
                        reports.add(0, temp)
                        scope.launch {
                            removeFromDatabase(true)
                        }
                    }
                }
            }
            // Treats a null value like false: the progress is hidden and no refresh is scheduled.
            if (it == true) {
                view.showProgress(true)
                waitForFiveSeconds()
            } else {
                view.showProgress(false)
                view.hideProgress()
            }
        }

        // If answers for this video were submitted offline, the stored placeholder is cleared,
        // re-added and the list reloaded.
        if (OfflineUtil.submittedAnswers.containsKey(video?.videoId)) {
            scope.launch {
                removeFromDatabase(true, true)
            }
        }

        view.loadInitialString()
    }

    /**
     * Once the scope is cancelled, a pending five-second timer still fires, but its launch goes
     * into the cancelled scope and its body does not run.
     */
    override fun onDestroy() {
        signals.disableAll()
        scope.cancel()
    }

    /**
     * Reloads reports from the store and either shows them or, when the count has grown by two or
     * more since the baseline or offline answers exist, resets the baseline and removes the
     * placeholder. The removal then reloads the list once more. For example, with a baseline of 3,
     * a count of 4 shows the list (3 + 2 > 4), while a count of 5 takes the reset path.
     */
    private fun loadMastery() {
        scope.launch {
            val reportsRealmOnline =
                ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)?.findWhereVideoId(video?.videoId)?.toList()
            reports.clear()
            if (firstLoad) {
                initialReportCount = if (reportsRealmOnline != null) {
                    reportsRealmOnline.size
                } else {
                    0
                }
            }
            firstLoad = false
            if ((initialReportCount + 2) > (reportsRealmOnline?.size ?: 0)) {
                if (!OfflineUtil.submittedAnswers.containsKey(video?.videoId)) {
                    val onlineReportsHolder = ArrayList<ReportPojo?>()
                    // tempReports is the same list object as reports, so these additions fill the
                    // list that setReports reads.
                    val tempReports = reports
                    reportsRealmOnline?.forEach {
                        onlineReportsHolder.add(it)
                        tempReports.add(it ?: ReportPojo())
                    }
                    if (onlineReportsHolder.any { targetMastery == it?.mastery }) {
                        // tempReports mirrors onlineReportsHolder index for index, with null
                        // replaced by an empty ReportPojo. Removing the first placeholder's index
                        // and inserting it at 0 therefore moves it to the head.
                        val targetIndex = onlineReportsHolder.indexOf(onlineReportsHolder.filter { targetMastery == it?.mastery }[0])
                        tempReports.removeAt(targetIndex)
                        tempReports.add(0, onlineReportsHolder[targetIndex]!!)
                    }
                    view.hideProgress()
                    if (tempReports.isEmpty()) {
                        view.toggleContentVisibility(false)
                    } else {
                        setReports(this@BelleVoPresenter)
                    }
                    return@launch
                }
            }
            // The next load becomes a first load again and records a new baseline count.
            initialReportCount = 0
            firstLoad = true
            scope.launch {
                removeFromDatabase(false, true)
            }
            OfflineUtil.syncingVideoIds.remove(video?.videoId)
        }
    }
}

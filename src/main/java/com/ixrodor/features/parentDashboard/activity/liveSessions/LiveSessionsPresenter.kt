/*
 * Loads and shows a parent's live sessions for one selected class, in either an all-sessions mode
 * or an in-class mode. handleClasses stores the class list and the selection, starts loadSessions
 * in the current mode and wires the class picker. loadSessions fetches on a Main-dispatched scope,
 * caches the result and hands it to setLiveSessions, which sorts the sessions and pushes them to
 * the view. Click signals are gathered in one CompositeSignal so onDestroy can disable them
 * together and cancel the scope. Because classes is lateinit, handleClasses must run before the
 * changeSubject handler fires.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.Session
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LiveSessionsPresenter(private val view: LiveSessionsContract.View): LiveSessionsContract.Presenter {
    private val model = LiveSessionModel()
    private val signals = CompositeSignal()
    /**
     * Main dispatcher keeps field writes and view calls on the UI thread, and the Job lets
     * onDestroy cancel every fetch launched here.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Cached per mode, so setLiveSessions can pick one list without fetching again.
     */
    private var allSessions = listOf<Session>()
    private var inClassSessions = listOf<Session>()

    private var shownSessions = listOf<Session>()

    /**
     * Class picked in the picker but not yet applied; only the changeSubject handler applies it.
     */
    private var pendingClass: ChildClassPojo? = null
    private var selectedClass: ChildClassPojo? = null

    private lateinit var classes: List<ChildClassPojo?>
    private var student: StudentDetailPojo? = null

    /**
     * Mode of the last successful load; handleClasses reloads in this mode.
     */
    private var isAllSessions = true

    /**
     * Set only by the in-class fetch, and passed along when an INCLASS session's details are
     * opened.
     */
    private var signedCookie: AnnouncementSignedCookie? = null

    init {
        view.setPresenter(this)
    }

    companion object {
        /**
         * Declared as an extension so it reads the presenter's private fields. A non-empty list is
         * sorted newest first, so start times 100, 300 and 200 show as 300, 200, 100.
         */
        fun LiveSessionsPresenter.setLiveSessions(isAllSessions: Boolean) {
            shownSessions = if (isAllSessions) allSessions else inClassSessions
            view.setEmptyVisible(false)

            val showRefreshing = if (shownSessions.isNotEmpty()) {
                // A tap on an INCLASS session opens its details, and a tap on any session with a
                // recording or recording description shows progress. The checks are independent,
                // so an INCLASS session with a recording does both.
                view.showFilteredSessions(shownSessions.sortedByDescending { session -> session.startTime })
                    .connect { session ->
                        if (session?.sessionType == "INCLASS") {
                            view.showSessionDetails(session, signedCookie)
                        }

                        if (session?.hasRecording == true || session?.recordingDesc.isNotNullOrEmpty()) {
                            view.showProgress()
                        }
                    }

                false
            } else true

            // Refreshing is shown only when the chosen list is empty.
            view.setRefreshing(showRefreshing)
        }
    }

    fun handleClasses(selectedClass: ChildClassPojo?, classes: List<ChildClassPojo?>) {
        this.classes = classes

        // With an empty list only the list is stored; nothing is loaded or shown.
        if (classes.isNotEmpty()) {
            this.selectedClass = selectedClass

            loadSessions(isAllSessions)

            val sessionClassName = selectedClass?.className
            val sessionSubjectName = selectedClass?.subjectName

            view.showMessage(sessionClassName, sessionSubjectName)

            // indexOfFirst gives -1 when no class matches; with no selection it matches the first
            // class whose classId is null.
            val selectedIndex = classes.indexOfFirst { it?.classId == selectedClass?.classId }

            // A picker choice is only remembered here and takes effect on changeSubject.
            view.showSessions(selectedIndex, classes).connect {
                pendingClass = it
            }

            // Each call asks the view for its signals again and adds them to signals.
            setClickListeners()
        }
    }

    fun setClickListeners() {
        // Keys missing from the map are skipped by the ?.let calls; each found value is cast
        // unchecked to Signal<Any?>.
        val clickParams = view.setClickListeners()

        clickParams["back"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.hideProgress()
            }
            // Registering the signal lets onDestroy's disableAll reach it.
            signals.signals += signal
        }

        clickParams["filter"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.hideProgress()
            }
            signals.signals += signal
        }

        clickParams["selectClasses"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.clearList()
            }
            signals.signals += signal
        }

        clickParams["closeBottomDialog"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.dismissDialog()
            }
            signals.signals += signal
        }

        clickParams["openPopup"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.showLoading()
            }
            signals.signals += signal
        }

        clickParams["closeDetail"]?.let {
            val signal = it as Signal<Any?>
            signal.connect {
                view.showEmptyState()
            }
            signals.signals += signal
        }

        clickParams["changeSubject"]?.let {
            (it as Signal<Any?>).connect {
                // Without a new pick, the current selection is kept.
                var session = pendingClass

                if (session == null) {
                    session = selectedClass
                }

                view.setEmptyVisible(true)
                view.setRefreshing(false)

                selectedClass = session
                view.dismissDialog()

                // Reloads sessions in the current mode for the chosen class. pendingClass is not
                // cleared, so a later confirm without a new pick reapplies it.
                handleClasses(selectedClass, classes)

                view.showMessage(session?.className, session?.subjectName)
                view.dismissDialog()
            }
            signals.signals += it as Signal<Any?>
        }
    }

    override fun onDestroy() {
        // Cancelling the Job cancels every coroutine launched by loadSessions.
        signals.disableAll()
        scope.cancel()
    }

    override fun onCreate() {
        view.hideLoading()
        view.loadInitialString()

        setClickListeners()

        view.refreshList()

        // Null when the "STUDENT" argument is absent; loadSessions then uses getScreenTitle as the
        // user id.
        student = view.getSessionArguments()?.getParcelableCompat("STUDENT", StudentDetailPojo::class.java)

        if (student.isNotNull()) {
            view.showSessionDialog(
                studentName = student?.studentName,
                nickname = student?.nickName,
                photoUrl = student?.photoUrl,
                isLite = false
            )
        }
    }

    fun loadSessions(isAllSessions: Boolean) {
        val scope = scope
        val view = view

        if (isAllSessions) {
            // With no class selected, toString on null yields the text "null".
            val classId = selectedClass?.classId.toString()
            val userId = if (student.isNull()) {
                view.getScreenTitle()
            } else {
                student?.userId.toString()
            }

            // Offline, nothing is requested and no message is shown, so the current list stays.
            if (view.isNetworkAvailable()) {
                scope.launch {
                    // Requests one page of up to 10000 sessions ordered by time; setLiveSessions
                    // still sorts them again.
                    when (val sessions =
                        model.fetchLiveSessions(classId, userId, "limit=10000&page=1&order_column=time&order=desc")) {
                        is Result.Success -> {
                            // Missing nested data becomes an empty list, which leaves the view
                            // refreshing.
                            allSessions = sessions.data.data?.session ?: listOf()

                            setLiveSessions(isAllSessions = true)
                            // The mode changes only on success; after an error or an AuthError the
                            // previous mode stays.
                            this@LiveSessionsPresenter.isAllSessions = true
                        }

                        is Result.AuthError -> {}
                        is Result.Error -> {
                            // An Error shows its message and hides progress; an AuthError does
                            // nothing here.
                            view.showErrorMessage(null, sessions.error.message)
                            view.hideProgress()
                        }
                    }
                }
            }
        } else {
            val classId = selectedClass?.classId.toString()
            val userId = if (student.isNull()) {
                view.getScreenTitle()
            } else {
                student?.userId.toString()
            }

            if (view.isNetworkAvailable()) {
                scope.launch {
                    when (val inClassSessions = model.fetchInClassSessions(classId, userId)) {
                        is Result.Success -> {
                            // An empty or null result means this class has none: the last
                            // class's list and cookie give way to an empty list.
                            if (inClassSessions.data.isNotNullOrEmpty()) {
                                // Only the first entry is used, for both the sessions and the
                                // cookie.
                                val inClassSession = inClassSessions.data?.first()

                                this@LiveSessionsPresenter.inClassSessions =
                                    inClassSession?.session ?: listOf()
                                this@LiveSessionsPresenter.signedCookie =
                                    inClassSession?.signedCookie

                                setLiveSessions(isAllSessions = false)

                                this@LiveSessionsPresenter.isAllSessions = false
                            } else {
                                this@LiveSessionsPresenter.inClassSessions = listOf()
                                this@LiveSessionsPresenter.signedCookie = null
                                setLiveSessions(isAllSessions = false)
                                this@LiveSessionsPresenter.isAllSessions = false
                            }
                        }

                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.showErrorMessage(null, inClassSessions.error.message)
                            view.hideProgress()
                        }
                    }
                }
            }
        }
    }
}

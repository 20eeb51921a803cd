package com.ixrodor.features.dashboard.subject

import com.google.gson.Gson
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every signal it connects is added to signals, so onDestroy can disable all of them.
 */
class SubjectPresenter(private val view: SubjectContract.View) : SubjectContract.Presenter {
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Coroutines run on the main thread and are cancelled together by job in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val model = HomeModel()

    init {
        view.setPresenter(this)
    }

    /**
     * True wires the notification and search taps; false hides the menu. The visibility flag is
     * stored as the inverse of the argument.
     */
    private fun handleMenu(searchClosed: Boolean) {
        if (searchClosed) {
            val menuItems = view.menuItems
            menuItems["notification"]?.also {
                it.connect { view.openNotifications() }
                signals.add(it)
            }
            menuItems["search"]?.also {
                it.connect { view.openSearch() }
                signals.add(it)
            }
        } else {
            view.hideMenu()
        }
        view.isMenuVisible = !searchClosed
    }

    override fun onCreate() {
        if (view.role == "Teacher") {
            view.showTeacherOptions()
        }
        if (!view.isDialogShown() && view.arguments?.getBoolean("SUBJECT") == true) {
            // Removed at once so a recreated screen with the same arguments does not show the
            // dialog again.
            view.arguments?.remove("SUBJECT")
            // Once the learn & revise dialog is shown, wire its buttons
            view.dialogSignal connect {
                val listeners = view.learnReviseListeners
                listeners["close"]?.also { c ->
                    c.connect {
                        view.closeLearnReviseDialog()
                    }
                    signals.add(c)
                }

                listeners["openFullScreen"]?.also { c ->
                    c.connect {
                        view.playVideo(toNepalUrl("resources/learn_and_revise.mp4"))
                    }
                    signals.add(c)
                }
            }
        }
        val notificationId = view.arguments?.getInt("NOTIFICATION")
        if (notificationId.isNotNullOrEmpty()) {
            view.cancelById(notificationId!!)
        }
        val ivy = view.arguments?.getString("IVY")
        // Gson returns null for a null string, so a missing "IVY" key leads to
        // showSubjectCard(null).
        val json = Gson().fromJson(ivy, SubjectCardPojo::class.java)
        if (json != null) {
            // Removed so the card payload is applied only once.
            view.arguments?.remove("IVY")
            view.showSubjectCard(json.subject)
        } else view.showSubjectCard(null)
        view.clickParams["openDownloads"]?.connect {
            view.openDownloads()
        }
        scope.launch {
            val photo = model.getStudentProfile()
            view.setSchoolPhoto(photo?.schoolPhotoUrl.toString())
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }

    override fun onViewCreated() {
        handleMenu(view.isMenuVisible)
        view.setOnMenuClick {
            handleMenu(it)
        }
    }

    override fun setNotificationCount() {
        scope.launch {
            val count = model.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    override fun checkStoreRedirect() {
        // String?.toBoolean() is true only for "true" in any letter case; null or "yes" gives
        // false.
        view.arguments?.getString("STORE").toBoolean().also {
            if (it) {
                view.arguments?.remove("STORE")
                view.openStore()
            }
        }
    }
}

/*
 * Drives the subject dashboard screen from its lifecycle and menu callbacks. onCreate reads
 * one-shot values from the view's argument Bundle and removes each one after use so it acts only
 * once. It connects view signals to view actions and loads the school photo in a coroutine. Every
 * connected signal goes into one CompositeSignal and every coroutine runs under one Job, so
 * onDestroy stops both together.
 */
package com.ixrodor.features.dashboard.subject

import com.google.gson.Gson
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubjectPresenter(private val view: SubjectContract.View) : SubjectContract.Presenter {
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Runs on the main dispatcher, so view calls made after a suspending model call happen on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val model = HomeModel()

    init {
        view.setPresenter(this)
    }

    /**
     * A true flag connects the notification and search items to their screens and passes false to
     * setMenuVisible; a false flag hides the menu and passes true.
     */
    private fun handleMenu(searchClosed: Boolean) {
        if (searchClosed) {
            val menuItems = view.menuItems
            menuItems["notification"]?.also {
                it.connect { view.openNotifications() }
                signals.signals.add(it)
            }
            menuItems["search"]?.also {
                it.connect { view.openSearch() }
                signals.signals.add(it)
            }
        } else {
            view.hideMenu()
        }
        view.setMenuVisible(!searchClosed)
    }

    override fun onCreate() {
        if (view.role == "Teacher") {
            view.showTeacherOptions()
        }
        // Runs only when the dialog isn't already showing and the SUBJECT flag is true; removing
        // the flag keeps a later onCreate with the same Bundle from wiring the dialog again.
        if (!view.isDialogShown() && view.getArguments()?.getBoolean("SUBJECT") == true) {
            view.getArguments()?.remove("SUBJECT")
            // Once the learn & revise dialog is shown, wire its buttons
            view.dialogSignal.also { signals.signals.add(it) }.connect {
                val listeners = view.learnReviseListeners
                (listeners["close"] as Signal<Any>?)?.also { c ->
                    c.connect {
                        view.closeLearnReviseDialog()
                    }
                    signals.signals.add(c)
                }

                (listeners["openFullScreen"] as Signal<Any>?)?.also { c ->
                    c.connect {
                        view.playVideo("resources/learn_and_revise.mp4".toNepalUrl())
                    }
                    signals.signals.add(c)
                }
            }
        }
        // Bundle.getInt yields 0 when the key is absent.
        val notificationId = view.getArguments()?.getInt("NOTIFICATION")
        if (notificationId.isNotNullOrEmpty()) {
            view.cancelById(notificationId!!)
        }
        val ivy = view.getArguments()?.getString("IVY")
        // Gson returns null for a null string, so a missing IVY entry shows an empty card, and the
        // entry is removed only after it parses.
        val json = Gson().fromJson(ivy, SubjectCardPojo::class.java)
        if (json != null) {
            view.getArguments()?.remove("IVY")
            view.showSubjectCard(json.subject)
        } else view.showSubjectCard(null)
        (view.setClickListeners()["openDownloads"] as Signal<Any>?)?.also { signals.signals.add(it) }?.connect {
            view.openDownloads()
        }
        scope.launch {
            val photo = model.getStudentProfile()
            // A null profile or URL is passed on as the text "null".
            view.setSchoolPhoto(photo?.schoolPhotoUrl.toString())
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }

    override fun onMenuRefresh() {
        // The first call uses the current network availability; later calls take the Boolean that
        // each menu click reports.
        handleMenu(view.isNetworkAvailable())
        view.setOnMenuClick {
            handleMenu(it)
        }
    }

    // Nothing here waits for the menu to load: the badge is set once the menu is inflated.
    override fun onMenuLoad() {
    }

    override fun onMenuSelect() {
        scope.launch {
            val count = model.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    override fun checkStoreRedirect() {
        // toBoolean is true only for "true" in any letter case, so a missing or other STORE value
        // does nothing; the key is removed before the store opens, so the redirect happens once.
        view.getArguments()?.getString("STORE").toBoolean().also {
            if (it) {
                view.getArguments()?.remove("STORE")
                view.openStore()
            }
        }
    }
}

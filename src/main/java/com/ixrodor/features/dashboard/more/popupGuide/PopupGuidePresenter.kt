/*
 * Loads a list of popup guides chosen by role and build, lets the user toggle each guide on or
 * off, and saves the choices. onCreate wires the back and save signals first. For students, it
 * then reads the stored profile to set isB2C and isLite before building the list; other roles
 * build the list at once. handlePopups fills the shared popups list, which the toggle handler
 * changes and the save handler reads. onDestroy cancels the coroutine job and scope and disables
 * the collected signals.
 */
package com.ixrodor.features.dashboard.more.popupGuide

import com.ixrodor.api.createScope
import com.ixrodor.features.dashboard.home.helper.HomeCardResponsePojo
import com.ixrodor.features.dashboard.more.popupGuide.helper.PopupGuidePojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.ProfileHelper
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Presenter class for PopupGuide
 */
class PopupGuidePresenter(private val view: PopupGuideContract.View) : PopupGuideContract.Presenter {

    /**
     * Shared by the toggle handler and the save handler, so the save handler sends whatever
     * toggles have been applied so far.
     */
    private var popups = ArrayList<PopupGuidePojo>()
    /**
     * Set only from the student profile, so it stays false for parents and teachers.
     */
    private var isB2C: Boolean = false
    private var isLite: Boolean = false

    /**
     * Holds the back and save signals so onDestroy can disable them together.
     */
    private val signals = CompositeSignal()

    /**
     * Passed into the scope, and both are cancelled in onDestroy.
     */
    private val job = Job()
    private val scope = createScope(
        Dispatchers.Main,
        Dispatchers.Main,
        job
    )

    init {
        view.setPresenter(this)
    }

    /**
     * Builds the guide list, shows it and toggles a guide when it is tapped
     */
    private fun handlePopups(
        size: Int,
        map: Map<String, Any>
    ) {
        // The map holds parallel lists under "enabled", "title" and "preferenceString". Each list
        // must have at least size entries, because index i reads the same position from all three.
        for (i in 0 until size) {
            val enabled = (map["enabled"] as List<String>)[i].toBoolean()
            val title = (map["title"] as List<String>)[i]
            val string = (map["preferenceString"] as List<String>)[i]
            popups.add(PopupGuidePojo(i, title, string, enabled))
            // The guide at index 1 is dropped right after it is added. For example, with size 4 on
            // an Indo Lite build, the list ends as guides 0, 2 and 3, and each keeps its original
            // index as its id.
            if (i == 1 && isIndoBuild() && isLite) {
                popups.removeAt(1)
            }
        }
        if (isGlobalBuild() && isB2C) {
            // This index refers to the list after any earlier removal. For example, a Global B2C
            // student built with size 4 keeps guides 0, 1 and 3.
            popups.removeAt(2)
        }
        // Each tapped guide flips its disabled flag and is written back at the position that
        // indexOf finds.
        view.showGuides(popups).connect {
            val idx = popups.indexOf(it)
            val x = it.disabled
            it.disabled = !x
            popups[idx] = it
        }
    }

    /**
     * Initial call to [handlePopups] based on role
     */
    private fun loadPopups() {
        //If student, pass all guides to list
        //Else if Parent, pass activity
        //Else, pass teacher
        when (view.getRole()) {
            "Student" -> {
                // Students on Indo, Alston and Global builds get four guides from the full set.
                handlePopups(4, view.getAllGuides())
            }
            "Parent" -> handlePopups(2, view.getActivityGuides())
            else -> handlePopups(3, view.getTeacherGuides())
        }
    }

    /**
     * Lifecycle - onCreate
     *
     * If the user is a student,
     * query the local database for the student profile first,
     * then load and display the guides based on build and role
     */
    override fun onCreate() {
        // Each key is looked up separately, and a missing key skips its listener.
        view.setClickListeners().let { it ->
            (it["back"] as Signal<Any>?)?.let { signal ->
                signal.connect {
                    view.navigateBack()
                }
                signals.signals.add(signal)
            }
            (it["save"] as Signal<Any>?)?.let { signal ->
                signal.connect {
                    // When offline, the request is never built, and only the network error is
                    // shown.
                    if (view.isNetworkAvailable()) {
                        view.setLoading(true)
                        val list = ArrayList<HomeCardResponsePojo>()
                        // Each guide is sent with enabled set to the opposite of disabled.
                        popups.map {
                            list.add(
                                HomepagePopupUtil.getMap(
                                    it.preferenceString,
                                    !it.disabled
                                )
                            )
                        }
                        HomepagePopupUtil.updatePopupGuide(
                            scope = scope,
                            isNetworkAvailable = true,
                            list = list,
                            displayError = true,
                            onComplete = {
                                view.setLoading(false)
                                view.showPreferenceUpdated()
                                popups.map {
                                    // Local preferences are stored only after the update
                                    // completes.
                                    view.savePreference(it.preferenceString, it.disabled)
                                }
                            },
                            onError = {
                                view.setLoading(false)
                                view.showErrorMessage(it, null)
                            },
                            onFail = {
                                view.setLoading(false)
                                view.showNetworkError()
                            }
                        )
                    } else {
                        view.setLoading(false)
                        view.showNetworkError()
                    }
                }
                signals.signals.add(signal)
            }
        }
        // Indo, Alston and Global builds use loadPopups; all other builds use loadDefaultPopups.
        if ((isIndoBuild() || isAlstonBuild() || isGlobalBuild())) {
            if (view.getRole() == "Student") {
                // Students wait for the profile so that isB2C and isLite are set before the list
                // is built. On error, no list is built.
                ProfileHelper.getStudentProfileFromDatabase(
                    onSuccess = {
                        isB2C = it?.isB2C == true
                        isLite = it?.isLite == true
                        loadPopups()
                    },
                    onError = { error ->
                        view.showErrorMessage(error, null)
                    }
                )
            } else loadPopups()
        } else {
            if (view.getRole() == "Student") {
                ProfileHelper.getStudentProfileFromDatabase(
                    onSuccess = {
                        isB2C = it?.isB2C == true
                        isLite = it?.isLite == true
                        loadDefaultPopups()
                    },
                    onError = { error ->
                        view.showErrorMessage(error, null)
                    }
                )
            } else loadDefaultPopups()
        }
        view.loadInitialString()
    }

    /**
     * Lifecycle - onDestroy
     *
     * disables all disposables added to composite signal
     */
    override fun onDestroy() {
        // Stops any update still running, so its callbacks do not reach a destroyed view.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Handle Popups based on role
     */
    private fun loadDefaultPopups() {
        //If student, pass basic guides to list
        //Else if Parent, pass activity
        //Else, pass teacher
        when (view.getRole()) {
            "Student" -> {
                // On other builds, B2C students get two basic guides and other students get three.
                var size = 3
                if (isB2C) {
                    size = 2
                }
                handlePopups(size, view.getBasicGuides())
            }
            "Parent" -> handlePopups(2, view.getActivityGuides())
            else -> handlePopups(3, view.getTeacherGuides())
        }
    }
}

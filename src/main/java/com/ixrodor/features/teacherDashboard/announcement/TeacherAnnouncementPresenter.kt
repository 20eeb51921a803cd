/*
 * Wires the announcement screen. It connects the back and new-announcement click signals to view
 * navigation. It then starts three coroutines on the main dispatcher that fetch announcement
 * types, groups and receivers, and caches each list when the fetch succeeds with data. The getters
 * return the cached list, or an empty list until that fetch has stored one. onDestroy cancels the
 * shared job, stopping any pending fetches, and disables every collected signal.
 */
package com.ixrodor.features.teacherDashboard.announcement

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TeacherAnnouncementPresenter(private val view: TeacherAnnouncementContract.View) :
    TeacherAnnouncementContract.Presenter {

    private val signals = CompositeSignal()
    private var announcementTypes: List<*>? = null
    private var receivers: List<*>? = null
    private var groups: List<*>? = null

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val model = TeacherAnnouncementModel()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        //click signal
        val params = view.setClickListeners()

        //back button
        (params.get("back") as Signal<Any>?)?.let {
            it.connect {
                view.navigateBack()
            }
            // Kept here so onDestroy can disable it.
            signals.signals.add(it)
        }

        //new announcement signal
        (params.get("newAnnouncement") as Signal<Any>?)?.let {
            it.connect {
                view.navigateToNewAnnouncement()
            }
            signals.signals.add(it)
        }

        view.loadInitialString()

        // announcement type
        if(view.isNetworkAvailable()) {
            // Runs under job, so onDestroy cancels it; the three fetches are independent and may
            // finish in any order.
            scope.launch {
                val res = model.getAnnouncementTypes()
                if(res is Result.Success<*>) {
                    // If this check fails, the field stays null and its getter keeps returning an
                    // empty list.
                    if(isNotNullOrEmpty(res))
                        announcementTypes = res.data as List<*>
                }
            }
        } else {
            // Only this first check reports being offline; the group and receiver fetches are
            // skipped silently.
            view.showNetworkError()
        }

        // group
        if(view.isNetworkAvailable()) {
            scope.launch {
                val res = model.getGroups()
                if(res is Result.Success<*>) {
                    if(isNotNullOrEmpty(res))
                        groups = res.data as List<*>
                }
            }
        }

        // receivers
        if(view.isNetworkAvailable()) {
            scope.launch {
                val res = model.getReceivers()
                if(res is Result.Success<*>) {
                    if(isNotNullOrEmpty(res))
                        receivers = res.data as List<*>
                }
            }
        }
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }

    override fun getAnnouncementTypes(): List<*> {
        // Callers before the fetch completes get an empty list, not null.
        return announcementTypes ?: listOf<Any>()
    }

    override fun getGroups(): List<*> {
        return groups ?: listOf<Any>()
    }

    override fun getReceivers(): List<*> {
        return receivers ?: listOf<Any>()
    }
}

/*
 * Runs the screen for writing a new announcement and feeds its view the announcement types, the
 * possible receivers and the groups. Each list comes from the view's arguments bundle when that
 * list is non-empty, and otherwise from the model over the network. onCreate wires the click
 * signals and starts the three loads. allReceivers holds every receiver with its checked flag, and
 * setReceivers derives selectedReceivers from it. Click subscriptions are collected in
 * compositeSignal, and onDestroy disables them and cancels the coroutine job.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.features.teacherDashboard.announcement.TeacherAnnouncementModel
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementReceiverItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementToGroupsItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementTypesPojoItem
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherAnnouncementNewPresenter(private val view: TeacherAnnouncementNewContract.View) :
    TeacherAnnouncementNewContract.Presenter {
    private val model: TeacherAnnouncementModel = TeacherAnnouncementModel()
    private val compositeSignal = CompositeSignal()
    private val job = Job()
    /**
     * Fetches run on the main dispatcher under this job, so cancelling the job in onDestroy stops
     * any that are still in flight.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    /**
     * Holds every receiver with its checked state; selectedReceivers is rebuilt from this list by
     * setReceivers and is only the checked subset.
     */
    private var allReceivers = ArrayList<MultiSelectPojo>()
    private var selectedReceivers = ArrayList<MultiSelectPojo>()

    init {
        view.setPresenter(this)
    }

    fun populateReceivers(data: List<AnnouncementReceiverItemPojo>) {
        // Only the first non-empty load fills the list; any later call returns early and its data
        // is ignored.
        if (allReceivers.isNotEmpty()) return
        data.forEach {
            allReceivers.add(
                MultiSelectPojo(
                    it.id.toString(),
                    it.name ?: "",
                    null, view.attachments.contains(it.name ?: "")
                )
            )
        }

        setReceivers(allReceivers)
    }

    override fun setReceivers(items: List<MultiSelectPojo>?) {
        items?.let {
            // A null argument keeps the current allReceivers and only recomputes the selection
            // from it.
            allReceivers = ArrayList(it)
        }
        // The selection is a new list, so removing an item from it does not take that item out of
        // allReceivers.
        selectedReceivers = ArrayList(allReceivers.filter { it.isChecked })
        view.setSubmitEnabled(selectedReceivers.isEmpty())

        // Each removal event from the view drops that receiver from the selection and unchecks it
        // in the full list; a null signal means no handler is connected.
        view.bindSignal(selectedReceivers)?.connect { result ->
            val receiver = result as MultiSelectPojo
            selectedReceivers.remove(receiver)
            // Uncheck the removed receiver in place within the full list
            val index = allReceivers.indexOf(receiver)
            allReceivers[index].apply {
                isChecked = false
                // Removing the item and inserting it back at the same index keeps the order of the
                // full list.
                allReceivers.removeAt(index)
                allReceivers.add(index, this)
            }
            view.setSubmitEnabled(selectedReceivers.isEmpty())
        }
    }

    /**
     * Shows the ANNOUNCEMENT_TYPE list from the arguments when it is present; otherwise it fetches
     * the types or shows a network error when offline, and failed or empty results show nothing.
     */
    override fun publish() {
        (view.argumentsBundle?.getParcelableArrayList<AnnouncementTypesPojoItem>("ANNOUNCEMENT_TYPE")?.takeIf { isNotNullOrEmpty(it) }
            ?.let {
                view.showClasses(it)
            } ?: run {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    when (val result = model.getAnnouncementTypes()) {
                        is Result.Success -> {
                            if (isNotNullOrEmpty(result)) {
                                view.showClasses(result.data)
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                view.showNetworkError()
            }
        })
    }

    override fun isFormValid(): Boolean {
        return selectedReceivers.isNotEmpty()
    }

    override fun onCreate() {
        view.loadInitialString()
        val clickParams = view.setClickListeners()
        // Each click signal is added to compositeSignal so that onDestroy can disable it.
        clickParams["back"]?.let { it.connect { view.dismissDialog() }; compositeSignal.signals.add(it) }
        clickParams["continue"]?.let { it.connect { view.validate() }; compositeSignal.signals.add(it) }
        clickParams["selectClass"]?.let { it.connect { view.updateSelection(allReceivers) }; compositeSignal.signals.add(it) }
        clickParams["classSpace"]?.let { it.connect { view.updateSelection(allReceivers) }; compositeSignal.signals.add(it) }

        // Types, receivers and groups are requested in that order, but the network fetches run as
        // separate coroutines, so they may finish in any order.
        publish()
        (view.argumentsBundle?.getParcelableArrayList<AnnouncementReceiverItemPojo>("RECEIVER")?.takeIf { isNotNullOrEmpty(it) }
            ?.let {
                populateReceivers(it)
            } ?: run {
            // When offline, the receiver list stays empty and no error is shown here, unlike in
            // publish.
            if (view.isNetworkAvailable()) {
                scope.launch {
                    when (val result = model.getReceivers()) {
                        is Result.Success -> {
                            if (isNotNullOrEmpty(result)) {
                                populateReceivers(result.data)
                            }
                        }
                        else -> {}
                    }
                }
            }
        })

        onClassSelectionChanged()
        view.resetForm()

        // Every validation event passes the current selection to the view.
        view.setUiValidations().connect {
            view.setAttachments(selectedReceivers)
        }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }

    /**
     * Follows the same pattern as publish, using the GROUP key and model.getGroups.
     */
    override fun onClassSelectionChanged() {
        (view.argumentsBundle?.getParcelableArrayList<AnnouncementToGroupsItemPojo>("GROUP")?.takeIf { isNotNullOrEmpty(it) }
            ?.let {
                view.showAttachments(it)
            } ?: run {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    when (val result = model.getGroups()) {
                        is Result.Success -> {
                            if (isNotNullOrEmpty(result)) {
                                view.showAttachments(result.data)
                            }
                        }
                        else -> {}
                    }
                }
            }
        })
    }
}

/*
 * Runs a parent's screen for linking and unlinking child accounts. It turns view signals into
 * profile loads, dialogs and view updates. onCreate connects the back and add-child signals, then
 * loads the linked children. A successful link and a successful removal both call
 * loadLinkedChildAccounts again, so the list and the empty state are rebuilt from a freshly loaded
 * parent profile. A removal first calls the server, then clears stored student profile data, then
 * fetches and stores a new parent profile. Coroutines all run in one scope that is bound to job,
 * and onDestroy cancels it and disables the collected signals.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.parentDashboard.home.ParentHomeModel
import com.ixrodor.features.parentDashboard.linkChildAccount.LinkChildAccountModel
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ClassroomHelper
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNotNull
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LinkChildAccountPresenter(
    private val view: LinkChildAccountContract.View
) : LinkChildAccountContract.Presenter {

    private val linkChildAccountModel = LinkChildAccountModel()
    private val loginModel = LoginModel()
    private val parentHomeModel = ParentHomeModel()
    /**
     * Gathers the back and add-child signals so that onDestroy can disable them in one call.
     */
    private val compositeSignal = CompositeSignal()

    /**
     * Parent job of scope, so cancelling it stops every coroutine launched from this presenter.
     */
    private val job = Job()
    /**
     * Every launch here runs on the main thread, where the view calls are made.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main
        + this.job
    )

    /**
     * Holds the last loaded list, or null when the profile or its childDetails is null. The size
     * check in loadLinkedChildAccounts treats null as zero children.
     */
    private var childDetails: List<ChildDetailPojo>? = listOf()

    init {
        // Registers with the view at construction, before onCreate is called.
        view.setPresenter(this)
    }

    /**
     * setClickListeners returns signals keyed by name. A key that is absent gives null, and the
     * safe call then skips wiring that control.
     */
    override fun onCreate() = with(view) {
        loadInitialString()
        with(setClickListeners()) {
            (get("back") as Signal<Any>?)?.apply {
                connect { navigateBack() }
                compositeSignal.signals.add(this)
            }
            (get("addChild") as Signal<Any>?)?.apply {
                connect {
                    // The add-child dialog signals with the linked child. The success dialog is
                    // shown only after the link dialog is dismissed, and the list reloads only
                    // when the success dialog signals.
                    showAddChildDialog().connect { child ->
                        dismissLinkChildDialog()
                        showLinkChildSuccessDialog(child as LinkChildSuccessPojo).connect {
                            refreshParentActivity()

                            // trigger student classroom swap
                            ClassroomHelper.enabled = true

                            loadLinkedChildAccounts()
                        }
                    }
                }
                compositeSignal.signals.add(this)
            }
        }
        loadLinkedChildAccounts()
    }

    /**
     * job is the scope's job, so both cancel calls stop the same coroutines before the signals are
     * disabled.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }

    private fun loadLinkedChildAccounts() {
        scope.launch {
            // A null profile leaves childDetails null, which falls through to the empty-state
            // branch.
            childDetails = parentHomeModel.loadParentProfile()?.childDetails
            if ((childDetails?.size ?: 0) > 0) {
                // Setup counts as complete once at least one child is linked, and it is reset to
                // false in the empty branch.
                UserUtil.isSetupComplete = true
                view.setEmptyStateVisible(false)
                // The first child in the loaded list becomes the selected child. With three
                // children loaded, the one at index 0 is saved.
                val firstChildId = childDetails?.firstOrNull()?.studentUserId.toString()
                view.restoreParentNavBar()
                view.saveSelectedChild(firstChildId)
                view.showLinkedAccounts(childDetails ?: listOf()).connect { child ->
                    view.showRemoveChildDialog(child as ChildDetailPojo).connect {
                        // When offline, only a network error is shown, and the remove dialog stays
                        // open without a loading state.
                        if (view.isNetworkAvailable()) {
                            view.setRemoveDialogLoading(true)
                            scope.launch {
                                // Removal is requested by the child's student user id as a string,
                                // and the rest of the chain runs only on Result.Success.
                                val response = linkChildAccountModel.removeChild(child.studentUserId.toString())
                                if (response is Result.Success) {
                                    // The name is captured here so the success message at the end
                                    // of the nested callbacks can still use it.
                                    val name = child.studentName
                                    // Stored student profile and subject data is removed after the
                                    // server confirms. The fresh parent profile is fetched only
                                    // after that removal reports success.
                                    val profileDelete = DatabaseHelper.createQuery(
                                        StudentProfilePojo::class,
                                        setOf(SubjectPojo::class)
                                    )
                                    profileDelete?.removeAll(object : DBResult<Void> {
                                        override fun onSuccess(t: Void?) {
                                            // The network is checked again because removal is
                                            // asynchronous. If it is lost, handleError(null)
                                            // closes the dialog without an error text.
                                            if (view.isNetworkAvailable()) {
                                                scope.launch {
                                                    val parentProfileResponse = loginModel.getParentProfile()
                                                    if (parentProfileResponse is Result.Success) {
                                                        // The query covers the parent profile and each
                                                        // nested type it holds, so the fetched profile can
                                                        // be inserted along with its children.
                                                        val query = DatabaseHelper.createQuery(
                                                            ParentProfilePojo::class,
                                                            setOf(
                                                                ChildDetailPojo::class,
                                                                FeaturePojo::class,
                                                                ProfileChatroomPojo::class,
                                                                ParentProfileSubjectPojo::class,
                                                                ProfileTestpaperPojo::class,
                                                                ProfileSubscriptionPojo::class,
                                                                ProfileClassroomPojo::class
                                                            )
                                                        )
                                                        query?.insert(parentProfileResponse.data as RealmObject, object: DBResult<Void> {
                                                            override fun onSuccess(t: Void?) {
                                                                // The loading state is cleared first, then the
                                                                // message is shown and the list is reloaded, and the
                                                                // dialog is dismissed last.
                                                                view.setRemoveDialogLoading(false)
                                                                view.showSuccessMessage(name, null)
                                                                loadLinkedChildAccounts()
                                                                view.refreshParentActivity()

                                                                // trigger student classroom swap
                                                                ClassroomHelper.enabled = true

                                                                view.dismissRemoveDialog()
                                                            }

                                                            override fun onError(message: String) {
                                                                handleError(message)
                                                            }

                                                        })

                                                    } else if (parentProfileResponse is Result.Error) {
                                                        // A missing error message is passed on as an empty
                                                        // string rather than null.
                                                        handleError(parentProfileResponse.error.message ?: "")
                                                    }
                                                }
                                            } else {
                                                handleError(null)
                                            }
                                        }

                                        override fun onError(message: String) {
                                            handleError(message)
                                        }
                                    })
                                } else if (response is Result.Error) {
                                    // The server's message is passed as it is, so a null message
                                    // leaves the error text out.
                                    handleError(response.error.message)
                                }
                            }
                        } else {
                            view.showNetworkError()
                        }
                    }
                }
            } else {
                // No linked children shows the empty state, marks setup incomplete and hides the
                // bottom navigation.
                view.setEmptyStateVisible(true)
                UserUtil.isSetupComplete = false
                view.hideBottomNav()
            }
        }
    }

    /**
     * Each removal failure path ends here. The loading state is always reset and the dialog
     * closed, and the error text is shown only when isNotNull accepts it.
     */
    private fun handleError(error: String?) {
        view.setRemoveDialogLoading(false)
        view.dismissRemoveDialog()
        if (isNotNull(error)) {
            view.showErrorMessage(null, error)
        }
    }
}

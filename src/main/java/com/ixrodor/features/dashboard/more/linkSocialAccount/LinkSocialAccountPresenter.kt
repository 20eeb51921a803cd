/*
 * Drives a screen that lists, links and unlinks a student's social accounts. onCreate wires the
 * view's click signals to handlers, then starts loading the linked-account list and, separately,
 * the student profile, both on a coroutine scope built with the Main dispatcher. Each network
 * action checks connectivity, turns on the view's loading state, calls LinkSocialAccountModel and,
 * on success, reloads the list through getLinkedAccounts. That reload sets the facebookLinked and
 * googleLinked flags, which the click handlers read to choose between unlinking and their other
 * branch. onDestroy calls disableAll on clickSignal and cancels the job that was handed to the
 * scope.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.LinkedSocialAccountPojo
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.UnlinkSocialAccountPojo
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class LinkSocialAccountPresenter(
    private val view: LinkSocialAccountContract.View
) : LinkSocialAccountContract.Presenter {
    private val clickSignal = CompositeSignal()
    private val homeModel = HomeModel()
    /**
     * Passed into createScope so that onDestroy has a handle to cancel for the work launched here.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    /**
     * Null until the profile request in onCreate finishes; the handlers test isPasswordEmpty with
     * == true, so a null profile takes the same branch as a non-empty password.
     */
    var studentProfile: StudentProfilePojo? = null

    private val model: LinkSocialAccountModel = LinkSocialAccountModel()
    init {
        view.setPresenter(this)
    }

    /**
     * Both flags become true only while getLinkedAccounts walks a fresh list, and become false
     * only after a successful unlink.
     */
    var facebookLinked: Boolean = false
    var googleLinked: Boolean = false
    /**
     * Assigned only when a list load succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linkedAccounts: List<LinkedSocialAccountPojo>


    override fun onCreate() {
        view.loadInitialString()
        // A key that is absent from the map yields null, and that handler is then simply not
        // connected.
        view.getClickParams().let {
            val signalForBack = it["back"] as Signal<Any>?
            signalForBack?.connect {
                view.dismissDialog()
            }
            val signalForLinkFacebook = it["linkFacebook"] as Signal<Any>?
            signalForLinkFacebook?.connect {
                // A linked provider goes one of two ways: a passwordless profile waits on
                // getUnlinkSignal, which only shows loading, while any other profile waits on
                // getLinkSignal to call unlinkAccount.
                if (facebookLinked)
                {
                    if (studentProfile?.isPasswordEmpty == true)
                    {
                        view.getUnlinkSignal()?.connect {
                            if (it)
                            {
                                view.showLoading()
                            }
                        }
                    }
                    else
                    {
                        view.getLinkSignal().connect {
                            if (it)
                            {
                                // If no entry has provider 1, authKey is null and is passed on to
                                // the unlink request unchanged.
                                val facebookProvider = linkedAccounts.find {
                                    it.provider == 1
                                }
                                unlinkAccount(1, facebookProvider?.authKey, "Facebook")
                            }
                        }
                    }
                }
                else
                {
                    view.hideLoading()
                }
            }
            val signalForLinkGoogle = it["linkGoogle"] as Signal<Any>?
            signalForLinkGoogle?.connect {
                if (googleLinked)
                {
                    if (studentProfile?.isPasswordEmpty == true)
                    {
                        view.getUnlinkSignal()?.connect {
                            if (it)
                            {
                                view.showLoading()
                            }
                        }
                    }
                    else
                    {
                        // Same pattern as the Facebook handler, but the confirmation comes from
                        // getErrorSignal and targets provider 2.
                        view.getErrorSignal().connect {
                            if (it)
                            {
                                val googleProvider = linkedAccounts.find {
                                    it.provider == 2
                                }
                                unlinkAccount(2, googleProvider?.authKey, "Google")
                            }
                        }
                    }
                }
                else
                {
                    view.navigateBack()
                }
            }
        }
        // The list load and the profile load run independently, so either may finish first.
        getLinkedAccounts()
        scope.launch {
            studentProfile = homeModel.getStudentProfile()
        }
    }

    override fun onDestroy() {
        clickSignal.disableAll()
        job.cancel()
    }

    fun getLinkedAccounts() {
        view.setLoading(true)
        if (view.isNetworkAvailable()) {
            scope.launch { 
                // The request runs inside the coroutine; connectivity was checked once before
                // launching.
                when(val result = model.getLinkedSocialAccounts())
                {
                    is Result.Success -> {
                        linkedAccounts = result.data
                        view.showLinkError()
                        view.showEmptyState()
                        // Only provider values 1 and 2 affect the view or the flags; other entries
                        // are skipped. A flag already set stays true even if its provider is
                        // missing from a newer list, unless unlinkAccount cleared it.
                        linkedAccounts.forEach {
                            if (it.provider == 1)
                            {
                                view.showLinkedAccount(it)
                                facebookLinked = true
                            }
                            else if (it.provider == 2)
                            {
                                view.showUnlinkedAccount(it)
                                googleLinked = true
                            }
                        }
                        // Loading is switched off only here or in the Error branch; AuthError
                        // leaves the view untouched, including its loading state.
                        view.setLoading(false)
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun linkSocialAccount(model: SocialLoginPojo) {
        if (view.isNetworkAvailable()) {
            view.setLoading(true)
            scope.launch {
                when(val result = this@LinkSocialAccountPresenter.model.linkSocialAccount(model))
                {
                    is Result.Success -> {
                        // On success, getLinkedAccounts takes over loading and turns it off when
                        // its own request finishes.
                        getLinkedAccounts()
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            // Loading is turned on only after the connectivity check, so the offline path has no
            // loading state to clear.
            view.showNetworkError()
        }
    }

    /**
     * Builds the unlink request from the provider id, key and display name, then reloads the list
     * after a successful call.
     */
    private fun unlinkAccount(providerId: Int, authKey: String?, providerName: String)
    {
        view.setLoading(true)
        var model:UnlinkSocialAccountPojo = UnlinkSocialAccountPojo(providerId, authKey, providerName)

        if (view.isNetworkAvailable()) {
            scope.launch {
                when(val result = this@LinkSocialAccountPresenter.model.unLinkSocialAccount(model))
                {
                    is Result.Success -> {
                        // Any id other than 1 clears googleLinked. For example, a successful
                        // unlinkAccount(2, key, "Google") sets googleLinked to false, and the
                        // reload that follows shows the updated list.
                        if (providerId == 1) {
                            facebookLinked = false
                        } else {
                            googleLinked = false
                        }
                        getLinkedAccounts()
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.setLoading(false)
            view.showNetworkError()
        }
    }
}

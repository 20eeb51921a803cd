/*
 * Sets out the view, presenter and model roles for the screen that links social accounts. The view
 * exposes signals for clicks, errors, linking and unlinking, plus calls to show loading, empty,
 * linked, unlinked and error states. The presenter starts a link from a SocialLoginPojo. The model
 * declares no members.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.LinkedSocialAccountPojo
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.signal.Signal

interface LinkSocialAccountContract {
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)

        /**
         * Returns click sources looked up by string key, so the presenter subscribes to a control
         * by its key.
         */
        fun getClickParams(): HashMap<String, Signal<Any>>

        fun showLoading()

        fun hideLoading()

        /**
         * Sets loading from a Boolean, as an alternative to calling showLoading or hideLoading.
         */
        fun setLoading(loading: Boolean)

        fun showEmptyState()

        fun getErrorSignal(): Signal<Boolean>

        fun getLinkSignal(): Signal<Boolean>

        fun getUnlinkSignal(): Signal<Boolean>

        fun showLinkedAccount(pojo: LinkedSocialAccountPojo)

        fun navigateBack()

        fun dismissDialog()

        fun showUnlinkedAccount(pojo: LinkedSocialAccountPojo)

        fun showLinkError()
    }

    interface Presenter : LifeCycle {
        fun linkSocialAccount(pojo: SocialLoginPojo)
    }

    interface Model
}

/*
 * Defines the pieces of the ivy player screen. The Presenter adds nothing to LifeCycle and the
 * Model is empty, so all shared surface sits in the View. The View combines dialog, network and
 * click listener interfaces with methods that read stored data and role, drive player and tab UI,
 * and emit signals.
 */
package com.ixrodor.features.dashboard.subject.ivy

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal

interface IvyPlayerContract {
    interface Presenter: LifeCycle{
    }

    interface Model{
    }

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection,
        Listener.Click {
        /**
         * Returns a HashMap so the caller gets a mutable map of values of any type, nullable
         * included.
         */
        fun getPreferences(): HashMap<String, Any?>
        fun getVideoPojo(): VideoPojo?
        fun setPlayerVisibility(show: Boolean)
        fun loadThumbnail(url: String?)
        fun openPlayerActivity(endOfLesson: Boolean)
        fun emitPlayRequest()
        fun emitPlayerClosed()
        fun emitNetworkStatus()
        fun saveEmbedToken(token: String)
        fun navigateBack()
        fun getRole(): String
        /**
         * Emits availability booleans once setNetworkChangeSubscription has wired the source.
         */
        fun getNetworkChangeSignal(): Signal<Boolean>
        fun setupTabs(isTeacher: Boolean)
        fun showPlayer()
        fun setNetworkChangeSubscription()
    }
}

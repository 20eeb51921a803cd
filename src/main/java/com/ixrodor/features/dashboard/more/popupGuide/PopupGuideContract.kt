/*
 * Defines the contract between the popup guide screen and its presenter. The View supplies click
 * signals, network and error display, loading state, guide data read from preferences and a way to
 * store one guide flag. The Presenter adds nothing beyond the inherited lifecycle and IsB2C
 * members.
 */
package com.ixrodor.features.dashboard.more.popupGuide

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.popupGuide.helper.PopupGuidePojo
import com.ixrodor.signal.Signal

interface PopupGuideContract {

    interface View : Listener.Click, NetworkConnection, Dialog.NetworkError, Dialog.Status.Error, InitialString {

        fun setPresenter(presenter: Presenter)

        fun setLoading(loading: Boolean)

        /**
         * The returned Signal belongs to the list just shown, so a later call replaces it.
         */
        fun showGuides(guides: ArrayList<PopupGuidePojo>): Signal<PopupGuidePojo>

        fun navigateBack()

        fun getRole(): String

        fun getAllGuides(): LinkedHashMap<String, Any>

        fun getBasicGuides(): LinkedHashMap<String, Any>

        fun getActivityGuides(): LinkedHashMap<String, Any>

        fun getTeacherGuides(): LinkedHashMap<String, Any>

        fun showPreferenceUpdated()

        fun savePreference(key: String, value: Boolean)
    }

    interface Presenter : LifeCycle, IsB2C
}

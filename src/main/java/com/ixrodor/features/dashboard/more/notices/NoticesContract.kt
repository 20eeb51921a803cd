/*
 * Pairs the notices screen with its presenter. View lists what the fragment must provide: loading
 * and empty states, navigation, role and child lookups, argument access, and signals for clicks,
 * refresh and list events. It also inherits the dialog, network, string and notification
 * interfaces. Presenter adds only lifecycle calls, and Model declares nothing.
 */
package com.ixrodor.features.dashboard.more.notices

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementsItemPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal

interface NoticesContract {

    interface Presenter : LifeCycle

    interface Model

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection,
        InitialString, Dialog.Status.Success, PushNotificationService.RemoveNotification {
        fun setPresenter(presenter: Presenter)
        /**
         * Called with true while notices are being fetched and false when the fetch ends.
         */
        fun setListLoading(isLoading: Boolean)
        fun navigateBack()
        fun getRole(): String?
        fun showAnnouncements(announcementsPojo: List<AnnouncementsItemPojo>): Signal<Any>
        fun getArgumentsBundle(): Bundle?
        fun getRefreshSignal(): Signal<Any>
        fun showNoNotice()
        fun getChild(): String?
    }
}

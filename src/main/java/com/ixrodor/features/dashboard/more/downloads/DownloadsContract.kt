/*
 * Defines the downloads screen's MVP contract. The Presenter drives the screen through the View's
 * calls, and the View returns click and filter Signals that a presenter can listen to. The Model
 * declares no members.
 */
package com.ixrodor.features.dashboard.more.downloads

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.signal.Signal

interface DownloadsContract {

    interface View : Listener.Click, InitialString {

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun getPreferences(): HashMap<*, *>

        fun setPresenter(presenter: Presenter)

        fun setupViewPager(showEbooks: Boolean)

        /**
         * Returns the dialog's apply signal or null; in DownloadsFragment each call builds a new
         * dialog.
         */
        fun showFilterDialog(courses: List<FilterSubjectLevelPojo?>, subjects: List<FilterSubjectPojo?>): Signal<String?>?

        fun getEbookSize(function: (Double) -> Unit)

        /**
         * In DownloadsFragment, true means free space on /data is at or below the low-storage
         * threshold.
         */
        fun hasEnoughStorage(): Boolean

        fun showLoader()

        fun setDownloadCount(count: Int, totalDownloadSize: String)

        fun showMessage(message: String)

        fun hideTabLayout()

        fun getFilterSignal(): Signal<Any?>

        fun checkOfflineStatus()

        fun dismissFilterDialog()

        fun navigateBack()

    }

    interface Presenter : LifeCycle {

        fun loadDownloads()

    }

    interface Model {

    }

}

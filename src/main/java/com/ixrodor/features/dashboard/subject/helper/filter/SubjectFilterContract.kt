/*
 * Defines the view and presenter sides of the subject filter screen. The view inherits network
 * error, status error, connectivity, click and initial string behaviour, reports its current and
 * previous selections and preloaded options, and receives loading, count, data and state updates.
 * The presenter adds nothing beyond LifeCycle. Only initView, showError and getClickParams have
 * default bodies.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.helper.FilterAssetPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.features.dashboard.subject.helper.TeacherFilterAssetPojo
import com.ixrodor.signal.Signal

interface SubjectFilterContract {
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click, InitialString {
        var presenter: Presenter
        fun initView() {}
        /**
         * Passes null as the first argument to showErrorMessage, inherited from a parent
         * interface.
         */
        fun showError(message: String?) = showErrorMessage(null, message)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        /**
         * Keeps no map of its own: each call delegates to setClickListeners again.
         */
        fun getClickParams(): HashMap<String, Signal<Any>> = setClickListeners()
        val title: String
        fun getFilterState(): Triple<String?, String?, String?>
        /**
         * The preloaded (levels, subjects, assets) options, and the previous selection as
         * (level, subject, asset) ids.
         */
        fun getSelectedPair(): Pair<Triple<List<FilterSubjectLevelPojo>?, List<FilterSubjectPojo>?, List<FilterAssetPojo>?>?, Triple<String?, String?, String?>>
        fun setRefreshing(status: Boolean)
        fun showLoading(status: Boolean)
        /**
         * Each observe function takes the item labels for one category and returns a Signal of Int
         * for it.
         */
        fun observeSubjects(items: ArrayList<String?>?): Signal<Int>
        fun observeAssets(items: ArrayList<String?>?): Signal<Int>
        fun observeLevels(items: ArrayList<String?>?): Signal<Int>
        fun setFilterCount(size: Int)
        fun setFilterData(
            assets: List<String>?,
            subjects: List<String>?,
            levels: List<String>?
        )

        fun applyFilters()
        fun clearFilters()
        fun setApplyEnabled(status: Boolean)
        /**
         * Accepts a Triple of any types, so the value from getFilterState can be passed back
         * unchanged.
         */
        fun restoreFilterState(filterState: Triple<*, *, *>?)
        fun setSelectedTab(position: Int)
        fun showEmptyState()
        fun setItemCount(size: Int)
    }

    interface Presenter : LifeCycle
}

package com.ixrodor.features.dashboard.subject.helper.filter

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.helper.TeacherFilterAssetPojo
import com.ixrodor.signal.Signal

interface SubjectFilterContract {
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        val title: String
        /**
         * The three lists run subjects, assets, levels, the same order as setFilterData and
         * restoreFilterState.
         */
        val filterState: Triple<MutableList<Int>, MutableList<Int>, MutableList<Int>>
        val selectedPair: Pair<Int, Int>
        fun setRefreshing(status: Boolean)
        fun showLoading(status: Boolean)
        /**
         * Entries in the observed lists may be null, so implementations must handle null items.
         */
        fun observeSubjects(items: ArrayList<String?>?): Signal<Int>
        fun observeAssets(items: ArrayList<String?>?): Signal<Int>
        fun observeLevels(items: ArrayList<String?>?): Signal<Int>
        fun setFilterCount(size: Int)
        fun setFilterData(
            subjects: MutableList<Pair<String, Boolean>>,
            assets: MutableList<Pair<String, Boolean>>,
            levels: MutableList<Pair<String, Boolean>>
        )

        fun applyFilters()
        fun clearFilters()
        fun setApplyEnabled(status: Boolean)
        /**
         * Takes sets, so an id repeated in the saved state is restored only once.
         */
        fun restoreFilterState(filterState: Triple<HashSet<Int>, HashSet<Int>, HashSet<Int>>)
        fun setSelectedTab(position: Int)
        fun showEmptyState()
        fun setItemCount(size: Int)
    }

    interface Presenter : LifeCycle
}

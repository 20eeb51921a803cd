/*
 * Shows a bottom-sheet filter dialog that acts as the view for a SubjectFilterPresenter, which it
 * creates on itself and starts in onCreateView. The presenter then drives it through these
 * overrides: they toggle progress indicators, spinner cards, labels and the reset and apply
 * buttons. Three spinners are filled through bindSpinner, each list gaining a localized "all"
 * entry at position 0, and each returns a Signal of selected positions. Chosen lists are written
 * into the savedStateHandle of the parent fragment's viewModel. The binding field is shared by
 * every method and stays null until onCreateView runs.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.databinding.DialogBottomsheetLibraryFilterBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.helper.FilterAssetPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectLevelPojo
import com.ixrodor.features.dashboard.subject.helper.FilterSubjectPojo
import com.ixrodor.features.dashboard.subject.library.LibraryFragment
import com.ixrodor.features.teacherDashboard.resources.ResourcesFragment
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class SubjectFilterFragment : BottomSheetDialogFragment(), SubjectFilterContract.View {
    /**
     * Most methods reach views through safe calls, so they do nothing before inflation;
     * onCreateView and showNetworkError use !! and would throw instead.
     */
    private var binding: DialogBottomsheetLibraryFilterBinding? = null
    override lateinit var presenter: SubjectFilterContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before the presenter is built and started, so any view method
        // the presenter calls during onCreate finds the views in place.
        binding = DialogBottomsheetLibraryFilterBinding.inflate(inflater, container, false)
        presenter = SubjectFilterPresenter(this)
        presenter.onCreate()

        return binding!!.root
    }

    /**
     * The presenter looks up the three click streams by these string keys.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("resetFilter", ViewUtil.createClickSignal(binding?.resetButton))
                put("applyFilter", ViewUtil.createClickSignal(binding?.applyButton))
                put("back", ViewUtil.createClickSignal(binding?.backIcon))
            }
        }
    }

    /**
     * Returns the stored "ROLE" preference rather than display text; setFilterData compares it
     * with "Student".
     */
    override val title: String
        get() = PreferenceUtil.getString(requireContext(), "ROLE")

    /**
     * The sheet closes first, and the error dialog appears only when no other dialog is showing,
     * so dialogs do not stack.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        dismiss()
        if (!UserInterfaceUtil.isDialogShowing()) UserInterfaceUtil.showErrorDialog(
            requireContext(),
            message,
            title
        )
    }

    override fun getFilterState(): Triple<String?, String?, String?> {
        return Triple(null, null, null)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isConnected(requireContext())

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            binding!!.root.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun restoreFilterState(filterState: Triple<*, *, *>?) {
        throw NullPointerException()
    }

    override fun setFilterData(
        assets: List<String>?,
        subjects: List<String>?,
        levels: List<String>?
    ) {
        // A "Student" role requires the parent to be a LibraryFragment and any other role a
        // ResourcesFragment; the as cast throws if the parent is of another type.
        if (this.title == "Student") {
            val subjectFragment = parentFragment as LibraryFragment
            // A list that fails isNotNullAndNotEmpty is not written, so its earlier saved value
            // stays; for example, empty levels with subjects ["Math"] change only
            // KEY_FILTER_SUBJECTS.
            if (isNotNullAndNotEmpty(levels)) {
                subjectFragment.viewModel.savedStateHandle["KEY_FILTER_LEVELS"] = levels
            }
            if (isNotNullAndNotEmpty(subjects)) {
                subjectFragment.viewModel.savedStateHandle["KEY_FILTER_SUBJECTS"] = subjects
            }
            if (isNotNullAndNotEmpty(assets)) {
                subjectFragment.viewModel.savedStateHandle["KEY_FILTER_ASSETS"] = assets
            }
        } else {
            val resourcesFragment = parentFragment as ResourcesFragment
            if (isNotNullAndNotEmpty(levels)) {
                resourcesFragment.viewModel.savedStateHandle["KEY_FILTER_LEVELS"] = levels
            }
            if (isNotNullAndNotEmpty(subjects)) {
                resourcesFragment.viewModel.savedStateHandle["KEY_FILTER_SUBJECTS"] = subjects
            }
            if (isNotNullAndNotEmpty(assets)) {
                resourcesFragment.viewModel.savedStateHandle["KEY_FILTER_ASSETS"] = assets
            }
        }
    }

    /**
     * Reset and apply are always switched together.
     */
    fun setEnabled(isEnabled: Boolean) {
        binding?.resetButton?.isEnabled = isEnabled
        binding?.applyButton?.isEnabled = isEnabled
    }

    override fun applyFilters() {}

    /**
     * The back icon: the sheet closes and the choices made in it are dropped.
     */
    override fun clearFilters() {
        dismiss()
    }

    override fun setFilterCount(count: Int) {
        binding?.subjectsSpinner?.setSelection(count)
    }

    /**
     * While loading, the level progress shows and every spinner card, label and button is hidden
     * or disabled. When loading ends, only the progress and course card flip back; the subject and
     * asset parts stay hidden until showLoading or setApplyEnabled reveal them.
     */
    override fun setRefreshing(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.levelProgress, isLoading, false)
        ViewUtil.toggleView(binding?.courseSpinnerCard, !isLoading, false)
        if (isLoading) {
            ViewUtil.setViewVisible(binding?.subjectSpinnerCard, false)
            ViewUtil.setViewVisible(binding?.subjectsText, false)
            ViewUtil.setViewVisible(binding?.assetsSpinnerCard, false)
            ViewUtil.setViewVisible(binding?.assetsText, false)
            setEnabled(false)
        }
    }

    /**
     * A true value shows the assets progress and hides the assets card; false hides the progress,
     * shows the card and label, and enables both buttons.
     */
    override fun setApplyEnabled(isEnabled: Boolean) {
        ViewUtil.toggleView(binding?.assetsProgress, isEnabled, false)
        ViewUtil.setViewVisible(binding?.assetsSpinnerCard, !isEnabled)
        ViewUtil.setViewVisible(binding?.assetsText, !isEnabled)
        if (!isEnabled) setEnabled(true)
    }

    override fun loadInitialString() {
        binding?.filters?.text = getLocalizedString(requireContext(), R.string.filters)
        binding?.courseLevelText?.text = getLocalizedString(requireContext(), R.string.courseLevel)
        binding?.subjectsText?.text = getLocalizedString(requireContext(), R.string.subject)
        binding?.assetsText?.text = getLocalizedString(requireContext(), R.string.assets)
        binding?.resetButton?.text = getLocalizedString(requireContext(), R.string.resetFilters)
        binding?.applyButton?.text = getLocalizedString(requireContext(), R.string.apply)
    }

    /**
     * The list is changed in place and every index moves up by one: items ["A","B"] become [all,
     * A, B], so position 1 is "A". A null list binds an empty spinner with no "all" entry.
     */
    override fun observeLevels(items: ArrayList<String?>?): Signal<Int> {
        val spinner = binding?.subjectsSpinner
        items?.add(0, getLocalizedString(requireContext(), R.string.allSubjects))
        return bindSpinner(spinner, items.orEmpty())
    }

    /**
     * Fills the assets spinner, with its "all" entry at position 0.
     */
    override fun observeSubjects(items: ArrayList<String?>?): Signal<Int> {
        val spinner = binding?.assetsSpinner
        items?.add(0, getLocalizedString(requireContext(), R.string.allAssets))
        return bindSpinner(spinner, items.orEmpty())
    }

    /**
     * Fills the course spinner, with the all-levels entry at position 0.
     */
    override fun observeAssets(items: ArrayList<String?>?): Signal<Int> {
        val spinner = binding?.courseSpinner
        items?.add(0, getLocalizedString(requireContext(), R.string.allLevels))
        return bindSpinner(spinner, items.orEmpty())
    }

    override fun setSelectedTab(position: Int) {
        binding?.courseSpinner?.setSelection(position)
    }

    override fun getSelectedPair(): Pair<Triple<List<FilterSubjectLevelPojo>?, List<FilterSubjectPojo>?, List<FilterAssetPojo>?>?, Triple<String?, String?, String?>> {
        return Pair(null, Triple(null, null, null))
    }

    override fun setItemCount(count: Int) {
        binding?.assetsSpinner?.setSelection(count)
    }

    /**
     * Position 0 in each spinner is the "all" entry that the observe methods insert.
     */
    override fun showEmptyState() {
        binding?.assetsSpinner?.setSelection(0)
        binding?.courseSpinner?.setSelection(0)
        binding?.subjectsSpinner?.setSelection(0)
    }

    /**
     * This is the subject-stage counterpart of setRefreshing: it hides the asset parts and
     * disables the buttons while loading.
     */
    override fun showLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.subjectsProgress, isLoading, false)
        ViewUtil.toggleView(binding?.subjectsText, !isLoading, false)
        ViewUtil.setViewVisible(binding?.subjectSpinnerCard, !isLoading)
        if (isLoading) {
            ViewUtil.setViewVisible(binding?.assetsSpinnerCard, false)
            ViewUtil.setViewVisible(binding?.assetsText, false)
            setEnabled(false)
        }
    }

    /**
     * Null entries become empty strings before reaching the adapter, which takes non-null text.
     */
    private fun bindSpinner(spinner: AppCompatSpinner?, items: List<String?>): Signal<Int> {
        return createMstSpinnerAdapter(spinner, requireContext(), items.map { it.orEmpty() })
    }
}

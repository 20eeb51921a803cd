/*
 * Implements the library tab's side of LibraryContract.View, driven by a LibraryPresenter that
 * onCreateView creates. Lists the presenter hands over are stored under fixed keys in the view
 * model's savedStateHandle and read back by matching getters, so they outlive a recreated view.
 * Three RecyclerViews each get a fresh layout manager and adapter on every observe call, and each
 * adapter's click signal goes back to the presenter, as do signals for the filter button, the
 * store button and pull-to-refresh. Moves to subject detail, e-book and classroom screens go
 * through the nav controller with Bundle arguments. The binding lives only from onCreateView to
 * onDestroyView, where the presenter is paused before the binding is cleared.
 */
package com.ixrodor.features.dashboard.subject.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.databinding.FragmentLibraryBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.subject.SubjectFragment
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.helper.filter.SubjectFilterBottomSheetDialog
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryEBooksAdapter
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryGeneralSubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibrarySubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.EbookDownloadDataPojo
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.launch

class LibraryFragment : Fragment(), LibraryContract.View {

    /**
     * Set in onCreateView and nulled in onDestroyView. Most methods use binding?. and do nothing
     * without a view, but showNetworkError and onCreateView's return use !! and throw then.
     */
    private var binding: FragmentLibraryBinding? = null

    /**
     * Its savedStateHandle holds every list, filter selection and selected position that this
     * fragment keeps between presenter calls.
     */
    val viewModel: LibraryViewModel by viewModels()

    /**
     * Kept so hideContent can dismiss the sheet that applyFilter opened last; each applyFilter
     * call replaces it.
     */
    private var filterDialog: SubjectFilterBottomSheetDialog? = null
    /**
     * Set in onCreateView and by setPresenter, and told onPause in onDestroyView.
     */
    private var presenter: LibraryContract.Presenter? = null

    /**
     * Returns the list that showFavourites stored, or an empty list if nothing was stored yet.
     */
    override fun getFilteredEBooks(): List<EBookPojo> {
        return viewModel.savedStateHandle.get<List<EBookPojo>>("KEY_ALL_EBOOKS") ?: listOf()
    }

    /**
     * Returns the list that showRecent stored, which is empty when that call got null.
     */
    override fun getBookmarks(): List<GeneralSubjectPojo> {
        return (viewModel.savedStateHandle.get<List<GeneralSubjectPojo>>("KEY_ALL_GENERAL_SUBJECTS")
            ?: listOf())
    }

    /**
     * Returns the cards that showSubjects stored.
     */
    override fun getSelectedEBooks(): List<SubjectCardPojo> {
        return (viewModel.savedStateHandle.get<List<SubjectCardPojo>>("KEY_ALL_SUBJECT_CARDS")
            ?: listOf())
    }

    /**
     * Returns the cards that showEBooks stored; onCreateView also reads this to decide the initial
     * visibility.
     */
    override fun getSubjectCards(): List<SubjectCardPojo> {
        return (viewModel.savedStateHandle.get<List<SubjectCardPojo>>("KEY_SUBJECT_CARDS")
            ?: listOf())
    }

    /**
     * Does nothing without a binding, and requireContext throws if the fragment is detached.
     */
    override fun loadInitialString() {

        binding?.apply {

            // Assign label for interactive videos
            labelThree.text = getLocalizedString(requireContext(), R.string.interactiveVideos)
            errorView.btnChangeFilter.text =
                getLocalizedString(requireContext(), R.string.changeFilters)
            labelOne.text = getLocalizedString(requireContext(), R.string.eBooks)
            labelTwo.text = getLocalizedString(requireContext(), R.string.others)
            // Assign label for filter button
            button.text = getLocalizedString(requireContext(), R.string.filters)
            // Assign error message
            errorView.errorMessage.text = getLocalizedString(requireContext(), R.string.noSubscriptions)

            // Only the subscribe view's message depends on isIndoBuild; errorView above always
            // gets noSubscriptions.
            subscribeView.errorMessage.text = getLocalizedString(
                requireContext(),
                if (isIndoBuild()) {
                    R.string.noSubscriptionsLite
                } else {
                    R.string.noSubscriptions
                }
            )

            subscribeView.openStoreButton.text =
                getLocalizedString(requireContext(), R.string.visitStore)
            subscribeView.secondaryErrorMessage.text =
                getLocalizedString(requireContext(), R.string.subscribeToStartLearning)
        }
    }

    /**
     * Returns the e-books that showSubjectCards stored.
     */
    override fun getDownloadedEBooks(): List<EBookPojo> {
        return (viewModel.savedStateHandle.get<List<EBookPojo>>("KEY_EBOOKS")
            ?: listOf())
    }

    /**
     * A null parent gives null, but a parent of another type makes the cast throw
     * ClassCastException.
     */
    override fun getSelectedSubject(): SubjectPojo? {
        return (this.parentFragment as SubjectFragment?)?.subjectPojo
    }

    /**
     * Returns the list that showDownloads stored.
     */
    override fun getCachedSubjects(): List<GeneralSubjectPojo> {
        return (viewModel.savedStateHandle.get<List<GeneralSubjectPojo>>("KEY_GENERAL_SUBJECTS")
            ?: listOf())
    }

    /**
     * Stays true until clearSubjects runs, so a setEmptyState call before that shows the store
     * button.
     */
    private var storeEnabled=true
    override fun clearSubjects() {
        // Becomes false when parsing the FEATURES preference yields null, or when subject or
        // enableStore is null or false; only an explicit true keeps the store button.
        storeEnabled = Gson().fromJson(
            PreferenceUtil.getString(
                requireContext(),
                "FEATURES"
            ), FeaturePojo::class.java
        )?.subject?.enableStore == true



        DashboardFeatureHelper.getFeaturePojo(requireContext())?.apply {
            subject?.apply {
                if (enableIVY == false) {

                }
            }
        }

        DashboardFeatureHelper.getFeaturePojo(requireContext())?.apply {
            subject?.apply {
                if (enableEbooks == false) {

                }
            }
        }

        DashboardFeatureHelper.getFeaturePojo(requireContext())?.apply {
            subject?.apply {
                if (enableOtherEbooks == false) {

                }
            }
        }

    }

    /**
     * The map's keys (openFilter, openFilterButton, visitStore) are the names under which the
     * caller finds each click signal.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // The filter button is toggled on before its click signal is created.
        ViewUtil.toggleView(binding?.button, true, false)

        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openFilter", ViewUtil.createClickSignal(binding?.button))
                put("openFilterButton", ViewUtil.createClickSignal(binding?.errorView?.btnChangeFilter))
                put("visitStore", ViewUtil.createClickSignal(binding?.subscribeView?.openStoreButton))

            }
        }
    }

    /**
     * When empty is true, the subscribe view is toggled on and the filter button off; the store
     * button follows storeEnabled whatever empty is.
     */
    override fun setEmptyState(empty: Boolean) {
        ViewUtil.toggleView(binding?.subscribeView?.rootLayout, empty, false)
        ViewUtil.toggleView(binding?.subscribeView?.openStoreButton, storeEnabled, false)
        ViewUtil.toggleView(binding?.button, !empty, false)
    }

    /**
     * Only dismisses the filter sheet, and does nothing if applyFilter has never run.
     */
    override fun hideContent() {
        filterDialog?.dismiss()
    }

    /**
     * Toggles the section made of labelTwo and recyclerThree, whose adapter comes from
     * observeSubjects.
     */
    override fun setFabVisible(isShown: Boolean) {
        ViewUtil.toggleView(binding?.labelTwo, isShown, false)
        ViewUtil.toggleView(binding?.recyclerThree, isShown, false)
    }

    override fun setSearchVisible(isShown: Boolean) {
        ViewUtil.toggleView(binding?.errorView?.rootLayout, isShown, false)
    }

    /**
     * Toggles the filter button and the progress bar in opposite directions: true gives the
     * progress bar, false gives the button.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        ViewUtil.toggleView(binding?.button, !enabled, false)
        ViewUtil.toggleView(binding?.progressBar, enabled, false)
    }

    override fun setPresenter(presenter: LibraryContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Maps the triple as first to subject, second to asset and third to level. onCreateView reads
     * the asset value back.
     */
    override fun showBookCount(value: Triple<String?, String?, String?>) {
        viewModel.savedStateHandle["key_selected_filter_level"] = value.third
        viewModel.savedStateHandle["key_selected_filter_subject"] = value.first
        viewModel.savedStateHandle["key_selected_filter_asset"] = value.second
    }

    override fun updateSubjectCard(
        subjectCard: SubjectCardPojo,
        subjects: List<SubjectCardPojo>,
        isSyllabus: Boolean
    ) {
        val bundle = Bundle().apply {
            // indexOf gives -1 when subjectCard is not in subjects.
            viewModel.savedStateHandle["KEY_SELECTED_SUBJECT_POSITION"] =
                subjects.indexOf(subjectCard)
            putSerializable("SUBJECT", subjectCard)
            // The list is copied into an ArrayList so it can go into the Bundle as Serializable.
            putSerializable("SUBJECTS", ArrayList(subjects))
            putBoolean("DIALOG", isSyllabus)
        }
        findNavController().navigate(R.id.action_subject_to_subjectDetail, bundle, null)
    }

    /**
     * Passes data under SUBJECT and icon under CLASS_ID to the classroom destination.
     */
    override fun showDialog(data: String?, icon: String?) {
        val bundle = Bundle().apply {
            putString("SUBJECT", data)
            putString("CLASS_ID", icon)
        }
        findNavController().navigate(R.id.classroomFragment, bundle, null)
    }

    /**
     * book may be null, and it is put into the Bundle as is.
     */
    override fun openEBook(book: EBookPojo?) {
        val bundle = Bundle().apply {
            putSerializable("EBOOK", book)
        }
        findNavController().navigate(R.id.action_subject_to_eBook, bundle, null)
    }

    override fun isDownloadEnabled(): Boolean {
        return PreferenceUtil.getPreferences(requireContext()).getBoolean(
            "TEST",
            false
        )
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(requireContext())

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the call while another dialog is showing, so error dialogs don't stack.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                requireContext(),
                title = message,
                heading = title
            )
        }
    }

    /**
     * Throws if there is no view, because binding is dereferenced with !!.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            binding!!.root.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showEBooks(subjectCards: List<SubjectCardPojo>) {
        viewModel.savedStateHandle["KEY_SUBJECT_CARDS"] = subjectCards
    }

    override fun showRecent(list: List<GeneralSubjectPojo>?) {
        viewModel.savedStateHandle["KEY_ALL_GENERAL_SUBJECTS"] = list ?: listOf()
    }

    override fun showSubjects(subjectCards: List<SubjectCardPojo>) {
        viewModel.savedStateHandle["KEY_ALL_SUBJECT_CARDS"] = subjectCards
    }

    override fun showFavourites(ebooks: List<EBookPojo>) {
        viewModel.savedStateHandle["KEY_ALL_EBOOKS"] = ebooks
    }

    override fun setOnSubjectClick(listener: (Boolean) -> Unit) {
        // Each change reaches the listener on the view's lifecycle scope, so none after the view is gone.
        val viewScope = viewLifecycleOwner.lifecycleScope
        com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(requireContext()) { viewScope.launch { listener(it) } }
    }

    /**
     * Toggles the e-book section of labelOne and recyclerOne, which observeFilter fills.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        ViewUtil.toggleView(binding?.labelOne, isRefreshing, false)
        ViewUtil.toggleView(binding?.recyclerOne, isRefreshing, false)
    }

    /**
     * Only stops the refresh indicator; it loads nothing.
     */
    override fun refreshData() {
        binding?.refreshLayout?.isRefreshing = false
    }

    /**
     * Toggles labelThree and recyclerTwo, which observeBooks fills.
     */
    override fun showProgress(flag: Boolean) {
        ViewUtil.toggleView(binding?.labelThree, flag, false)
        ViewUtil.toggleView(binding?.recyclerTwo, flag, false)
    }

    override fun showSubjectCards(ebooks: List<EBookPojo>) {
        viewModel.savedStateHandle["KEY_EBOOKS"] = ebooks
    }

    override fun showDownloads(generalSubjects: List<GeneralSubjectPojo>?) {
        viewModel.savedStateHandle["KEY_GENERAL_SUBJECTS"] = generalSubjects ?: listOf()
    }

    override fun observeFilter(
        eBooks: List<EBookPojo>,
        downloadedEbooks: List<EbookDownloadDataPojo>?
    ): Signal<Any> {
        // Each call swaps in a new layout manager and adapter, dropping the earlier adapter and
        // its click signal.
        val recyclerView = binding?.recyclerOne
        val manager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = manager
        val adapter = LibraryEBooksAdapter(
            ArrayList(eBooks),
            downloadedEbooks?.mapNotNull { it.ebookId } ?: listOf(),
            false,
        )
        recyclerView?.adapter = adapter
        return adapter.clickSignal
    }

    private val subscribeText: String get() = getLocalizedString(requireContext(), R.string.subscribeWithoutDot)
    /**
     * Built again on each access by putting subscribeText into the xFeatureNotAvaiable format, so
     * it needs an attached context.
     */
    private val featureXDescription: String
        get() = getLocalizedFormattedString(
            requireContext(),
            R.string.xFeatureNotAvaiable,
            *arrayOf(subscribeText)
        )

    override fun observeBooks(subjects: List<SubjectCardPojo>): Signal<Any?> {
        val recyclerView = binding?.recyclerTwo
        val manager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = manager

        // Handed to the adapter and shows the web-only dialog on childFragmentManager with the
        // same DIALOG tag as the filter sheet.
        val onLockClick: () -> Unit = {
            MstWebFeatureDialog(          getLocalizedString(requireContext(), R.string.featureOnlyOnWeb),
                featureXDescription ).show(childFragmentManager, "DIALOG")
        }

        val subjectAdapter = LibrarySubjectAdapter(
            subjects,
            false,
            onlyOnWebDialog = onLockClick
        )
        recyclerView?.adapter = subjectAdapter
        // Unchecked cast of the adapter's signal to Signal<Any?> to match the contract's return
        // type.
        return subjectAdapter.clickSignal as Signal<Any?>
    }

    override fun observeSubjects(list: List<GeneralSubjectPojo>?): Signal<Any> {
        val recyclerView = binding?.recyclerThree
        val manager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = manager
        // A null list becomes an empty adapter.
        val generalSubjectAdapter = LibraryGeneralSubjectAdapter((list ?: listOf()))
        recyclerView?.adapter = generalSubjectAdapter
        return generalSubjectAdapter.clickSignal
    }

    override fun observeRefresh(): Signal<Any> {
        // A new signal on each call. If there is no binding, no listener is attached and this
        // signal never fires.
        val refreshSignal = Signal<Any>()

        binding?.refreshLayout.apply {
            this?.setOnRefreshListener(RefreshSignalListener(refreshSignal, 7))
        }

        return refreshSignal
    }

    override fun applyFilter(
        filterMap: HashMap<String, MutableList<Pair<String, String>>>,
        viewModelValues: Pair<FilterType, String>?,
        onFiltered: (Pair<String, String?>) -> Unit
    ) {
        // Stored before show so hideContent can dismiss it. onFiltered receives the choice made in
        // the sheet.
        filterDialog = SubjectFilterBottomSheetDialog(filterMap, viewModelValues, onFiltered)
        filterDialog?.show(childFragmentManager, "DIALOG")
    }

    override fun onDestroyView() {
        // The presenter is paused first, while the binding still exists. After the binding is
        // cleared, view calls through binding?. do nothing.
        presenter?.onPause()
        super.onDestroyView()
        binding = null
    }

    /**
     * Switches the parent's pager to page index 1. This needs a SubjectFragment parent, because
     * the non-null cast throws otherwise.
     */
    override fun hideLoader() {
        (this.parentFragment as SubjectFragment).binding?.vpFragmentSubject?.currentItem = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        // The presenter is made before the layout is returned, so contract calls from its
        // constructor already find a binding.
        presenter = LibraryPresenter(this)
        // Passes true when saved subject cards or a saved asset filter are present; a missing
        // asset key counts as an empty string.
        presenter?.onVisibilityChanged(
            getSubjectCards()
                .isNotNullAndNotEmpty() || (viewModel.savedStateHandle.get<String>("key_selected_filter_asset") ?: "")
                .isNotNullAndNotEmpty()
        )
        return binding!!.root
    }
}

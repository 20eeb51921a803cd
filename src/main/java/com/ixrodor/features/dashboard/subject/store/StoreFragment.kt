/*
 * StoreFragment is the view half of a presenter pair: onCreateView builds a StorePresenter over
 * it, and the presenter then drives the screen through the StoreContract.View methods. Ebook,
 * package and subject-package lists are bound to RecyclerViews and also saved in the view model's
 * savedStateHandle under string keys, which the matching getters read back. The observe methods
 * return click signals from their adapters, and the presenter uses these to receive user actions.
 * The binding exists only between onCreateView and onDestroyView, so most methods use safe calls.
 */
package com.ixrodor.features.dashboard.subject.store

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.databinding.DialogBottomsheetLibraryFilterBinding
import com.ixrodor.databinding.FragmentStoreBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.helper.filter.SubjectFilterBottomSheetDialog
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.store.helper.adapters.StoreEbookAdapter
import com.ixrodor.features.dashboard.subject.store.helper.adapters.StorePackageAdapter
import com.ixrodor.features.dashboard.subject.store.helper.adapters.StoreSubjectPackageAdapter
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.SubjectPackagePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull

class StoreFragment : Fragment(), StoreContract.View {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so binding returns null outside that window and safe calls on it do nothing.
     */
    private var _binding: FragmentStoreBinding? = null
    private val binding get() = _binding
    /**
     * Filled by onDismiss only when a context is present. While it is null, loadInitialString
     * skips the filter labels.
     */
    private var _filterBinding: DialogBottomsheetLibraryFilterBinding? = null
    private val filterBinding get() = _filterBinding
    /**
     * Assigned only in onDismiss. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Holds the most recent sheet opened by applyFilters, so that clearFilters can dismiss it.
     */
    private var dialog: SubjectFilterBottomSheetDialog? = null
    private lateinit var presenter: StoreContract.Presenter
    private val viewModel: StoreViewModel by viewModels()

    /**
     * Sets localized labels on the main layout and on the filter sheet. Each block runs only if
     * its binding currently exists.
     */
    override fun loadInitialString() {
        binding?.apply {
            tvEbooks.text = getLocalizedString(context, R.string.eBooks, null)
            tvSubjectPackages.text = getLocalizedString(context, R.string.interactiveVideos, null)
            btnFilter.text = getLocalizedString(context, R.string.filters, null)
            tvPackages.text = getLocalizedString(context, R.string.packages, null)
        }
        filterBinding?.apply {
            filters.text = getLocalizedString(context, R.string.filters, null)
            courseLevelText.text = getLocalizedString(context, R.string.courseLevel, null)
            subjectsText.text = getLocalizedString(context, R.string.subject, null)
            assetsText.text = getLocalizedString(context, R.string.assets, null)
            resetButton.text = getLocalizedString(context, R.string.resetFilters, null)
            applyButton.text = getLocalizedString(context, R.string.apply, null)
        }
    }

    override fun openEbook(ebook: EBookPojo) {
        // The ebook is passed as a Serializable under "EBOOK", and the destination must read that
        // same key.
        val bundle = Bundle().apply { putSerializable("EBOOK", ebook) }
        findNavController().navigate(R.id.action_subject_to_eBook, bundle)
    }

    override fun getPackages(): List<PackagePojo> {
        // Returns an empty list while "STORE_PACKAGES" is absent, for example before
        // observePackages has run.
        return viewModel.savedStateHandle.get("STORE_PACKAGES") ?: emptyList()
    }

    override fun getEbookList(): List<EBookPojo> {
        return viewModel.savedStateHandle.get("STORE_EBOOKS") ?: emptyList()
    }

    override fun showList(
        ebooks: List<EBookPojo>,
        onItemClick: (EBookPojo) -> Unit,
        onSubscribeClick: () -> Unit
    ) {
        // Saved before the views are touched, so getEbookList still returns the list when the
        // binding is already null.
        viewModel.savedStateHandle.set("STORE_EBOOKS", ebooks)
        binding?.rvEbooksStore?.let { rv -> rv.layoutManager = LinearLayoutManager(context) }
        // Each call builds a new layout manager and adapter, replacing whatever the list showed
        // before.
        StoreEbookAdapter(ebooks, onItemClick, onSubscribeClick).also { adapter ->
            binding?.rvEbooksStore?.adapter = adapter
        }
    }

    override fun setProgress(progress: Boolean) {
        // The flag is inverted: progress=true hides the packages header and list.
        ViewUtil.toggleView(binding?.tvPackages, !progress, false)
        ViewUtil.toggleView(binding?.rvFragmentStorePackage, !progress, false)
    }

    override fun showPackage(pkg: PackagePojo) {
        val bundle = Bundle().apply { putSerializable("package", pkg) }
        findNavController().navigate(R.id.action_subject_to_packageDetail, bundle)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the error when UserInterfaceUtil reports a dialog already showing, so errors do
        // not stack. Note that the message is passed before the title.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                message,
                title
            )
        }
    }

    override fun setEmpty(empty: Boolean) {
        // empty=true hides the ebooks header and list.
        ViewUtil.toggleView(binding?.tvEbooks, !empty, false)
        ViewUtil.toggleView(binding?.rvEbooksStore, !empty, false)
    }

    override fun getFilters(): List<SubjectPackagePojo> {
        return viewModel.savedStateHandle.get("STORE_SUBJECT_PACKAGES") ?: emptyList()
    }

    override fun clearFilters() {
        // Only dismisses the open sheet. The filter values saved by showFilterResult stay in
        // savedStateHandle.
        dialog?.dismiss()
    }

    override fun setRefreshing(refreshing: Boolean) {
        // refreshing=true hides the subject-packages header and list.
        ViewUtil.toggleView(binding?.tvSubjectPackages, !refreshing, false)
        ViewUtil.toggleView(binding?.rvStoreSubjects, !refreshing, false)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun observePackages(packages: List<PackagePojo>): Signal<PackagePojo> {
        // The packages are saved under STORE_PACKAGES, which getPackages() reads back.
        viewModel.savedStateHandle.set("STORE_PACKAGES", packages)
        // The !! throws if this is called after onDestroyView. Because also is inline, the return
        // inside it exits observePackages with the adapter's clickSignal.
        binding!!.rvFragmentStorePackage.apply {
            layoutManager = LinearLayoutManager(context)
            StorePackageAdapter(packages).also { adapter ->
                this.adapter = adapter
                return adapter.clickSignal
            }
        }
    }

    override fun showFilterResult(triple: Triple<String?, String?, String?>) {
        // The triple maps first to subject, second to asset and third to level. For example,
        // Triple("Maths", "Video", "A1") stores "A1" as the level.
        viewModel.savedStateHandle["key_selected_filter_level"] = triple.third
        viewModel.savedStateHandle["key_selected_filter_subject"] = triple.first
        viewModel.savedStateHandle["key_selected_filter_asset"] = triple.second
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun setVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.layoutLinearLoading, visible, false)
    }

    override fun setFilterVisible(filterVisible: Boolean) {
        // Hides the filter button and shows the no-resource layout with the "subscribed to every
        // resource" text, with its secondary message and store button hidden. refresh() shows the
        // filter button again.
        ViewUtil.toggleView(binding?.btnFilter, false, false)
        ViewUtil.toggleView(binding?.layoutStoreNoResource?.rootLayout, true, false)
        binding?.layoutStoreNoResource?.errorMessage?.text = getLocalizedString(
            context,
            R.string.subscribedToEveryResource,
            null
        )
        ViewUtil.toggleView(binding?.layoutStoreNoResource?.secondaryErrorMessage, false, false)
        ViewUtil.toggleView(binding?.layoutStoreNoResource?.openStoreButton, false, false)
    }

    override fun observeSubjects(packages: List<SubjectPackagePojo>): Signal<SubjectPackagePojo> {
        // The packages are saved under STORE_SUBJECT_PACKAGES, which getFilters() reads back.
        viewModel.savedStateHandle.set("STORE_SUBJECT_PACKAGES", packages)
        // Same pattern as observePackages: the !! needs a live view, and the inline also lets the
        // return hand back the adapter's clickSignal.
        binding!!.rvStoreSubjects.apply {
            layoutManager = LinearLayoutManager(context)
            StoreSubjectPackageAdapter(packages).also { adapter ->
                this.adapter = adapter
                return adapter.clickSignal
            }
        }
    }

    override fun observeClicks(): Signal<Any> {
        // Each call creates a new Signal and sets the swipe layout's single refresh listener. A
        // later call therefore replaces the listener, and the earlier signal stops receiving
        // emits.
        return Signal<Any>().apply {
            binding?.swipeLayoutStore?.setOnRefreshListener {
                emit(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before the presenter is created, because presenter.onCreate may call view
        // methods that read binding.
        _binding =
            FragmentStoreBinding.inflate(inflater,container,false)
        presenter = StorePresenter(this)
        // Runs before presenter.onCreate so that filterBinding exists for later calls such as
        // loadInitialString.
        onDismiss()
        presenter.onCreate()
        return binding!!.root
    }

    override fun hideLoader() {
        // Stops the swipe layout's spinner that the refresh gesture started.
        binding?.swipeLayoutStore?.isRefreshing = false
    }

    override fun onDestroyView() {
        // The presenter is torn down before the bindings are nulled, so view calls made during
        // onDestroy still see the views.
        presenter.onDestroy()
        _binding = null
        _filterBinding = null
        super.onDestroyView()
    }

    override fun showFeatureOnWebDialog() {
        // The dialog's message is xFeatureNotAvaiable formatted with the subscribeWithoutDot
        // string. It is shown under the tag "DIALOG".
        MstWebFeatureDialog(
            getLocalizedString(context, R.string.featureOnlyOnWeb, null),
            getLocalizedFormattedString(
                context,
                R.string.xFeatureNotAvaiable,
                getLocalizedString(context, R.string.subscribeWithoutDot, null)
            )
        ).show(parentFragmentManager, "DIALOG")
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // An anonymous HashMap subclass whose init block adds a single "filter" entry. If the
        // binding is null, createClickSignal receives null.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "filter",
                    ViewUtil.createClickSignal(
                        binding?.btnFilter
                    )
                )
            }
        }
    }

    override fun applyFilters(
        filterMap: HashMap<String, MutableList<Pair<String, String>>>,
        selection: Pair<FilterType, String>?,
        onResult: (Pair<String, String?>) -> Unit
    ) {
        // A new sheet is built on every call, and the field keeps only the latest one. onResult
        // receives the pairs chosen in the sheet.
        dialog = SubjectFilterBottomSheetDialog(filterMap, selection, onResult)
        dialog!!.show(
            parentFragmentManager,
            "DIALOG"
        )
    }

    fun onDismiss() {
        // Builds the themed bottom-sheet dialog and inflates the filter layout into it, storing
        // that binding in _filterBinding. With no context attached, nothing happens and
        // filterBinding stays null.
        if (context.isNotNull()) {
            bottomSheetDialog = BottomSheetDialog(
                context!!, R.style.AppBottomSheetDialogTheme
            )
            bottomSheetDialog.setContentView(
                DialogBottomsheetLibraryFilterBinding
                    .inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )
                    .also {
                        _filterBinding = it
                    }.root
            )
        }
    }

    override fun refresh() {
        // Reverses the button hiding done in setFilterVisible.
        ViewUtil.toggleView(binding?.btnFilter, true, false)
    }

    override fun setPresenter(presenter: StoreContract.Presenter) {
        // Replaces the presenter created in onCreateView, and later lifecycle calls go to this
        // instance.
        this.presenter=presenter
    }

    override fun showEmptyFilter(show: Boolean) {
        // Shows or hides the empty-filter layout that appears when filtering leaves nothing to
        // display.
        ViewUtil.toggleView(binding?.layoutStoreEmptyFilter?.rootLayout, show, false)
    }

    override fun showContactSupport() {
        val message = SpannableString(
            getLocalizedString(context, R.string.toBuySubjectsTestpaperCredit, null)
        )
        // Tint the last 20 characters of the message in the primary colour
        message.setSpan(
            ForegroundColorSpan(getCompatColor(R.color.primary, context)),
            message.length - 20,
            message.length,
            0
        )
        // Opens an info dialog titled pleaseContactSupport, with the coloured spannable passed as
        // html and a "close" button.
        UserInterfaceUtil.showInfoDialog(
            context,
            getLocalizedString(context, R.string.pleaseContactSupport, null),
            null,
            false,
            okayTitle = getLocalizedString(context, R.string.close, null),
            html = message
        )
    }
}

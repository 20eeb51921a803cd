/*
 * A fragment that serves as the View half of ResourcesContract for the teacher's resources screen,
 * driven by a ResourcesPresenter it builds in onCreateView. The presenter takes the click, menu
 * and refresh Signals this class builds, then calls back to toggle sections, bind RecyclerView
 * adapters, open dialogs and navigate. Subject cards, general subjects, e-books and the chosen
 * filters are kept in the ResourceViewModel's savedStateHandle under fixed string keys, so they
 * outlive the fragment's view. The binding exists only between onCreateView and onDestroyView.
 * Most view calls use safe calls, but a few force-unwrap it, so the presenter must call those only
 * while a view exists.
 */
package com.ixrodor.features.teacherDashboard.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentResourcesBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.home.FullScreenDialog
import com.ixrodor.features.dashboard.subject.helper.filter.FilterType
import com.ixrodor.features.dashboard.subject.helper.filter.SubjectFilterBottomSheetDialog
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryEBooksAdapter
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryGeneralSubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibrarySubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.teacherDashboard.home.teachingResource.TeacherTeachingResourceFragment
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.getEbookDownloadList
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.ixrodor.ivy.utils.NetworkUtil as IvyNetworkUtil

class ResourcesFragment : Fragment(), ResourcesContract.View {

    /**
     * Set in onCreateView and nulled in onDestroyView; calls that use ?. on it do nothing while it
     * is null.
     */
    private var binding: FragmentResourcesBinding? = null
    /**
     * Built in onCreateView, but setPresenter can replace it.
     */
    private var presenter: ResourcesContract.Presenter? = null
    /**
     * The most recent dialog opened by openTeachingResources; getTeachingResourceClickListeners,
     * isDialogShowing and dismissTeachingResources all act on this reference.
     */
    private var teachingResourceFragment: TeacherTeachingResourceFragment? = null
    /**
     * The most recent sheet opened by openFilterSheet, kept so dismissFilterDialog can close it.
     */
    private var subjectFilterDialog: SubjectFilterBottomSheetDialog? = null
    private val viewModelLazy by viewModels<ResourceViewModel>()
    private fun getViewModel() = viewModelLazy
    /**
     * Without JvmName, this getter would compile to getViewModel(), the same JVM signature as the
     * private function above, and the class would fail to compile.
     */
    @get:JvmName("viewModel") val viewModel: ResourceViewModel get() = viewModelLazy
    /**
     * Network callbacks are relaunched in this scope, so the presenter's handler runs on the main
     * thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResourcesBinding.inflate(inflater, container, false)
        // The presenter is told its starting visibility before onViewCreated runs. For example,
        // with no cached cards the cards part gives true, so the flag is true whatever the asset
        // filter holds.
        val resourcesPresenter = ResourcesPresenter(this)
        presenter = resourcesPresenter
        // true when no subject cards are cached yet or an asset filter is selected
        resourcesPresenter.onVisibilityChanged(
            !(getViewModel().savedStateHandle.get<List<SubjectCardPojo>>("KEY_SUBJECT_CARDS") ?: listOf()).isNotNullAndNotEmpty()
                    || (getViewModel().savedStateHandle.get<String>("key_selected_filter_asset") ?: "").isNotNullAndNotEmpty()
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the host activity is not an AppCompatActivity. The toolbar becomes the action
        // bar before the presenter's onViewCreated builds anything on it.
        val act = activity as AppCompatActivity
        act.setSupportActionBar(binding?.mstToolbar?.toolbar)
        presenter?.onViewCreated()
    }

    override fun onDestroyView() {
        // The binding is dropped before presenter.onPause, so the presenter must not touch views
        // from onPause. When both this and onDestroy run, onPause is called twice.
        super.onDestroyView()
        binding = null
        presenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onPause()
    }

    /**
     * Subscribes only while a view is present; otherwise the presenter never receives network
     * updates from this call.
     */
    override fun subscribeToNetworkChange(onNetworkChange: (Boolean) -> Unit) {
        if (view.isNotNullAndNotEmpty()) {
            IvyNetworkUtil.subscribeToNetworkChange(activity) { networkAvailable ->
                coroutineScope.launch {
                    onNetworkChange(networkAvailable)
                }
            }
        }
    }

    /**
     * Each signal is built from the views in the current binding, so this must be called after
     * onCreateView; the presenter looks them up by these four keys.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("filter", ViewUtil.createClickSignal(binding?.btnFilter))
                put(
                    "changeFilter",
                    ViewUtil.createClickSignal(binding?.layoutLibraryEmptyFilter?.btnChangeFilter)
                )
                put(
                    "openStore",
                    ViewUtil.createClickSignal(binding?.layoutLibraryNoResource?.openStoreButton)
                )
                put(
                    "viewDownloads",
                    ViewUtil.createClickSignal(binding?.componentNoInternet?.viewDownloadsButton)
                )
            }
        }
    }

    /**
     * Both signals are created and returned even when there is no view, in which case they never
     * emit.
     */
    override fun setupMenu(): HashMap<String, Signal<Any>> {
        val notificationSignal = Signal<Any>()
        val searchSignal = Signal<Any>()

        if (view.isNotNullAndNotEmpty()) {
            view?.let {
                // The provider is bound to viewLifecycleOwner, so it is removed when the view is
                // destroyed and added again by the next call.
                activity?.addMenuProvider(object : MenuProvider {
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        // Clearing first keeps items from an earlier inflation out of the menu;
                        // presenter.onResume runs each time the menu is created.
                        menu.clear()
                        menuInflater.inflate(R.menu.home_menu, menu)
                        presenter?.onResume()
                    }

                    override fun onPrepareMenu(menu: Menu) {

                    }

                    override fun onMenuClosed(menu: Menu) {

                    }

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            R.id.notifications -> {
                                notificationSignal.emit(true)
                            }

                            R.id.search -> {
                                searchSignal.emit(true)
                            }

                            else -> return false
                        }
                        return true
                    }
                }, viewLifecycleOwner)
            }
        }

        return object : HashMap<String, Signal<Any>>() {
            init {
                put("notification", notificationSignal)
                put("search", searchSignal)
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Each call makes a new Signal and replaces the refresh listener, so only the latest returned
     * signal emits.
     */
    override fun getRefreshSignal(): Signal<Any> {
        return Signal<Any>().apply {
            binding?.secondRefreshLayout?.setOnRefreshListener {
                emit(true)
            }
        }
    }

    override fun hideRefresh() {
        binding?.secondRefreshLayout?.isRefreshing = false
    }

    override fun navigateToHome() {
        // Goes to the user-notification destination through NavigationUtil.
        NavigationUtil.navigateToUserNotification(this)
    }

    override fun navigateToSupport() {
        // Goes to the downloads destination through NavigationUtil.
        NavigationUtil.navigateToDownloads(this)
    }

    /**
     * A null url becomes the text "null" before toAssetUrl, and schoolLogo is force-unwrapped, so
     * this needs a live binding.
     */
    override fun loadSchoolLogo(url: String?) =
        context.loadImage(
            url.toString().toAssetUrl(),
            binding?.mstToolbar?.schoolLogo!!,
            placeholder = R.drawable.ic_default_school
        )


    /**
     * Returns an empty map until openTeachingResources has created a dialog.
     */
    override fun getTeachingResourceClickListeners(): HashMap<String, Signal<*>> {
        return if (teachingResourceFragment != null) {
            teachingResourceFragment!!.OnClickListeners()
        } else
            hashMapOf()
    }

    /**
     * Showing the layout hides the filter button, shows only the class-expired message without the
     * store button, and turns off pull-to-refresh. It overwrites the noSubscriptions text set in
     * loadInitialString.
     */
    override fun setSubscribeLayoutVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.btnFilter, !visible, false)
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.rootLayout, visible, false)
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.secondaryErrorMessage, false, false)
        ViewUtil.toggleView(binding?.layoutLibraryNoResource?.openStoreButton, false, false)
        binding?.layoutLibraryNoResource?.errorMessage?.text =
            context.getLocalizedString(R.string.classExpired)
        binding?.secondRefreshLayout?.isEnabled = !visible
    }

    override fun setEmptyFilterVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.layoutLibraryEmptyFilter?.rootLayout, visible, false)
    }

    /**
     * The flag is inverted here: true hides the heading and the list, false shows them.
     */
    override fun setInteractiveVideosVisible(shouldShow: Boolean) {
        ViewUtil.toggleView(binding?.tvInteractiveVideos, !shouldShow, false)
        ViewUtil.toggleView(binding?.rvFragmentSubjectLibrary, !shouldShow, false)
    }

    override fun setGeneralSubjectsVisible(shouldShow: Boolean) {
        ViewUtil.toggleView(binding?.tvGeneralSubjects, shouldShow, false)
        ViewUtil.toggleView(binding?.rvGeneralSubjects, shouldShow, false)
    }

    /**
     * Inverted like setInteractiveVideosVisible: true hides the resources heading and card.
     */
    override fun setResourcesVisible(shouldShow: Boolean) {
        ViewUtil.toggleView(binding?.tvResources, !shouldShow, false)
        ViewUtil.toggleView(binding?.cvResources, !shouldShow, false)
    }

    /**
     * True means the offline state: content and the filter button are hidden, while the offline
     * chip and the no-internet layout are shown. False does the reverse.
     */
    override fun setContentVisible(shouldShow: Boolean) {
        ViewUtil.toggleView(binding?.svResources, !shouldShow, false)
        ViewUtil.toggleView(binding?.btnFilter, !shouldShow, false)
        ViewUtil.toggleView(binding?.mstToolbar?.offlineChip, shouldShow, false)
        ViewUtil.toggleView(binding?.rlNoInternet, shouldShow, false)
    }

    override fun setLoadingIndicator(loading: Boolean) {
        ViewUtil.toggleView(binding?.layoutLinearLoading, loading, false)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the dialog when UserInterfaceUtil reports one already showing, so errors do not
        // stack.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(
                context,
                title,
                message
            )
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun setPresenter(presenter: ResourcesContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Sets every fixed label from localized strings; setSubscribeLayoutVisible may later replace
     * the no-resource error text.
     */
    override fun loadInitialString() {
        binding?.btnFilter?.text = context.getLocalizedString(R.string.filters)
        binding?.tvGeneralSubjects?.text = context.getLocalizedString(R.string.others)
        binding?.tvInteractiveVideos?.text = context.getLocalizedString(R.string.interactiveVideos)
        binding?.tvEbooks?.text = context.getLocalizedString(R.string.eBooks)
        binding?.chipResourcesOnWeb?.text = context.getLocalizedString(R.string.onlyOnWeb)
        binding?.tvResources?.text = context.getLocalizedString(R.string.resources)
        binding?.tvResourcesFolder?.text = context.getLocalizedString(R.string.myResources)
        binding?.tvResourcesDescription?.text = context.getLocalizedString(R.string.myResourcesDescription)
        binding?.layoutLibraryNoResource?.secondaryErrorMessage?.text =
            context.getLocalizedString(R.string.subscribeToStartLearning)
        binding?.layoutLibraryNoResource?.openStoreButton?.text =
            context.getLocalizedString(R.string.visitStore)
        binding?.layoutLibraryNoResource?.errorMessage?.text =
            context.getLocalizedString(R.string.noSubscriptions)
        binding?.layoutLibraryEmptyFilter?.btnChangeFilter?.text =
            context.getLocalizedString(R.string.changeFilters)
        binding?.layoutLibraryEmptyFilter?.errorMessage?.text =
            context.getLocalizedString(R.string.noResources)
        binding?.componentNoInternet?.noInternetText?.text =
            context.getLocalizedString(R.string.noInternetConnection)
        binding?.componentNoInternet?.seemsNoInternetText?.text =
            context.getLocalizedString(R.string.itSeemsNoInternet)
        binding?.componentNoInternet?.viewDownloadsButton?.text =
            context.getLocalizedString(R.string.viewDownloads)
    }


    /**
     * Throws if the view is gone. Each subject is wrapped in a SubjectCardPojo whose other two
     * fields are null. A new adapter is built on each call, so the presenter must subscribe to
     * each returned click signal again.
     */
    override fun showSubjects(subjects: List<SubjectPojo>): Signal<SubjectPojo?> {
        with(binding!!.rvFragmentSubjectLibrary) {
            layoutManager = LinearLayoutManager(this@ResourcesFragment.context)
            val list = mutableListOf<SubjectCardPojo>().apply {
                subjects.mapTo(this) {
                    SubjectCardPojo(it, null, null)
                }
            }
            val adapter = LibrarySubjectAdapter(list, true, {})
            setAdapter(adapter)
            return adapter.clickSignal
        }
    }

    override fun showGeneralSubjects(generalSubjectList: List<GeneralSubjectPojo>?): Signal<Any> {
        val recyclerView = binding?.rvGeneralSubjects
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = linearLayoutManager
        // A null list binds an empty adapter rather than leaving the old one.
        val adapter = LibraryGeneralSubjectAdapter(generalSubjectList ?: listOf())
        recyclerView?.adapter = adapter
        return adapter.clickSignal
    }

    override fun showEBooks(eBookList: List<EBookPojo?>?): Signal<Any> {
        val recyclerView = binding?.rvEbooks
        val linearLayoutManager = LinearLayoutManager(context)
        // Only ids of downloads whose status is "DOWNLOADED" are kept, with null ids dropped. For
        // example, entries (a, DOWNLOADED), (b, another status) and (null, DOWNLOADED) give [a]; a
        // null download list gives an empty list.
        val downloadedEbooks = getEbookDownloadList()?.filter {
            it.downloadStatus == "DOWNLOADED"
        }?.mapNotNull {
            it.ebookId
        } ?: listOf()
        recyclerView?.layoutManager = linearLayoutManager
        val adapter = LibraryEBooksAdapter(
            ArrayList(eBookList?.filterNotNull() ?: listOf()),
            downloadedEbooks,
            true
        )
        recyclerView?.adapter = adapter
        return adapter.clickSignal
    }

    /**
     * A new sheet is built on each call and replaces the stored reference, so only the latest one
     * can be closed by dismissFilterDialog.
     */
    override fun openFilterSheet(
        filterMap: HashMap<String, MutableList<Pair<String, String>>>,
        classIdNameMap: Pair<FilterType, String>?,
        selectFun: (Pair<String, String?>) -> Unit
    ) {
        subjectFilterDialog =
            SubjectFilterBottomSheetDialog(filterMap, classIdNameMap, selectFun)
        subjectFilterDialog?.show(childFragmentManager, "DIALOG")
    }

    /**
     * Records the new dialog before showing it and returns its visibleSignal, so the presenter can
     * react when it opens or closes.
     */
    override fun openTeachingResources(): Signal<Boolean> {
        return TeacherTeachingResourceFragment().run {
            teachingResourceFragment = this
            show(this@ResourcesFragment.childFragmentManager, "DIALOG")
            visibleSignal
        }
    }

    override fun dismissTeachingResources() {
        teachingResourceFragment?.dismiss()
    }

    override fun dismissFilterDialog() {
        subjectFilterDialog?.dismiss()
    }

    /**
     * The classroom destination reads the subject as a String under "SUBJECT", while openChapters
     * puts a Parcelable under the same key.
     */
    override fun openClassroom(subject: String?, classId: String?) {
        val bundle = Bundle()
        bundle.putString("SUBJECT", subject)
        bundle.putString("CLASS_ID", classId)
        findNavController().navigate(
            R.id.classroomFragment,
            bundle
        )
    }

    override fun openFullScreenUrl(url: String) {
        FullScreenDialog(url).show(childFragmentManager, "DIALOG")
    }

    override fun openChapters(subjectPojo: SubjectPojo) {
        val bundle = Bundle()
        bundle.putParcelable("SUBJECT", subjectPojo)
        findNavController().navigate(
            R.id.action_resourcesFragment_to_chapterFragment,
            bundle
        )
    }

    override fun openEBook(eBookPojo: EBookPojo?) {
        val bundle = Bundle().apply {
            putSerializable("EBOOK", eBookPojo)
        }
        findNavController().navigate(
            R.id.action_resources_to_eBook,
            bundle
        )
    }

    override fun navigateBack() {
        // Goes to the student-search destination through NavigationUtil.
        NavigationUtil.navigateToStudentSearch(this)
    }

    /**
     * True shows the e-book heading and list; false hides them.
     */
    override fun setLoadingState(enabled: Boolean) {
        ViewUtil.toggleView(binding?.tvEbooks, enabled, false)
        ViewUtil.toggleView(binding?.rvEbooks, enabled, false)
    }

    /**
     * A null list is stored as an empty list; getAllEBooks reads a separate key.
     */
    override fun saveEBooks(ebooks: List<EBookPojo?>?) {
        getViewModel().savedStateHandle["KEY_EBOOKS"] = ebooks ?: listOf()
    }

    override fun saveGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?) {
        getViewModel().savedStateHandle["KEY_GENERAL_SUBJECTS"] = generalSubjects ?: listOf()
    }

    override fun saveAllGeneralSubjects(generalSubjects: List<GeneralSubjectPojo?>?) {
        getViewModel().savedStateHandle["KEY_ALL_GENERAL_SUBJECTS"] = generalSubjects ?: listOf()
    }

    /**
     * Returns an empty list when nothing was saved under the all-subjects key.
     */
    override fun getAllGeneralSubjects(): List<GeneralSubjectPojo?> {
        return getViewModel().savedStateHandle.get<List<GeneralSubjectPojo>>("KEY_ALL_GENERAL_SUBJECTS") ?: listOf()
    }

    override fun saveAllEBooks(allEBooks: List<EBookPojo?>?) {
        getViewModel().savedStateHandle["KEY_ALL_EBOOKS"] = allEBooks ?: listOf()
    }

    /**
     * Reads the key written by saveGeneralSubjects, with an empty list when absent.
     */
    override fun getGeneralSubjects(): List<GeneralSubjectPojo?> {
        return getViewModel().savedStateHandle.get<List<GeneralSubjectPojo>>("KEY_GENERAL_SUBJECTS") ?: listOf()
    }

    override fun getAllEBooks(): List<EBookPojo?> {
        return getViewModel().savedStateHandle.get<List<EBookPojo>>("KEY_ALL_EBOOKS") ?: listOf()
    }

    /**
     * The triple's order is subject, asset, level. The asset key is the one onCreateView reads to
     * choose the starting visibility.
     */
    override fun saveFilters(filters: Triple<String?, String?, String?>) {
        getViewModel().savedStateHandle["key_selected_filter_level"] = filters.third
        getViewModel().savedStateHandle["key_selected_filter_subject"] = filters.first
        getViewModel().savedStateHandle["key_selected_filter_asset"] = filters.second
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    /**
     * Nothing happens when there is no context or the count is 0. Otherwise a fresh badge is
     * attached to the toolbar on each call, showing the number with any text cleared, and the
     * binding is force-unwrapped.
     */
    override fun showBadge(count: Int) {
        val context = context
        if (context.isNotNull() && count != 0) {
            val badgeDrawable = BadgeDrawable.create(context!!)
            badgeDrawable.clearNumber()
            badgeDrawable.number = count
            badgeDrawable.clearText()
            badgeDrawable.isVisible = true
            badgeDrawable.backgroundColor = getCompatColor(R.color.primary, context)
            BadgeUtils.attachBadgeDrawable(badgeDrawable, binding!!.mstToolbar.toolbar)
        }
    }

    override fun isParentTeachingResource(): Boolean {
        // The flag defaults to false when the preference was never written.
        return PreferenceUtil.getPreferences(context).getBoolean("PARENT_TEACHING_RESOURCE", false)
    }

    /**
     * Writes the key that onCreateView reads for its starting visibility, not the one
     * getAllSubjectCards reads.
     */
    override fun saveSubjectCards(subjectCards: List<SubjectCardPojo>) {
        getViewModel().savedStateHandle["KEY_SUBJECT_CARDS"] = subjectCards
    }

    /**
     * Reads the list written by saveAllSubjectCards, with an empty list when absent.
     */
    override fun getAllSubjectCards(): List<SubjectCardPojo> {
        return getViewModel().savedStateHandle.get<List<SubjectCardPojo>>("KEY_ALL_SUBJECT_CARDS") ?: listOf()
    }


    override fun saveAllSubjectCards(subjectCards: List<SubjectCardPojo>) {
        getViewModel().savedStateHandle["KEY_ALL_SUBJECT_CARDS"] = subjectCards
    }

    override fun isDialogShowing(): Boolean {
        // True only while the most recent teaching-resource dialog is added to a fragment manager;
        // false before any has been opened.
        return teachingResourceFragment?.isAdded == true
    }

    override fun clearToolbarMenu() {
        // Removes the toolbar's current items directly; a later onCreateMenu inflates the menu
        // again.
        binding?.mstToolbar?.toolbar?.menu?.clear()
    }
}

/*
 * Implements the search screen's view for IvySearchPresenter, which it creates and starts in
 * onCreateView and which then drives the screen through the contract methods. The presenter first
 * gets the bar's click signals from buildParams and the previous searches from splitResults. After
 * a search it gets the video and e-book result lists from setIvySearch and setEbookSearch. Each of
 * these returns Signals that the presenter listens to. The lateinit fields impose an order:
 * buildParams must run before showSearchText, splitResults before setTabPosition or either result
 * setter, setIvySearch before showResults, and setEbookSearch before showFilters. Otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package com.ixrodor.features.ivySearch

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstSearchBar
import com.ixrodor.components.SearchBarClickListener
import com.ixrodor.databinding.FragmentIvySearchBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.adapters.LibraryEBooksAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.IvyVideoAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.features.ivySearch.helper.adapters.PreviousSearchAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.ScrollEndListener
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import io.realm.kotlin.ext.toRealmList
import kotlin.jvm.internal.Ref

class IvySearchFragment : Fragment(), IvySearchContract.View {

    /**
     * Set in onCreateView. Most methods reach views through ?. and do nothing while it is null,
     * but splitResults, buildParams and onCreateView use !! and throw instead.
     */
    private var binding: FragmentIvySearchBinding? = null
    private var presenter: IvySearchContract.Presenter? = null
    private lateinit var searchBar: MstSearchBar
    private lateinit var ivyRecyclerView: RecyclerView
    private lateinit var ebookRecyclerView: RecyclerView
    /**
     * Replaced with a fresh Signal by showResultsFor on every result update. An adapter built
     * earlier keeps the Signal it was given, not the new one.
     */
    private var searchSignal: Signal<Any> = Signal()
    private lateinit var ivyAdapter: IvyVideoAdapter
    private lateinit var ebookAdapter: LibraryEBooksAdapter
    private lateinit var ivySearchAdapter: PreviousSearchAdapter
    private lateinit var ebookSearchAdapter: PreviousSearchAdapter

    /**
     * Replaces any non-blank text in the bar with the R.string.empty resource each time the
     * fragment returns to the foreground. Blank or whitespace-only text is left as it is.
     */
    override fun onResume() {
        super.onResume()
        binding?.ivySearchBar?.apply {
            if (searchEditText.text?.trim().isNotEmpty()) {
                searchEditText.setText(context.getLocalizedString(R.string.empty))
            }
        }
    }

    /**
     * Wraps the single video in a VideoOverviewPojo with an empty related list and passes it as a
     * Parcelable under "VIDEO_POJO".
     */
    override fun openVideo(video: VideoPojo) {
        val videoPojo = VideoOverviewPojo()
        videoPojo.video = video
        videoPojo.relatedVideos = emptyList<VideoPojo>().toRealmList()
        val bundle = Bundle()
        bundle.putParcelable("VIDEO_POJO", videoPojo)
        findNavController().navigate(R.id.action_ivy_search_to_ivy_player, bundle)
    }

    override fun loadInitialString() {
        binding?.tvResultNotFound?.text =
            requireContext().getLocalizedString(R.string.sorryWeCouldNotFindResults)
        binding?.tvEIvyShowAll?.text = requireContext().getLocalizedString(R.string.showAll)
        binding?.tvEbookShowAll?.text = requireContext().getLocalizedString(R.string.showAll)
    }

    /**
     * Passes the e-book as a Serializable under "EBOOK" to the e-book destination.
     */
    override fun openEBook(ebook: EBookPojo) {
        val bundle = Bundle()
        bundle.putSerializable("EBOOK", ebook)
        findNavController().navigate(R.id.action_ebook_search_to_ebook, bundle)
    }

    /**
     * Returns a HashMap subclass filled in its init block, keyed "viewAllIvy" and "viewAllEbook".
     * Each entry is the click Signal of the matching show-all label.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("viewAllIvy", ViewUtil.createClickSignal(binding?.tvEIvyShowAll))
                put("viewAllEbook", ViewUtil.createClickSignal(binding?.tvEbookShowAll))
            }
        }
    }

    /**
     * Appends to the adapter built by setIvySearch and notifies one insertion per video. For
     * example, adding 3 videos to a list of 10 notifies positions 10, 11 and 12, so existing rows
     * are not rebound.
     */
    override fun showResults(videos: List<VideoPojo>) {
        ivyAdapter.apply {
            videos.forEach { video ->
                this.videos.add(video)
                notifyItemInserted(this.videos.lastIndex)
            }
        }
    }

    /**
     * The progress bar is shown exactly when the video list, the divider and the search bar are
     * hidden, and the reverse.
     */
    override fun setBusy(visible: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, visible, false)
        ViewUtil.toggleView(binding?.rvIvySearch, !visible, false)
        ViewUtil.toggleView(binding?.dividerSearchIvy, !visible, false)
        ViewUtil.toggleView(binding?.ivySearchBar, !visible, false)
    }

    override fun clearSuggestions() {
        findNavController().navigateUp()
    }

    override fun showSuggestions() {
        ViewUtil.toggleView(binding?.tvEbookShowAll, false, false)
        ViewUtil.toggleView(binding?.tvEIvyShowAll, false, false)
    }

    override fun setProgressVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, visible, false)
        ViewUtil.toggleView(binding?.rvIvySearch, !visible, false)
    }

    override fun setEmptyVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.rvIvySearch, false, false)
        ViewUtil.toggleView(binding?.llIvyResult, false, false)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), description, title)
    }

    override fun setRefreshing(show: Boolean) {
        ViewUtil.toggleView(binding?.ivyPaginationProgress, show, false)
    }

    override fun setLoadingMore(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.rvEbookSearch, false, false)
        ViewUtil.toggleView(binding?.llEbookResult, false, false)
    }

    /**
     * Called by both result setters. The label is filled with the query through the resultsFor
     * format string.
     */
    fun showResultsFor(query: String) {
        searchSignal = Signal()
        ViewUtil.toggleView(binding?.tvIvySearchResult, true, false)
        binding?.tvIvySearchResult?.text =
            requireContext().getLocalizedFormattedString(R.string.resultsFor, *arrayOf(query))
    }

    override fun clearResults() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(), activity?.findViewById<CoordinatorLayout?>(R.id.clMain)
        )
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    /**
     * Falls back to an empty string when the view is gone or the bar has no text.
     */
    override fun getSearchQuery(): String {
        return binding?.ivySearchBar?.searchText ?: ""
    }

    override fun onDestroy() {
        // The presenter is torn down before super.onDestroy() runs.
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Removes one row from the video previous-search list only; the e-book list is untouched. The
     * position must be within the adapter's items, or removeAt throws.
     */
    override fun setTabPosition(position: Int) {
        ivySearchAdapter.items.removeAt(position)
        ivySearchAdapter.notifyItemRemoved(position)
    }

    /**
     * Builds both previous-search lists from copies of the given lists, so later changes to the
     * caller's lists don't reach the adapters. The video section shows only when filters are off
     * and entries exist. A show-all label appears only above 5 entries: 6 shows it, 5 does not.
     * The returned value nests as ((video click, video remove), e-book click).
     */
    override fun splitResults(
        ivySearches: List<PreviousSearchPojo>,
        ebookSearches: List<PreviousSearchPojo>,
        enabledFilters: Boolean,
        query: String?
    ): Pair<Pair<Signal<PreviousSearchPojo>, Signal<PreviousSearchPojo>>, Signal<PreviousSearchPojo>> {
        ViewUtil.toggleView(binding?.tvIvySearchResult, false, false)
        // These assignments are what later setIvySearch and setEbookSearch calls rely on for their
        // recycler views.
        ivyRecyclerView = binding!!.rvIvySearch
        ebookRecyclerView = binding!!.rvEbookSearch
        ivyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ebookRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ivySearchAdapter = PreviousSearchAdapter(
            ArrayList(ivySearches),
            enabledFilters, query, false
        )
        ebookSearchAdapter =
            PreviousSearchAdapter(
                ArrayList(ebookSearches),
                enabledFilters, query, true
            )
        // The count labels use the full list sizes, whether or not the show-all labels are
        // visible.
        ViewUtil.toggleView(binding?.llIvyResult, !enabledFilters && ivySearches.isNotEmpty(), false)
        ViewUtil.toggleView(binding?.llEbookResult, ebookSearches.isNotEmpty(), false)
        ViewUtil.toggleView(binding?.tvEIvyShowAll, ivySearches.size > 5, false)
        ViewUtil.toggleView(binding?.tvEbookShowAll, ebookSearches.size > 5, false)
        binding?.tvInteractiveVideosCount?.text = requireContext().getLocalizedFormattedString(
            R.string.xResults,
            *arrayOf(ivySearches.size)
        )
        binding?.tvEbooksCount?.text = requireContext().getLocalizedFormattedString(
            R.string.xResults,
            *arrayOf(ebookSearches.size)
        )
        ivyRecyclerView.adapter = ivySearchAdapter
        ebookRecyclerView.adapter = ebookSearchAdapter
        return Pair(
            Pair(
                ivySearchAdapter.itemClicked, ivySearchAdapter.itemRemoved,
            ),
            ebookSearchAdapter.itemClicked
        )
    }

    override fun showSearchText(query: String, showKeyboard: Boolean) {
        // The video list is made visible before the text is posted, so results shown for the query
        // can be seen.
        ViewUtil.toggleView(binding?.rvIvySearch, true, false)
        // The bar takes text set while it has focus for typing and searches its suggestions again,
        // which would replace the results: the focus goes first (text set in code starts nothing).
        searchBar.searchEditText.clearFocus()
        searchBar.postSearchText(query, false)
    }

    /**
     * Rebuilds the bar's content from component_ivy_search_bar. bindViews must follow the inflate
     * so that searchEditText and searchIcon point at the new children. The method also stores the
     * bar in searchBar, which showSearchText needs.
     */
    override fun buildParams(showEbooks: Boolean?): HashMap<String, Signal<Any>> {
        val ivySearchBar = binding!!.ivySearchBar
        searchBar = ivySearchBar
        ivySearchBar.removeAllViews()
        View.inflate(ivySearchBar.context, R.layout.component_ivy_search_bar, ivySearchBar)
        ivySearchBar.bindViews()
        // A null showEbooks selects the combined video-and-e-book hint, true the e-book hint, and
        // false the plain searchFor hint.
        val hintString = when {
            showEbooks.isNull() -> R.string.searchForIvyAndEbooks
            showEbooks == true -> R.string.searchForEbooks
            else -> R.string.searchFor
        }
        ivySearchBar.searchEditText.hint = ivySearchBar.context.getLocalizedString(hintString)
        ivySearchBar.searchIcon.setOnClickListener(SearchBarClickListener(ivySearchBar, 1))
        ivySearchBar.searchEditText.setOnEditorActionListener { _, actionId, event ->
            // 66 is the enter key. The keyboard's done and search actions come with a null event.
            if ((event.isNotNull() && ((event?.keyCode == KeyEvent.KEYCODE_SEARCH)
                        || (event?.keyCode == 66)))
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
            ) {
                // The trimmed-free text is emitted as typed, then the focus is dropped.
                ivySearchBar.searchCompleteSignal.emit(ivySearchBar.searchEditText.text.toString())
                ivySearchBar.searchEditText.clearFocus()
            }
            // Returning false lets the platform still apply its default handling of the action.
            false
        }
        return searchBar.clickListeners
    }

    /**
     * Passing true shows the not-found image and text and hides every result section; passing
     * false does the reverse.
     */
    override fun setFilterVisible(visible: Boolean) {
        val hide = !visible
        ViewUtil.toggleView(binding?.tvIvySearchResult, hide, false)
        ViewUtil.toggleView(binding?.rvEbookSearch, hide, false)
        ViewUtil.toggleView(binding?.llEbookResult, hide, false)
        ViewUtil.toggleView(binding?.rvIvySearch, hide, false)
        ViewUtil.toggleView(binding?.llIvyResult, hide, false)
        ViewUtil.toggleView(binding?.tvResultNotFound, visible, false)
        ViewUtil.toggleView(binding?.ivResultNotFound, visible, false)
    }

    /**
     * The count label shows filterCount rather than results.size, so it can differ from the number
     * of rows bound. splitResults must have run first so that ivyRecyclerView is set.
     */
    override fun setIvySearch(
        query: String,
        filterCount: Int,
        results: List<VideoPojo>
    ): Signal<Any> {
        ViewUtil.toggleView(binding?.tvEIvyShowAll, false, false)
        ViewUtil.toggleView(binding?.llIvyResult, results.isNotEmpty(), false)
        binding?.tvInteractiveVideosCount?.text = requireContext().getLocalizedFormattedString(
            R.string.xResults,
            *arrayOf(filterCount)
        )
        showResultsFor(query)
        ivyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ivyAdapter = IvyVideoAdapter(
            results.toMutableList(), searchSignal,
            onVideoIdSelected = { _ -> }
        )
        ivyRecyclerView.adapter = ivyAdapter
        // The scroll listener is set on the shared nsvSearch view, which holds only one listener.
        // Whichever of setIvySearch or setEbookSearch last ran with non-empty results decides what
        // happens at the end of the scroll.
        if (results.isNotEmpty()) {
            // Loads the next page once the scroll view reaches the end of the list
            val scrollView = binding?.nsvSearch
            val recyclerView = ivyRecyclerView
            val loadMoreListener: () -> Unit = {
                presenter?.clearSearch()
            }
            scrollView?.setOnScrollChangeListener(
                ScrollEndListener(Ref.IntRef(), recyclerView, scrollView, loadMoreListener)
            )
        }
        // This is the Signal just created by showResultsFor and handed to the new adapter.
        return searchSignal
    }

    override fun setPresenter(presenter: IvySearchContract.Presenter) {
        this.presenter = presenter
    }

    override fun setListVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.ebookPaginationProgress, visible, false)
    }

    /**
     * The binding is inflated before the presenter's onCreate, so view calls made from onCreate
     * find the layout in place.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIvySearchBinding.inflate(inflater, container, false)
        val ivySearchPresenter = IvySearchPresenter(this)
        presenter = ivySearchPresenter
        ivySearchPresenter.onCreate()
        return binding!!.root
    }

    /**
     * Like setIvySearch, this needs ivyRecyclerView's counterpart from splitResults. It passes a
     * copy of the results, an empty second list and the teacher-profile flag to the adapter.
     */
    override fun setEbookSearch(
        query: String,
        resultCount: Int,
        results: List<EBookPojo>
    ): Signal<Any> {
        ViewUtil.toggleView(binding?.tvEbookShowAll, false, false)
        ViewUtil.toggleView(binding?.llEbookResult, results.isNotEmpty(), false)
        binding?.tvEbooksCount?.text = requireContext().getLocalizedFormattedString(
            R.string.xResults,
            *arrayOf(resultCount)
        )
        showResultsFor(query)
        ebookRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ebookAdapter =
            LibraryEBooksAdapter(ArrayList(results), emptyList(), UserUtil.isTeacherProfileLoaded)
        ebookRecyclerView.adapter = ebookAdapter
        if (results.isNotEmpty()) {
            // Loads the next page once the scroll view reaches the end of the list
            val scrollView = binding?.nsvSearch
            val recyclerView = ebookRecyclerView
            val loadMoreListener: () -> Unit = {
                presenter?.loadNextPage()
            }
            scrollView?.setOnScrollChangeListener(
                ScrollEndListener(Ref.IntRef(), recyclerView, scrollView, loadMoreListener)
            )
        }
        // The presenter listens to this Signal for e-book taps. It belongs to the adapter just
        // built, so a later call returns a different Signal.
        return ebookAdapter.clickSignal
    }

    /**
     * Appends to the adapter built by setEbookSearch, notifying each insertion at the current last
     * index in turn.
     */
    override fun showFilters(ebooks: List<EBookPojo>) {
        ebookAdapter.apply {
            ebooks.forEach { eBook ->
                items.add(eBook)
                notifyItemInserted(items.lastIndex)
            }
        }
    }
}

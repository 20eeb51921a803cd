/*
 * Shows the user's downloaded ebooks as a list, with an empty state, a search bar and dialogs for
 * deleting or downloading a book. The fragment is the view half of a contract: it builds an
 * EbookDownloadsPresenter with itself, and the presenter calls back into methods such as
 * setEbooks, setRefreshing and showEmptyState. On every resume it asks the presenter to reload
 * downloads. The "ROLE" preference picks the strings and the activity type to cast, so the host
 * activity must match the role. Completion, retry and filter signals go through the parent
 * fragment, which must be a DownloadsFragment.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.toSpannable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentEbookDownloadsBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.more.downloads.DownloadsFragment
import com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper.EbookDownloadsAdapter
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import java.util.Timer
import java.util.TimerTask

class EbookDownloadsFragment : Fragment(), EbookDownloadsContract.View {

    /**
     * Nullable because it is cleared in onDestroyView; most calls use binding?. and quietly do
     * nothing once the view is gone.
     */
    private var binding: FragmentEbookDownloadsBinding? = null
    /**
     * Set in onCreateView and may be replaced through attachPresenter.
     */
    private var presenter: EbookDownloadsContract.Presenter? = null
    private var adapter: EbookDownloadsAdapter? = null
    /**
     * Counts adapter onCancel callbacks; when it reaches the list size, the timer in setEbooks
     * reveals the search bar and resets it to zero.
     */
    private var animatedCount: Int = 0
    /**
     * Keeps the search bar hidden in setEbooks until the entry animation round has finished;
     * onResume resets it to false.
     */
    private var animationFinished: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEbookDownloadsBinding.inflate(inflater, container, false)
        val ebookDownloadsPresenter = EbookDownloadsPresenter(this)
        presenter = ebookDownloadsPresenter
        ebookDownloadsPresenter.onCreate()
        return binding?.root
    }

    override fun loadInitialString() {
        binding?.apply {
            // Both texts depend on isEmpty, which is true only when the stored role equals
            // "Student", giving the student strings; any other role gets the teacher or resources
            // variants.
            tvNoEbooks.text =
                getLocalizedString(requireContext(), if (isEmpty()) R.string.youHaveNoDownloadsEBook else R.string.youHaveNoDownloadsEbookTeacher, null)
            btnGoToSubjects.text = getLocalizedString(requireContext(), if(isEmpty()) R.string.goToSubjects else R.string.goToResources, null)
            tvResultNotFound.text = getLocalizedString(requireContext(), R.string.resultNotFound, null)
        }
    }

    override fun attachPresenter(presenter: EbookDownloadsContract.Presenter) {
        this.presenter = presenter
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), description, title)
    }

    /**
     * When isEmpty is true it shows the no-downloads layout and hides the search bar and list;
     * otherwise the reverse. The result-not-found text is hidden in both cases.
     */
    fun setContentVisibility(isEmpty: Boolean) {
        ViewUtil.toggleView(binding?.llNoDownloads, show = isEmpty, isAnimate = false)
        ViewUtil.toggleView(binding?.searchDownloads, show = !isEmpty, isAnimate = false)
        ViewUtil.toggleView(binding?.rvEbookDownloads, show = !isEmpty, isAnimate = false)
        ViewUtil.toggleView(binding?.tvResultNotFound, show = false, isAnimate = false)
        binding?.searchDownloads?.isClickable = !isEmpty
    }

    override fun showEmptyState() {
        setContentVisibility(true)
    }

    override fun isEmpty(): Boolean = PreferenceUtil.getString(requireContext(), "ROLE") == "Student"

    override fun showEbookDetail(ebookDetailPojo: EbookDetailPojo?) {
        val bundle = Bundle().apply {
            putParcelable("EBOOK", ebookDetailPojo)
        }
        // The ebook travels under the "EBOOK" key, so the destination must read that same key.
        findNavController().navigate(R.id.action_downloads_to_eBook, bundle, null)
    }

    override fun getClickSignals(): HashMap<String, Signal<Any>> {
        // Throws if called before onCreateView or after onDestroyView, because the binding is null
        // then.
        val searchBar = binding!!.searchDownloads
        searchBar.setupViews()
        return searchBar.clickListeners
    }

    /**
     * Throws ClassCastException unless the parent is a DownloadsFragment.
     */
    override fun getFilterSignal(): Signal<Any?> = (parentFragment as DownloadsFragment).getFilterSignal()

    override fun setFilterEnabled(isEditing: Boolean) {
        // The list and the result-not-found text are mutually exclusive: passing true hides the
        // list and shows the text.
        ViewUtil.toggleView(binding?.rvEbookDownloads, show = isEditing == false, isAnimate = false)
        ViewUtil.toggleView(binding?.tvResultNotFound, show = isEditing, isAnimate = false)
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // Anonymous HashMap subclass with a single "goToSubjects" entry; if the view is gone, the
        // button passed to createClickSignal is null.
        return object : HashMap<String, Signal<Any>>(){
            init {
                put("goToSubjects", ViewUtil.createClickSignal(binding?.btnGoToSubjects))
            }
        }
    }

    override fun setEbooks(
        dataList: List<EbookDetailPojo?>,
        filterListener: (EbookDetailPojo) -> Unit,
    ) {
        setContentVisibility(false)
        val rv = binding?.rvEbookDownloads
        ViewUtil.toggleView(binding?.clEbookDownloads, true, isAnimate = false)
        // On a fresh load the search bar stays hidden until the onCancel counter below has seen
        // every item.
        if(!animationFinished){ ViewUtil.toggleView(binding?.searchDownloads, show = false, isAnimate = false) }
        // Turns off RecyclerView's default item animations.
        rv?.itemAnimator = null
        // Mutable copy of the data; onDownloadComplete removes the finished book from it, and
        // onCancel compares animatedCount against its size. On completion the book is found by
        // bookId, opened through the presenter and removed. pair.second converted to Int equal to
        // 1 switches to the empty state, and the parent reloads its downloads.
        val allList = dataList.toMutableList()
        adapter = EbookDownloadsAdapter(
            items = allList,
            context = requireContext(),
            onItemClick = filterListener,
            onDeleteClick = {
                UserInterfaceUtil.showConfirmDialog(requireContext(),
                    title = getLocalizedFormattedString(requireContext(), R.string.deleteEbook, it.first?.bookName),
                    message = getLocalizedFormattedString(requireContext(), if(it.second) R.string.sureDeleteXEbookFromList else R.string.sureDeleteXEbook, it.first?.bookName)
                        .toSpannable(),
                    positiveTitle = getLocalizedString(requireContext(), R.string.yesDelete, null)
                )
            },
            onItemLongClick = {
                UserInterfaceUtil.showConfirmDialog(requireContext(),
                    title = getLocalizedString(requireContext(), if (it.second) R.string.reDownloadEBook else R.string.downloadEBook, null),
                    message = getLocalizedFormattedString(
                        requireContext(),
                        if (it.second) R.string.sureReDownloadXEbook else R.string.sureDownloadXEbook,
                        it.first?.bookName
                    ).toSpannable(),
                    positiveTitle = getLocalizedString(requireContext(), R.string.yesDownload, null),
                    colorRes = getCompatColor(R.color.primary, requireContext()),
                    negativeTitle = getLocalizedString(requireContext(), R.string.cancel, null)
                )
            },
            onDownloadComplete = { pair ->
                val book = dataList.find { it?.bookId == pair.first }
                presenter?.openEbook(selectedRow = book)
                val index = allList.indexOf(book)
                allList.remove(book)
                if (index.isNotNull()) {
                    // Redraws the whole list after the removal.
                    adapter?.notifyDataSetChanged()
                }
                setContentVisibility(pair.second.toInt() == 1)
                (parentFragment as DownloadsFragment).presenter?.loadDownloads()
            },
            onRetry = {
                (parentFragment as DownloadsFragment).presenter?.loadDownloads()
            }, onCancel = {
                animatedCount++
                if(animatedCount >= allList.size) {
                    // Once every item has animated in, reveal the search bar and download buttons
                    val timer = Timer()
                    // Runs once after 200 ms if an animation round already finished, otherwise
                    // after 100 ms; cancelling inside run ends the timer's thread.
                    timer.schedule(object : TimerTask(){
                        override fun run() {
                            timer.cancel()
                            // TimerTask runs on a background thread, so the view changes are
                            // posted to the UI thread; if the fragment is detached, activity is
                            // null and nothing runs.
                            activity?.runOnUiThread {
                            animationFinished = true
                            // Resetting the counter lets the next round count again; with 3 items,
                            // the third onCancel triggers the reveal.
                            animatedCount = 0
                            ViewUtil.toggleView(binding?.searchDownloads, show = true, isAnimate = false)
                            setRefreshing(false)
                            // Shows each view in the adapter's downloads collection, which stayed
                            // hidden while items animated.
                            adapter?.downloads?.forEach {
                                ViewUtil.toggleView(it, show = true, isAnimate = false)
                            }
                            adapter?.isDownloading = false
                            }
                        }
                    }, if(animationFinished) 200L else 100L)
                }
            },
            dashboardActivity = if(isEmpty()) requireActivity() as DashboardActivity else null,
            teacherDashboardActivity = if(!isEmpty()) requireActivity() as TeacherDashboardActivity else null
        )
        rv?.adapter = adapter

        // Vertical, non-reversed list.
        rv?.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The progress bar and the content container are shown alternately, never both.
        ViewUtil.toggleView(binding?.progressBar, show = isRefreshing, isAnimate = false)
        ViewUtil.toggleView(binding?.clEbookDownloads, !isRefreshing, isAnimate = false)
    }

    override fun hideLoading() {
        // Leaves this screen for the subject destination.
        findNavController().navigate(R.id.subjectFragment, null, null)
    }

    override fun refreshList() {
        // Leaves this screen for the resources destination.
        findNavController().navigate(R.id.resourcesFragment, null, null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return, so downloads finished elsewhere appear in the list.
        presenter?.loadDownloads()
        // Clears the flag so the search bar is hidden again until the next animation round
        // completes.
        animationFinished = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is no longer referenced.
        binding = null
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}

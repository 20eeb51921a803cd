/*
 * Shows downloaded videos in a list as the view side of the downloads contract, forwarding user
 * actions to a presenter it creates itself. The binding and presenter are created once in
 * onCreateView and survive view recreation; the presenter is started there and stopped in
 * onDestroyView, which also cancels the adapter's coroutine scope. The presenter drives the screen
 * through setVideos, removeItem and the empty-state and navigation methods. Each setVideos call
 * builds a fresh adapter whose callbacks route clicks and download requests back to the presenter.
 */
package com.ixrodor.features.dashboard.more.downloads.ivyDownloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.ixrodor.app.R
import com.ixrodor.components.MstDownloadDialog
import com.ixrodor.databinding.FragmentIvyDownloadsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.downloads.DownloadsFragment
import com.ixrodor.features.dashboard.more.downloads.ivyDownloads.helper.IvyDownloadAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

import java.util.HashMap

import kotlinx.coroutines.cancel

class IvyDownloadsFragment : Fragment(),
    IvyDownloadsContract.View {

    private var binding: FragmentIvyDownloadsBinding? = null
    private var adapter: IvyDownloadAdapter? = null
    private var presenter: IvyDownloadsContract.Presenter? = null
    /**
     * Set after the first onResume so that resume's reload is skipped, since onCreateView has just
     * called the presenter's onCreate.
     */
    private var hasResumed = false

    /**
     * Students get student wording and a go-to-subjects label; any other role gets teacher wording
     * and a go-to-resources label.
     */
    override fun loadInitialString() {
        binding?.apply {
            tvYouHaveNoDownloads.text = getLocalizedString(
                requireContext(),
                if (isStudent()) R.string.youHaveNoDownloads else R.string.youHaveNoDownloadsTeacher
            )
            btnGoToSubjects.text = getLocalizedString(
                requireContext(),
                if (isStudent()) R.string.goToSubjects else R.string.goToResources
            )
            tvResultNotFound.text = getLocalizedString(requireContext(), R.string.resultNotFound)
        }
    }

    override fun navigateToIvyPlayer(videoOverviewPojo: VideoOverviewPojo?) {
        findNavController().navigate(
            R.id.action_downloads_to_ivy_player, bundleOf(
                "VIDEO_POJO" to videoOverviewPojo,
                "DOWNLOAD" to true
            )
        )
    }

    override fun showErrorMessage(errorCode: String?, errorMessage: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), errorMessage, errorCode)
    }

    /**
     * Shows the no-downloads panel and hides search and list when empty, or the reverse; search is
     * also made unclickable while empty.
     */
    fun setEmptyState(isEmpty: Boolean) {
        ViewUtil.toggleView(binding?.llNoDownloads, isEmpty)
        ViewUtil.toggleView(binding?.searchDownloads, !isEmpty)
        ViewUtil.toggleView(binding?.rvIvyDownloads, !isEmpty)
        binding?.searchDownloads?.apply {
            isClickable = !isEmpty
        }
    }

    override fun isStudent(): Boolean {
        // Only an exact "Student" value counts; a missing or different stored role yields false.
        val role = PreferenceUtil.getPreferenceString(requireContext(), "ROLE")
        return role == "Student"
    }

    override fun navigateToSubjects() {
        findNavController().navigate(R.id.subjectFragment)
    }

    /**
     * Position must index the adapter's current items or removeAt throws; nothing happens before
     * an adapter exists.
     */
    override fun removeItem(position: Int) {
        adapter?.apply {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun navigateToResources() {
        findNavController().navigate(R.id.resourcesFragment)
    }

    override fun showProgress(isShowOnly: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, false)
        ViewUtil.toggleView(binding?.clIvyDownloads, true)
    }

    override fun showEmptyState() {
        setEmptyState(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation and presenter creation run once per fragment instance; a recreated view gets
        // the same root back.
        if (binding == null) {
            binding =
                FragmentIvyDownloadsBinding.bind(
                    inflater.inflate(
                        R.layout.fragment_ivy_downloads,
                        container,
                        false
                    )
                )
            presenter = IvyDownloadsPresenter(this)
            presenter?.onCreate()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stops the presenter and cancels the adapter's coroutine scope so list work ends with the
        // view.
        presenter?.onDestroy()
        adapter?.apply {
            scope.cancel()
        }
        super.onDestroyView()
    }

    override fun setClickListeners() = object : HashMap<String, Signal<Any>>() {
        init {
            put("goToSubjects", ViewUtil.createClickSignal(binding?.btnGoToSubjects))
        }
    }

    override fun getDownloadsSignal(): Signal<Any?> {
        // The cast throws unless this fragment's parent is a DownloadsFragment.
        return (parentFragment as DownloadsFragment).getFilterSignal()
    }

    override fun showNoResults(show: Boolean) {
        ViewUtil.toggleView(binding?.rvIvyDownloads, !show)
        ViewUtil.toggleView(binding?.tvResultNotFound, show)
    }

    override fun onResume() {
        super.onResume()
        // Reload the downloads when coming back to this screen
        if (hasResumed) {
            // Only later resumes reach this, each calling the presenter's onCreate again.
            presenter?.onCreate()
        }
        hasResumed = true
    }

    override fun openDownloadDialog(videoPojo: VideoPojo?, status: com.ixrodor.ivy.signal.Signal<Boolean>) {
        // The dialog's Boolean result goes to the status signal; on false the video is also passed
        // to the presenter as selected.
        MstDownloadDialog(
            videoPojo, {
                status.emit(it)
                if (!it) {
                    presenter?.onVideoSelected(videoPojo?.videoId)
                }
            }
        ).show(childFragmentManager, "DIALOG")
    }

    override fun getSearchClickListeners(): HashMap<String, Signal<Any>> {
        // Needs the binding, so call only after onCreateView; the search view is set up before its
        // listeners are read.
        return binding!!.searchDownloads.run {
            setupViews()
            clickListeners
        }
    }

    override fun setPresenter(presenter: IvyDownloadsContract.Presenter) {
        this.presenter = presenter
    }

    override fun setVideos(videos: List<VideoPojo?>): Signal<VideoPojo?>? {
        setEmptyState(false)
        val recyclerView = binding?.rvIvyDownloads

        // Keep only the first video for each video id
        val seen = mutableSetOf<String?>()
        // Set.add returns false for a repeated id, so ids a, b, a become a, b; null items and null
        // ids share one null key, so only the first of them stays.
        val uniqueList = videos.filter {
            seen.add(it?.videoId)
        }.toMutableList()

        val ctx = requireContext()
        // Callbacks send clicks and download requests to the presenter, refresh the changed row,
        // and show URL errors as a short snackbar on the activity's clMain layout.
        adapter = IvyDownloadAdapter(
            items = uniqueList,
            context = ctx,
            onVideoClicked = { videoId -> presenter?.onVideoSelected(videoId) },
            onDownloadRequested = { pos -> adapter?.notifyItemChanged(pos) },
            onSignalReady = { (videoId, stateSignal) -> presenter?.onVideoDownloadRequested(videoId.toString(), stateSignal) },
            onUrlResolved = { errorMessage ->
                UserInterfaceUtil.showSnackbar(
                    requireContext(),
                    activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                    errorMessage.toString(), null, Snackbar.LENGTH_SHORT
                )
            }
        )

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager =
            LinearLayoutManager(requireContext())
        return adapter?.signal
    }
}

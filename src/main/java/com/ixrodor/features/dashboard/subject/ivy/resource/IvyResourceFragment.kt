/*
 * Shows the downloadable resources of the video playing in the parent player screen. On view
 * creation it builds a presenter, whose init hands itself back through setPresenter. The
 * presenter's onCreate then pulls the video from the parent and sets the empty-state text, and
 * only after that is loadResources called with the video's id. The presenter later calls the
 * offline, list, empty or error methods, which toggle the spinner, offline panel, list and empty
 * panel. Each listed item can be downloaded to a file or opened through an ACTION_VIEW intent.
 */
package com.ixrodor.features.dashboard.subject.ivy.resource

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentIvyResourceBlankBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerFragment
import com.ixrodor.features.dashboard.subject.ivy.resource.helper.IvyResourcePojo
import com.ixrodor.features.dashboard.subject.ivy.resource.helper.IvyResourceRecyclerAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.toAssetUrl

class IvyResourceFragment : Fragment(), IvyResourceContract.View {

    private lateinit var binding: FragmentIvyResourceBlankBinding
    private lateinit var presenter: IvyResourceContract.Presenter

    /**
     * Filled by loadVideoPojo from the parent and stays null until presenter.onCreate has run.
     */
    var videoPojo: VideoPojo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIvyResourceBlankBinding.inflate(inflater, container, false)
        // The presenter's init already calls setPresenter with this same instance, so this field
        // and that callback agree.
        presenter = IvyResourcePresenter(this)
        presenter.onCreate()

        // Must come after presenter.onCreate, because that call is what fills videoPojo.
        presenter.loadResources(videoPojo?.videoId.toString())

        return binding.root
    }

    override fun onDestroyView() {
        // Cancels the job that loadResources launches its coroutines on, before the binding's
        // views are released.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun loadInitialString() {
        binding.tvNoResource.text = requireContext().getLocalizedString(R.string.noResource, null)
    }

    override fun setPresenter(presenter: IvyResourceContract.Presenter) {
        this.presenter = presenter
    }

    override fun isNetworkConnected(): Boolean = NetworkUtil.isNetworkConnected(requireContext())

    /**
     * Offline swaps the list for the offline panel and clears the spinner, because no request is
     * started. Online only shows the list again and leaves the spinner as it is.
     */
    override fun setOffline(isOffline: Boolean) {
        ViewUtil.apply {
            toggleView(binding.llNeedToBeOffline, isOffline, false)
            toggleView(binding.rvIVYResources, !isOffline, false)
            if (isOffline) toggleView(binding.progressBar, false, false)
        }
    }

    override fun showResources(resources: List<IvyResourcePojo>) {
        hideProgress()

        if (resources.isNotEmpty()) {
            ViewUtil.toggleView(binding.rvIVYResources, true, false)

            // The first callback downloads the item from its URL after the asset-URL conversion
            // and saves it under a localized name built from the item's title. The second callback
            // opens the item's URL.
            val resourceAdapter = IvyResourceRecyclerAdapter(resources, requireContext(), { ivyResourcePojo ->
                DownloadUtil.downloadFile(
                    requireActivity(),
                    ivyResourcePojo?.additionalResourceUrl.toString().toAssetUrl(),
                    requireContext().getLocalizedFormattedString(
                        R.string.resourceFileName,
                        ivyResourcePojo?.additionalResourceTitle
                    ),
                    true
                )
            }, {
                // Uses the URL as stored, without the asset conversion that the download callback
                // applies.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.additionalResourceUrl))
                startActivity(intent)
            })

            val linearLayoutManager = LinearLayoutManager(requireContext())
            binding.rvIVYResources.layoutManager = linearLayoutManager
            binding.rvIVYResources.adapter = resourceAdapter

        } else ViewUtil.toggleView(binding.llNoResource, false, false)
    }

    override fun showNoResource() {
        hideProgress()

        // Shows the empty panel in place of the list, and sets its text here as well as in
        // loadInitialString.
        binding.tvNoResource.text = requireContext().getLocalizedString(R.string.noResource, null)
        ViewUtil.apply {
            toggleView(binding.llNoResource, true, false)
            toggleView(binding.rvIVYResources, false, false)
        }
    }

    override fun showErrorMessage(message: String?) {
        // Only hides the spinner; unlike hideProgress it does not reveal svMain, so the dialog
        // appears over whatever is already visible.
        ViewUtil.toggleView(binding.progressBar, false, false)
        UserInterfaceUtil.showErrorDialog(requireContext(), message, null)
    }

    /**
     * Ends the loading state for the list and empty outcomes by removing the spinner and revealing
     * svMain.
     */
    private fun hideProgress() {
        ViewUtil.apply {
            toggleView(binding.progressBar, false, false)
            toggleView(binding.svMain, true, false)
        }
    }

    // The video being played is held by the parent player fragment
    override fun loadVideoPojo() {
        // Casts without a check, so this fragment must be a child of IvyPlayerFragment; any other
        // parent, or none, throws here.
        val parentFragment = parentFragment as IvyPlayerFragment
        videoPojo = parentFragment.videoPojo
    }
}

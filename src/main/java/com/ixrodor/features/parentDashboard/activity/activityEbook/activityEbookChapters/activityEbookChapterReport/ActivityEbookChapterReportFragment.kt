/*
 * Shows a chapter report screen for one student and hands all logic to a presenter it builds with
 * itself as the view. The view binding and presenter are created together on the first
 * onCreateView and kept for the fragment's life, so a later view pass reuses both. The presenter
 * then drives the screen through the view methods below: reading arguments, filling student
 * details and title, toggling loading and binding the report list, while back clicks are exposed
 * as a named signal.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentActivityEbookChapterReportBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper.EbookChapterReportAdapter
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper.PageWiseReportPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ActivityEbookChapterReportFragment : Fragment(),
    ActivityEbookChapterReportContract.View {
    private var binding: FragmentActivityEbookChapterReportBinding ?= null
    private var presenter: ActivityEbookChapterReportContract.Presenter? = null

    /**
     * Only the first call inflates and starts the presenter; later calls return the retained root,
     * so onCreate runs once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentActivityEbookChapterReportBinding.inflate(inflater, container, false)
            presenter = ActivityEbookChapterReportPresenter(this).also { it.onCreate() }
        }
        return binding!!.root
    }

    /**
     * Ends the presenter's lifecycle before the fragment's own teardown, pairing with the onCreate
     * call in onCreateView.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Registers one signal under the key "back", created from the back icon in the binding.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivIvyBack))
            }
        }
    }

    override fun getScreenArguments(): Bundle? {
        return arguments
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showErrorMessage(title: String?, error: String?) {
        UserInterfaceUtil.apply {
            showErrorDialog(requireContext(), error, title)
        }
    }

    override fun showNetworkError() {
        UserInterfaceUtil.apply {
            showNetworkError(requireContext(), activity?.findViewById<CoordinatorLayout>(R.id.clMain))
        }
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    override fun showStudentDetails(
        name: String?,
        nickName: String?,
        avatarUrl: String?,
        isChipVisible: Boolean
    ) {
        binding?.chipLite?.text = getLocalizedString(requireContext(), R.string.lite, null)
        binding?.tvStudentName?.text = name
        binding?.tvStudentNickName?.text = nickName
        ViewUtil.toggleView(binding?.chipLite, isChipVisible, false)
        requireContext().loadImage(
            avatarUrl.toString().toAssetUrl(), binding?.ifvStudent as ImageView, true,
            R.drawable.student)
    }

    override fun setReportTitle(name: String?) {
        binding?.tvIvyTitle?.text = name
        // The same name fills the toolbar title and is formatted into the access-report line.
        binding?.tvAccessReport?.text =
            requireContext().getString(R.string.accessReportsOfX, name)
    }

    override fun showReports(reports: ArrayList<*>) {
        binding?.rvActivityEbooks?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Each call builds a fresh layout manager and adapter, replacing any earlier list; the
            // cast assumes every element is a PageWiseReportPojo.
            @Suppress("UNCHECKED_CAST")
            adapter = EbookChapterReportAdapter(reports as ArrayList<PageWiseReportPojo>)
        }
    }

    /**
     * Loading and content never show together: show=true reveals the progress bar and hides the
     * list and access-report text, and false does the reverse.
     */
    override fun showLoading(show: Boolean) {
        ViewUtil.apply {
            toggleView(binding?.progressBar, show, false)
            toggleView(binding?.rvActivityEbooks, !show, false)
            toggleView(binding?.tvAccessReport, !show, false)
        }
    }

}

package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentBelleVoDetailBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail.getReportPdfUrl
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoStudentPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail.helper.BelleVoDetailAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

/**
 * Hosts one mastery group of an Ivy report. The list, click wiring and title are all set by the
 * presenter inside onCreateView.
 */
class BelleVoDetailFragment : Fragment(), BelleVoDetailContract.View {

    private lateinit var binding: FragmentBelleVoDetailBinding
    private lateinit var presenter: BelleVoDetailContract.Presenter

    /**
     * Inflate layout and create view
     * @param inflater Inflater
     * @param container Container
     * @param savedInstanceState Saved instance state
     * @return Root view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentBelleVoDetailBinding.bind(
            inflater.inflate(R.layout.fragment_belle_vo_detail, container, false)
        )
        // The presenter's init calls setPresenter, so this field is assigned twice with the same
        // instance.
        presenter = BelleVoDetailPresenter(this)

        // Runs every time the view is recreated, so the click signal and adapter are rebuilt
        // against the new binding.
        presenter.onCreate()

        return binding.root
    }

    /**
     * Click signal params
     * @return HashMap
     */
    override fun setClickListeners() = object : HashMap<String, Signal<Any>>() {
        init {
            put("back", ViewUtil.createClickSignal(binding.ivReportDetailBack))
        }
    }

    /**
     * Sets presenter
     * @param presenter Presenter instance
     */
    override fun setPresenter(presenter: BelleVoDetailContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Navigate back
     */
    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Get arguments bundle
     */
    override fun getBundle(): Bundle? = arguments

    /**
     * Set report title
     * @param title Title
     */
    override fun setTitle(title: String?) {
        binding.tvPaymentTransactionTitle.text = title
    }

    /**
     * Show mastery list
     * @param list List
     * @param isTeacher Is teacher
     */
    override fun showMasteryList(
        list: List<BelleVoStudentPojo>,
        isTeacher: Boolean
    ): Signal<Pair<BelleVoStudentPojo, Boolean>> =
        binding.rvMasteryList.run {
            // A fresh adapter is created per call. The caller must connect to the signal returned
            // here, since it belongs to this adapter.
            layoutManager = LinearLayoutManager(requireContext())

            val masteryAdapter = BelleVoDetailAdapter(list, isTeacher)
            adapter = masteryAdapter
            masteryAdapter.clickSignal
        }

    /**
     * Get report title
     * @param studentName Student name
     */
    override fun getReportTitle(studentName: String?) =
        getLocalizedFormattedString(requireContext(), R.string.reportForX, studentName)

    /**
     * Open student report
     * @param subject Subject
     * @param videoId Video Id
     * @param interactionId Interaction Id
     * @param userId User Id
     * @param title Title
     */
    override fun openStudentReport(
        subject: Int?,
        videoId: String?,
        interactionId: String?,
        userId: Int?,
        title: String?
    ) {
        // Every value is stored as a string. Kotlin turns a null userId or subject into the text
        // "null" rather than omitting the key.
        val bundle = Bundle()
        bundle.putString("TITLE", title)
        bundle.putString("VIDEO_ID", videoId)
        bundle.putString("INTERACTION_ID", interactionId)
        bundle.putString("USERNAME", userId.toString())
        bundle.putString("SUBJECT", subject.toString())
        NavigationUtil.navigateToPdfView(this, bundle)
    }

    /**
     * Show no students
     * @param title Title
     */
    override fun showNoStudents(title: String?) {
        // Hides the list and shows the empty message in its place. The group title is substituted
        // into the message, e.g. "Adequate Mastery".
        ViewUtil.toggleView(binding.rvMasteryList, false, false)
        ViewUtil.toggleView(binding.tvNoStudents, true, false)

        binding.tvNoStudents.text =
            getLocalizedFormattedString(requireContext(), R.string.noStudentsWithXMastery, title)
    }

    /**
     * Show network error
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showToast(
            requireContext(),
            getLocalizedString(requireContext(), R.string.network_error_body, null),
            true
        )
    }

    /**
     * Check if network is available
     */
    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    /**
     * Download report
     * @param reportId Report Id
     * @param fileName File Name
     */
    override fun downloadReport(reportId: String, fileName: String) {
        // The interaction id is turned into the download URL, and the file is saved as the report
        // title plus ".pdf", e.g. "Report for X.pdf".
        DownloadUtil.downloadFile(
            requireActivity(),
            getReportPdfUrl(reportId),
            fileName + ".pdf",
            true
        )
    }
}

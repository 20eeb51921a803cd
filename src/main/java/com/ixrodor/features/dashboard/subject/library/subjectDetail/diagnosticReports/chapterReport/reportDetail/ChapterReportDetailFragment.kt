/*
 * Renders a chapter diagnostic report screen and forwards user input through signals to a
 * presenter that it builds and starts in onCreateView. Each View method is a small UI or
 * navigation step the presenter can call: filling the student header and title, building the
 * mastery list, toggling loading and empty states, and opening a PDF viewer, the video player or
 * the previous screen. A Boolean under the key REPORT is read from this entry's saved-state handle
 * into reportFlag and written to the previous entry's handle on goBack, so the caller receives the
 * last value. The binding exists only between onCreateView and onDestroyView.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail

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
import com.ixrodor.databinding.FragmentChapterReportDetailBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail.helper.ChapterMasteryAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.signal.Signal
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import io.realm.kotlin.ext.toRealmList

class ChapterReportDetailFragment : Fragment(),
    ChapterReportDetailContract.View {
    /**
     * Set in onCreateView and cleared in onDestroyView; the safe calls turn late UI updates into
     * no-ops, while the binding!! uses require the view to exist.
     */
    private var binding: FragmentChapterReportDetailBinding? = null
    private lateinit var presenter: ChapterReportDetailContract.Presenter
    /**
     * Holds the last REPORT value seen here, false until one arrives, and is handed back to the
     * previous screen in goBack.
     */
    private var reportFlag = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChapterReportDetailBinding.inflate(inflater, container, false)
        // The presenter must be assigned before onCreate on the next line, or the lateinit access
        // throws; the binding is inflated first so any view calls made during onCreate find it.
        setPresenter(ChapterReportDetailPresenter(this))
        presenter.onCreate()

        // Listens for a REPORT value that a screen returning here puts on this entry; tied to
        // viewLifecycleOwner so observation stops with the view.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("REPORT")?.observe(viewLifecycleOwner) { newReport ->
                reportFlag = newReport
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is torn down before the binding is cleared, so any view calls it makes
        // during cleanup still reach live views.
        presenter.onDestroy()
        super.onDestroyView()
        binding = null
    }

    override fun setPresenter(presenter: ChapterReportDetailContract.Presenter) {
        this.presenter = presenter
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    override fun stopRefreshing() {
        binding?.swipeRefreshReportMastery?.isRefreshing = false
    }

    override fun showNoDiagnosticMessage() {
        showEmptyMessage(getLocalizedString(requireContext(), R.string.studentHasNoDiagnostic, null))
    }

    override fun openInteractiveVideo(
        videoId: Int?,
        url: String?,
        shareId: String?,
        childId: Int?,
        activityType: String,
        clasId: Int
    ) {
        // Keys do not follow the parameter names: url goes under VIDEO_ID, childId under USERNAME
        // and videoId under SUBJECT; a null Int becomes the text "null" through toString.
        NavigationUtil.navigateToPdfView(this, Bundle().apply {
            putString("TITLE", activityType)
            putString("VIDEO_ID", url)
            putString("INTERACTION_ID", shareId)
            putString("USERNAME", childId.toString())
            putString("SUBJECT", videoId.toString())
            // A class id of 0 or below leaves CLASS_ID out of the bundle entirely.
            if (clasId > 0) {
                putString("CLASS_ID", clasId.toString())
            }
        })
    }

    override fun getReportLabel(name: String?): String {
        return getLocalizedFormattedString(requireContext(), R.string.reportForX, *arrayOf(name))
    }

    override fun downloadReport(
        reportName: String,
        userName: String?,
        className: String
    ) {
        // The file name comes from a localized template filled with the user and class names, then
        // ".pdf" is appended.
        val downloadedName = getLocalizedFormattedString(
            requireContext(),
            R.string.diagnosticReportFileName,
            *arrayOf(userName, className)
        ).plus(".pdf")

        DownloadUtil.downloadFile(
            activity,
            getReportPdfUrl(reportName),
            downloadedName,
            true
        )
    }

    override fun setupMasteryList(reports: List<ReportPojo>): Signal<Pair<ReportPojo, Boolean>> {
        // A new adapter is made on each call, so only the signal returned by the latest call
        // belongs to the list on screen.
        val masteryAdapter = ChapterMasteryAdapter(reports)

        binding!!.rvReportMastery.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = masteryAdapter
        }
        return masteryAdapter.clickSignal
    }

    override fun getRefreshSignal(): Signal<Any> {
        // Setting the listener replaces any earlier one on the swipe layout, so only the newest
        // signal receives refreshes; with no binding the signal never fires.
        return Signal<Any>().apply {
            binding?.swipeRefreshReportMastery?.setOnRefreshListener(
                RefreshSignalListener(
                    this,
                    8
                )
            )
        }
    }

    override fun disableRefresh() {
        binding?.swipeRefreshReportMastery?.isEnabled = false
    }

    override fun setClickListeners() = hashMapOf(
        "back" to ViewUtil.createClickSignal(binding?.ivBackChapterReport),
        "watchVideo" to ViewUtil.createClickSignal(binding?.btnWatchVideo)
    )

    override fun goBack() {
        // The value must be written before popBackStack, because after the pop the previous entry
        // is a different one.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("REPORT", reportFlag)
        findNavController().popBackStack()
    }

    override fun getRole(): String {
        return PreferenceUtil.getString(requireContext(), "ROLE")
    }

    override fun getChildId(): Int {
        // toInt throws NumberFormatException if the stored CHILD value is not an integer string.
        return PreferenceUtil.getString(requireContext(), "CHILD").toInt()
    }

    override fun setStudentInfo(
        childName: String?,
        subjectName: String?,
        imageUrl: String?,
        isAutoSave: Boolean
    ) {
        binding?.tvStudentName?.text = childName
        binding?.tvStudentNickName?.text = subjectName
        // The Lite chip is visible only when isAutoSave is true.
        ViewUtil.toggleView(binding?.chipLite, isAutoSave, false)

        // A null imageUrl becomes the text "null" before conversion, and the cast throws if the
        // binding is already null.
        requireContext().loadImage(
            imageUrl.toString().toAssetUrl(), binding?.ifvStudent as ImageView, true,
            placeholder = R.drawable.student
        )
    }

    override fun setReportTitle(name: String?) {
        binding?.tvChapterReportTitle?.text =
            getLocalizedFormattedString(requireContext(), R.string.reportsForX, *arrayOf(name))
    }

    /**
     * true means loading: progress bar shown, list hidden and watch button disabled; false
     * reverses all three.
     */
    override fun setContentVisible(isEnabled: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, isEnabled, false)
        ViewUtil.toggleView(binding?.rvReportMastery, !isEnabled, false)
        binding?.btnWatchVideo?.isEnabled = !isEnabled
    }

    override fun showNoVideoError(message: String?) {
        UserInterfaceUtil.showToast(
            requireContext(),
            getLocalizedFormattedString(
                requireContext(),
                R.string.noVideoError,
                *arrayOf(message)
            ),
            true
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the dialog while another is showing, so repeated errors do not stack dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
        }
    }

    override fun openVideo(video: VideoPojo, videoList: List<VideoPojo>) {
        findNavController().navigate(
            R.id.action_chapterReportDetailFragment_to_ivyPlayerFragment,
            Bundle().apply {
                // The player receives only this video, with relatedVideos set to an empty Realm
                // list.
                putParcelable("VIDEO_POJO", VideoOverviewPojo().apply {
                    this.video = video
                    this.relatedVideos = emptyList<VideoPojo>().toRealmList()
                })
            })
    }

    /**
     * Shows the profile card and hides the watch button and the bottom divider.
     */
    override fun showReportContent() {
        ViewUtil.toggleView(binding?.cvProfile, true, false)
        ViewUtil.toggleView(binding?.btnWatchVideo, false, false)
        ViewUtil.toggleView(binding?.dividerChapterReportBottom, false, false)
    }

    override fun showNoDiagnosticReport() {
        showEmptyMessage(getLocalizedString(requireContext(), R.string.youHaveNoDiagnostic, null))
    }

    /**
     * Shared by every empty state: puts the text in the message view and swaps the list out for
     * it.
     */
    private fun showEmptyMessage(message: String) {
        binding?.tvNoDiagnosticReport?.text = message
        ViewUtil.toggleView(binding?.rvReportMastery, false, false)
        ViewUtil.toggleView(binding?.tvNoDiagnosticReport, true, false)
    }

    override fun setRecyclerVisible(isVisible: Boolean) {
        ViewUtil.toggleView(binding?.rvReportMastery, isVisible, false)
    }

    override fun showStudentHasNoDiagnostic() {
        showEmptyMessage(getLocalizedString(requireContext(), R.string.studentHasNoDiagnostic, null))
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkConnected(requireContext())
    }

    /**
     * tvNoDiagnosticReport starts with the student message until showEmptyMessage sets other text.
     */
    override fun loadInitialString() {
        binding?.chipLite?.text = getLocalizedString(requireContext(), R.string.lite, null)
        binding?.btnWatchVideo?.text =
            getLocalizedString(requireContext(), R.string.watchVideoLesson, null)
        binding?.tvNoDiagnosticReport?.text =
            getLocalizedString(requireContext(), R.string.studentHasNoDiagnostic, null)
    }
}

/**
 * Top-level so it can be used outside the fragment; for reportName "abc" it converts
 * "/reports/abc" with toAssetUrl and only then appends ".pdf".
 */
fun getReportPdfUrl(reportName: String): String {
    return "/reports/".plus(reportName).toAssetUrl().plus(".pdf")
}

/*
 * Implements the report screen as a fragment nested inside IvyPlayerFragment, from which it reads
 * the video, player visibility and several signals. onCreateView inflates the binding, then builds
 * and starts the presenter, and onDestroyView stops it. One private refreshSignal collects both
 * posted refresh requests and connectivity changes and is exposed as the network-change signal.
 * Methods that touch loading state post their work to the main looper, so they may be called from
 * any thread.
 */
package com.ixrodor.features.dashboard.subject.ivy.report

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentBelleVoBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerFragment
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail.getReportPdfUrl
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail.helper.ChapterMasteryAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class BelleVoFragment : Fragment(), BelleVoContract.View {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var presenter: BelleVoContract.Presenter
    private lateinit var binding: FragmentBelleVoBinding


    /**
     * Shared by postRefresh and setNetworkChangeSubscription, and returned by
     * getNetworkChangeSignal, so a subscriber sees both kinds of event on one stream.
     */
    private val refreshSignal: Signal<Any> = Signal()

    /** The progress dialog that showProgress(true) opened, which showProgress(false) closes. */
    private var progress: AppCompatDialog? = null

    override fun hideProgress() = showProgress(false)

    override fun showRefreshing() {
        Handler(Looper.getMainLooper()).post { binding.slBelleVo.isRefreshing = true }
    }

    override fun getVideoPojo(): VideoPojo {
        // Throws if this fragment is not hosted by an IvyPlayerFragment or if that parent has no
        // videoPojo yet.
        return (parentFragment as IvyPlayerFragment).videoPojo!!
    }

    override fun loadInitialString() {
        binding.tvNoReports.text = getLocalizedString(requireContext(), R.string.noDiagnosticsReport)
        binding.btnTakeEndOfLesson.text =
            getLocalizedString(requireContext(), R.string.takeEndOfLessonQuiz)
    }

    override fun postRefresh() {
        // Posting defers the emit until the main looper reaches it, so subscribers run on the main
        // thread after the current message finishes.
        Handler(Looper.getMainLooper()).post { refreshSignal.emit(Unit) }
    }

    override fun downloadReport(classId: String, chapterName: String, reportId: String) {
        // The localized pattern is filled with the chapter name and report id, and ".pdf" is then
        // appended; the URL is built from the class id alone.
        val date = getLocalizedFormattedString(
            requireContext(),
            R.string.diagnosticReportFileName,
            *arrayOf(chapterName, reportId)
        )

        val fileName = "$date.pdf"

        val reportUrl = getReportPdfUrl(classId)

        DownloadUtil.downloadFile(
            activity,
            reportUrl,
            fileName, true
        )
    }

    override fun showSomethingWentWrong() {
        UserInterfaceUtil.showToast(
            requireContext(),
            getLocalizedString(requireContext(), R.string.somethingWentWrong),
            true
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
    }

    override fun isPlayerVisible(): Boolean {
        return (parentFragment as IvyPlayerFragment).playerShown
    }

    override fun setMasteryList(masteryList: List<ReportPojo>): Signal<Pair<ReportPojo, Boolean>> {
        // A new adapter is made on each call, so the signal returned by an earlier call stops
        // receiving taps from the list.
        val adapter = ChapterMasteryAdapter(masteryList)
        binding.rvReportMastery.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        return adapter.clickSignal
    }

    override fun setPresenter(presenter: BelleVoContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkConnected(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun showNetworkErrorToast() {
        UserInterfaceUtil.showToast(
            requireContext(),
            getLocalizedString(requireContext(), R.string.network_error_body),
            true
        )
    }

    override fun getPlaybackSignal(): Signal<Any> {
        return (parentFragment as IvyPlayerFragment).playRequestSignal
    }

    override fun navigateToVideo(
        subjectId: Int?,
        videoId: String,
        jwVideoId: String,
        userId: Int?,
        title: String
    ) {
        // Any.toString on a null id gives the text "null", so a missing user or subject id is
        // passed on as that string.
        val data = Bundle().apply {
            putString("TITLE", title)
            putString("VIDEO_ID", videoId)
            putString("INTERACTION_ID", jwVideoId)
            putString("USERNAME", userId.toString())
            putString("SUBJECT", subjectId.toString())
        }
        NavigationUtil.navigateToPdfView(this, data)
    }

    override fun getNetworkChangeSignal(): Signal<Any> {
        // The same instance is returned on every call, unlike getRefreshSignal.
        return refreshSignal
    }

    override fun showProgress(show: Boolean) {
        // Runs on the main thread, since the dialog and views must be touched there.
        Handler(Looper.getMainLooper()).post {
            if (show) {
                progress = UserInterfaceUtil.showProgressDialog(requireContext(), null, null, false)?.first
            } else {
                progress?.dismiss()
            }
            // While loading, the list, empty message and swipe layout stop taking clicks, and the
            // spinner mirrors the flag: true shows both dialog and spinner, false dismisses the
            // stored dialog and clears the spinner.
            binding.rvReportMastery.isClickable = !show
            binding.tvNoReports.isClickable = !show
            binding.slBelleVo.isClickable = !show
            binding.slBelleVo.isRefreshing = show
        }
    }

    override fun toggleContentVisibility(visible: Boolean) {
        // The list and the no-reports message are always set opposite to each other, so exactly
        // one of them is visible.
        ViewUtil.toggleView(binding.rvReportMastery, visible)
        ViewUtil.toggleView(binding.tvNoReports, !visible)
    }

    override fun getRefreshSignal(): Signal<Any> {
        // Each call makes a new signal and replaces the swipe listener, so only the most recently
        // returned signal gets pull-to-refresh events.
        return Signal<Any>().also { signal ->
            binding.slBelleVo.setOnRefreshListener { signal.emit(Unit) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the presenter is built, so view methods that read it work
        // from presenter.onCreate onward.
        binding = FragmentBelleVoBinding.inflate(inflater, container, false)

        presenter = BelleVoPresenter(this)
        presenter.onCreate()

        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is stopped before super.onDestroyView.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onRefresh() {
        binding.slBelleVo.isRefreshing = false
    }

    override fun showQuizButton() {
        ViewUtil.toggleView(binding.btnTakeEndOfLesson, true)
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                // The key string is how the quiz button's click signal is looked up in the
                // returned map.
                put("openEndOfLessonQuiz", ViewUtil.createClickSignal(binding.btnTakeEndOfLesson))
            }
        }
    }

    override fun getRetrySignal(): Signal<Boolean> {
        return (parentFragment as IvyPlayerFragment).networkStatusSignal
    }

    override fun getReportTitle(chapterName: String): String {
        return getLocalizedFormattedString(
            requireContext(),
            R.string.reportForX,
            *arrayOf(chapterName)
        )
    }

    override fun hidePlayer() {
        (parentFragment as IvyPlayerFragment).openPlayerActivity(true)
    }

    override fun setNetworkChangeSubscription() {
        // Fully qualified to use the ivy NetworkUtil instead of the imported com.ixrodor.utils
        // one; every change value is forwarded into refreshSignal.
        com.ixrodor.ivy.utils.NetworkUtil.subscribeToNetworkChange(requireContext()) {
            refreshSignal.emit(it)
        }
    }
}

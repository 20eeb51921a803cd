/*
 * Hosts a chapter report screen as the view half of a presenter pair, driving it from the
 * presenter's calls. onCreateView builds the presenter and calls its onCreate, and onDestroyView
 * calls its onDestroy. The presenter gets back click signals for the back button, the video list
 * and the search view, and then calls back to fill the header, show or hide the list and move to
 * detail screens. A "REPORT" flag arrives from the screen above through the navigation saved state
 * and is passed down to the previous screen when this one pops itself.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentChapterReportBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.helper.ChapterReportAdapter
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ChapterReportFragment : Fragment(), ChapterReportContract.View {

    /**
     * Set in onCreateView; every `binding!!` use below needs the view to be created first.
     */
    private var binding: FragmentChapterReportBinding? = null
    private var presenter: ChapterReportContract.Presenter? = null
    private lateinit var adapter: ChapterReportAdapter
    /**
     * Stays false until a "REPORT" value arrives from the screen above; hideLoading forwards
     * whatever value was seen last.
     */
    private var newReport: Boolean = false

    override fun setPresenter(presenter: ChapterReportContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChapterReportBinding.inflate(inflater, container, false)
        // The presenter is built after the binding is inflated, so any view calls it makes from
        // onCreate find the views ready.
        presenter = ChapterReportPresenter(this)
        presenter?.onCreate()
        // Keep the "REPORT" result of the screen above so it can be handed back on exit
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("REPORT")?.observe(viewLifecycleOwner, { newReport ->
            this.newReport = newReport
        })
        return binding!!.root
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }

    override fun loadInitialString() {
        binding?.chipLite?.text = getLocalizedString(requireContext(), R.string.lite, null)
        binding?.tvResultNotFound?.text = getLocalizedString(requireContext(), R.string.resultNotFound, null)
    }

    /**
     * true shows the not-found text and hides the list; false does the reverse, so only one of the
     * two is visible.
     */
    override fun setProgressVisible(state: Boolean) {
        ViewUtil.toggleView(binding?.tvResultNotFound, state, false)
        ViewUtil.toggleView(binding?.rvChapterReport, !state, false)
    }

    /**
     * The presenter reads this map by key, so "back" must match the key it expects.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = object : HashMap<String, Signal<Any>>() {
        init {
            put("back", ViewUtil.createClickSignal(binding?.ivBackChapterReport))
        }
    }

    override fun observeVideos(videoList: MutableList<VideoPojo>?): Signal<Any> {
        // Each call sets a fresh layout manager and replaces any earlier adapter, so the list
        // shows only the latest videos.
        binding!!.rvChapterReport.layoutManager = LinearLayoutManager(requireContext())
        // The caller must pass an ArrayList; null or any other MutableList makes this cast throw.
        adapter = ChapterReportAdapter(videoList as ArrayList<VideoPojo>)
        binding!!.rvChapterReport.adapter = adapter
        // Taps on list items reach the presenter through this signal.
        return adapter.itemClicks
    }

    override fun getScores(): HashMap<String, Signal<Any>> = binding!!.searchVideos.clickListeners

    /**
     * String.toInt throws NumberFormatException if the stored "CHILD" value is not a whole number.
     */
    override fun getChapterPosition(): Int = PreferenceUtil.getString(requireContext(), "CHILD").toInt()

    override fun openVideo(video: VideoPojo, student: StudentDetailPojo?) {
        findNavController().navigate(
            R.id.action_teacher_report_to_report_detail,
            bundleOf(
                "VIDEO" to video,
                "STUDENT" to student
            )
        )
    }

    override fun refreshList() {
        ViewUtil.toggleView(binding?.cvProfile, true, false)
    }

    /**
     * The flag is written before popping; after the pop, previousBackStackEntry would point to a
     * different screen.
     */
    override fun hideLoading() {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "REPORT",
            newReport
        )
        findNavController().popBackStack()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skips the dialog while another one is open, so repeated errors do not stack dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
        }
    }

    override fun showVideoDetails(video: VideoPojo) {
        findNavController().navigate(
            R.id.action_report_to_reportDetail,
            bundleOf(
                "VIDEO" to video
            )
        )
    }

    /**
     * Shows the message inside the formatted R.string.reportsForX title, not as a toast.
     */
    override fun showToast(message: String?) {
        binding?.tvChapterReportTitle?.text = getLocalizedFormattedString(
            requireContext(),
            R.string.reportsForX,
            message
        )
    }

    override fun showTitle(message: String?) {
        binding?.tvChapterReportTitle?.text = message
    }

    /**
     * A null classroomId is sent as 0, so "CLASS_ID" is always an Int in the bundle.
     */
    override fun markVideoWatched(video: VideoPojo, classroomId: Int?) {
        findNavController().navigate(
            R.id.action_parent_report_to_report_detail,
            bundleOf(
                "VIDEO" to video,
                "CLASS_ID" to (classroomId ?: 0),
                "PARENT" to true
            )
        )
    }

    override fun showChapterReport(title: String?, subject: String?, image: String?, state: Boolean) {
        binding?.tvStudentName?.text = title
        binding?.tvStudentNickName?.text = subject
        ViewUtil.toggleView(binding?.chipLite, state, false)
        // A null image becomes the text "null" before toAssetUrl, and the ImageView cast throws if
        // the binding is null.
        requireContext().loadImage(
            image.toString().toAssetUrl(),
            binding?.ifvStudent as ImageView,
            true,
            R.drawable.student
        )
    }

    override fun getBundle(): Bundle? = arguments

    /**
     * Returns the stored "ROLE" preference string as is.
     */
    override fun getChapterId(): String? =
        PreferenceUtil.getString(requireContext(), "ROLE")


}

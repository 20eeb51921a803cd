/*
 * Shows a subject's diagnostic report as a passive view that a DiagnosticReportPresenter drives
 * through the DiagnosticReportContract.View callbacks. The first onCreateView inflates the
 * binding, creates the presenter and calls its onCreate; later view recreations keep the same
 * binding and only reload reports when the back stack entry's "REPORT" flag is true. The subject
 * card, page title and arguments live on the parent SubjectDetailFragment, so this fragment must
 * be hosted there. The subject-picker bottom sheet and its binding are built in onDismiss, which
 * must run before onShow, onCancel or observeChapterStats use them. Click signals and adapter
 * signals are handed back to the presenter.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DiagnosticReportStatsCardBinding
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentDiagnosticReportBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.SubjectDetailFragment
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters.DiagnosticChapterAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters.DiagnosticRecentReportsAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoSubjectAdapter
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class DiagnosticReportFragment : Fragment(), DiagnosticReportContract.View {
    /**
     * Nullable so onCreateView can tell a first inflation from a view recreation; once set it is
     * reused rather than inflated again.
     */
    private var binding: FragmentDiagnosticReportBinding? = null
    private lateinit var presenter: DiagnosticReportContract.Presenter

    /**
     * Assigned only in onDismiss, and only when a context exists; onShow or onCancel before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var bottomSheetBinding: DialogBottomsheetSubjectsBinding? = null
    /**
     * Replaced each time observeChapterStats runs, so setTabPosition always acts on the most
     * recently built list.
     */
    private lateinit var bottomSubjectAdapter: InteractiveVideoSubjectAdapter

    /**
     * Sets the localized texts on the main cards and, when it has already been inflated, on the
     * bottom sheet; a null bottom sheet binding is skipped silently, so its texts stay unset.
     */
    override fun loadInitialString() {
        binding?.run {
            cvReportCard.reportTitleText.text =
                context.getLocalizedString(R.string.recentReports)
            cvReportCard.noSubjectDataText.text =
                context.getLocalizedString(R.string.noRecentReports)
            cvSubjectCard.totalViewedText.text =
                context.getLocalizedString(R.string.totalViewed)
            cvSubjectCard.totalCompletedText.text =
                context.getLocalizedString(R.string.totalCompleted)
            cvSubjectCard.totalMasteredText.text =
                context.getLocalizedString(R.string.totalMastered)
            tvNoSubjectData.text = context.getLocalizedString(R.string.sorryNoSubjectData)
            chipSubjectSummary.text = context.getLocalizedString(R.string.subjectSummaryReport)
            tvOverview.text = context.getLocalizedString(R.string.overview)
            tvSubjectReport.text =
                context.getLocalizedString(R.string.subjectDiagnosticReports)
        }

        bottomSheetBinding?.run {
            titleText.text = context.getLocalizedString(R.string.selectSubject)
            continueButton.text = context.getLocalizedString(R.string.continueP)
        }
    }

    override fun onCancel() = bottomSheetDialog.dismiss()

    override fun showCompletionLabels() {
        setCompletionLabels(binding!!.cvStatsCard)
    }

    /**
     * The cast throws ClassCastException if the parent is not a SubjectDetailFragment, including
     * when there is no parent.
     */
    override fun showMessage(message: String) {
        (parentFragment as SubjectDetailFragment).setTitle(message, true)
    }

    override fun showReports(reports: List<DiagnosticReportPojo>) {
        with(binding!!.cvReportCard.rvReportDiagnostic) {
            layoutManager = LinearLayoutManager(this@DiagnosticReportFragment.context)
            adapter = DiagnosticRecentReportsAdapter(reports)
        }
    }

    /**
     * Index 0 is the left tab and index 1 the right one; a missing tab index is ignored through
     * the safe calls.
     */
    fun setTabBackgrounds(
        leftRes: Int,
        rightRes: Int,
        leftIndex: Int,
        rightIndex: Int
    ) {
        binding?.cvStatsCard?.run {
            tabLayout.getTabAt(leftIndex)?.view?.setBackgroundResource(leftRes)
            tabLayout.getTabAt(rightIndex)?.view?.setBackgroundResource(rightRes)
        }
    }

    /**
     * Uses the full screen width, not the parent's width, minus padding205 on both sides; for
     * example 1080 px and a 24 px dimension give 1080 - 48 = 1032 px for each card. With no
     * context the padding falls back to 0, so the cards get the whole screen width.
     */
    override fun showEmptyState() {
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val cardWidth =
            displayWidth - (context?.resources?.getDimension(R.dimen.padding205) ?: 0).toInt() * 2

        binding?.run {
            cvSubjectCard.rootCard.layoutParams?.width = cardWidth
            cvReportCard.rootCard.layoutParams?.width = cardWidth
            cvStatsCard.rootCard.layoutParams?.width = cardWidth
        }
    }

    /**
     * Highlights the left tab (index 0) with the accent background and greys out the right one.
     */
    override fun hideEmptyState() {
        setTabBackgrounds(
            R.drawable.tab_light_accent_left_background,
            R.drawable.tab_light_gray_right_background,
            0, 1
        )
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            binding!!.root.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }


    override fun setPresenter(presenter: DiagnosticReportContract.Presenter) {
        this.presenter = presenter
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun showErrorMessage(errorCode: String?, errorMessage: String?) {
        // Only one error dialog at a time: a new error is dropped while another dialog is showing.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                errorMessage,
                errorCode
            )
        }
    }

    override fun showSubjectCard(subject: SubjectCardPojo) {
        (parentFragment as SubjectDetailFragment).subjectCard = subject
    }

    override fun getSubjectCard(): SubjectCardPojo {
        // Throws NullPointerException if the parent has no subject card yet, so showSubjectCard
        // must have been called first.
        return (parentFragment as SubjectDetailFragment).subjectCard!!
    }

    override fun openChapter(chapter: ChapterPojo) {
        // The chapter travels as a Parcelable under "CHAPTER", which the chapter report
        // destination reads.
        val bundle = Bundle().apply {
            putParcelable("CHAPTER", chapter)
        }
        findNavController().navigate(
            R.id.action_diagnostic_to_chapterReport,
            bundle,
            null
        )
    }

    /**
     * Builds a new adapter on each call and returns its signal, so the presenter must observe the
     * signal returned by the latest call.
     */
    override fun observeReports(mockData: List<ChapterPojo>): Signal<Any> {
        return with(binding!!.rvSubjectDiagnostic) {
            layoutManager = LinearLayoutManager(this@DiagnosticReportFragment.context)
            val adapter = DiagnosticChapterAdapter(mockData)
            this.adapter = adapter
            adapter.signal
        }
    }

    /**
     * While refreshing, the no-data text is shown and the overview and report scroller are hidden;
     * clSubjectDetail is forced visible either way.
     */
    override fun setRefreshing(refreshing: Boolean) {
        ViewUtil.toggleView(binding?.tvNoSubjectData, refreshing, false)
        ViewUtil.toggleView(binding?.tvOverview, !refreshing, false)
        ViewUtil.toggleView(binding?.hsvReport, !refreshing, false)
        ViewUtil.toggleView(binding?.clSubjectDetail, true, false)
    }

    override fun showScoreDialog(
        subjectName: String?,
        totalChapters: Int,
        totalVideos: Int,
        className: String
    ) {
        val classTitle = context.getLocalizedFormattedString(R.string.xClass, className)
        // The plural string is chosen only for counts above one, so both 1 and 0 use the singular
        // form; for example 3 chapters and 1 video give the xChapters and xVideo strings.
        val xChapters =
            context.getLocalizedFormattedString(
                if (totalChapters > 1) R.string.xChapters else R.string.xChapter,
                totalChapters
            )
        val xVideos = context.getLocalizedFormattedString(
            if (totalVideos > 1) R.string.xVideos else R.string.xVideo,
            totalVideos
        )
        // The same subject name and class title go both to the header and to the subject card.
        binding?.run {
            tvSubjectName.text = subjectName
            tvSubjectDetail.text = classTitle
        }

        binding!!.cvSubjectCard.run {
            titleText.text = subjectName
            detailText.text = classTitle
            infoText.text = context.getLocalizedFormattedString(
                R.string.chapterDetailBullets,
                xChapters,
                xVideos
            )
        }
    }

    /**
     * The progress bar takes the place of every content section: loading shows it and hides the
     * rest, and finishing reverses that.
     */
    override fun setLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, isLoading, false)
        ViewUtil.toggleView(binding?.dividerOverview, !isLoading, false)
        ViewUtil.toggleView(binding?.tvOverview, !isLoading, false)
        ViewUtil.toggleView(binding?.rvSubjectDiagnostic, !isLoading, false)
        ViewUtil.toggleView(binding?.tvSubjectReport, !isLoading, false)
        ViewUtil.toggleView(binding?.hsvReport, !isLoading, false)
        ViewUtil.toggleView(binding?.clSubjectDetail, !isLoading, false)
    }

    /**
     * The completion titles here are the counterpart of the mastery titles set in dismissDialog;
     * showCompletionLabels and restoreCompletionLabels both come back here.
     */
    private fun setCompletionLabels(binding: DiagnosticReportStatsCardBinding) {
        binding.run {
            completionComponent.progressTitleText.text =
                context.getLocalizedString(R.string.completion)
            globalCompletionComponent.progressTitleText.text =
                context.getLocalizedString(R.string.classCompletion)
        }
    }

    /**
     * hoursText may be null and is passed as it is to the xHours format.
     */
    override fun openReportPage(viewed: String, hoursText: String?, completed: String, mastered: String) {
        binding!!.cvSubjectCard.run {
            viewedText.text = viewed
            viewedTimeText.text =
                context.getLocalizedFormattedString(R.string.xHours, hoursText)
            completedText.text = completed
            masteredText.text = mastered
        }
    }

    override fun onShow() = bottomSheetDialog.show()

    /**
     * Each value is used both as the percent text and as the indicator progress, so it is expected
     * on the indicator's scale.
     */
    override fun updateProgress(userProgress: Int, classProgress: Int) {
        binding!!.cvStatsCard.run {
            completionComponent.run {
                progressCountText.text =
                    context.getLocalizedFormattedString(R.string.xPercent, userProgress)
                progressIndicator.progress = userProgress
            }

            globalCompletionComponent.run {
                progressCountText.text =
                    context.getLocalizedFormattedString(R.string.xPercent, classProgress)
                progressIndicator.progress = classProgress
            }
        }
    }

    /**
     * Switches both progress titles to the mastery wording and leaves the progress values
     * untouched.
     */
    override fun dismissDialog() {
        binding!!.cvStatsCard.run {
            completionComponent.progressTitleText.text =
                context.getLocalizedString(R.string.mastery)
            globalCompletionComponent.progressTitleText.text =
                context.getLocalizedString(R.string.classMastery)
        }
    }

    override fun restoreCompletionLabels() {
        setCompletionLabels(binding!!.cvStatsCard)
    }

    /**
     * Requires onDismiss to have inflated bottomSheetBinding first; otherwise the non-null
     * assertion throws.
     */
    override fun observeChapterStats(selectedPosition: Int, subjects: ArrayList<SubjectCardPojo>): Signal<Any> {
        return with(bottomSheetBinding!!.subjectsList) {
            layoutManager = LinearLayoutManager(this@DiagnosticReportFragment.context)
            bottomSubjectAdapter =
                InteractiveVideoSubjectAdapter(selectedPosition, subjects)
            adapter = bottomSubjectAdapter
            bottomSubjectAdapter.clickSignal
        }
    }

    override fun setTabPosition(position: Int) {
        bottomSubjectAdapter.selectSubject(position)
    }

    /**
     * The reverse of hideEmptyState: the accent background goes to the right tab (index 1) and the
     * grey one to the left tab (index 0).
     */
    override fun clearSelection() {
        setTabBackgrounds(R.drawable.tab_light_accent_right_background,
            R.drawable.tab_light_gray_left_background,
            1, 0
        )
    }

    /**
     * The TabLayout's first child is its LinearLayout strip of tabs; a 1 px wide, zero-height
     * transparent divider between tabs separates their backgrounds. presenter.handleBack runs
     * before the listener signal is returned.
     */
    override fun observeNetwork(): Signal<String> {
        val tabLayout = binding!!.cvStatsCard.tabLayout
        (tabLayout.getChildAt(0) as? LinearLayout)?.run {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = GradientDrawable().apply {
                setColor(getCompatColor(R.color.transparent, this@DiagnosticReportFragment.context))
                setSize(1, 0)
            }
        }
        presenter.handleBack()
        return tabLayout.setTabLayoutListener()
    }

    /**
     * Hides the subject report title and chapter list.
     */
    override fun setButtonEnabled(isUnlocked: Boolean) {
        ViewUtil.toggleView(binding?.tvSubjectReport, false, false)
        ViewUtil.toggleView(binding?.rvSubjectDiagnostic, false, false)
    }

    /**
     * The recent reports list and the no-reports text are always toggled in opposite directions.
     */
    override fun setContentVisible(show: Boolean) {
        binding!!.cvReportCard.run {
            ViewUtil.toggleView(rvReportDiagnostic, show, false)
            ViewUtil.toggleView(noSubjectDataText, !show, false)
        }
    }

    /**
     * The presenter refreshes on every resume, including the first one after onCreate.
     */
    override fun onResume() {
        presenter.refresh()
        super.onResume()
    }

    override fun getBundle(): Bundle? {
        return (parentFragment as SubjectDetailFragment).arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so the presenter is created and started only once
        // for this fragment instance.
        if (binding == null) {
            binding = FragmentDiagnosticReportBinding.inflate(inflater, container, false)
            presenter = DiagnosticReportPresenter(this)
            presenter.onCreate()
        } else {
            // reload when "REPORT" is set to true in this entry's saved state
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("REPORT")
                ?.observe(viewLifecycleOwner) { refresh ->
                    if (refresh) {
                        // Reports reload only when a true value arrives; a false value or a
                        // missing key does nothing.
                        presenter.loadReports()
                    }
                }
        }
        return binding!!.root
    }

    /**
     * The keys are the names the presenter uses to find each signal. The bottom sheet entries read
     * bottomSheetBinding, which is null until onDismiss has run.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "openSubjects",
                    ViewUtil.createClickSignal(binding?.clSubjectDetail)
                )
                put(
                    "changeSubject",
                    ViewUtil.createClickSignal(bottomSheetBinding?.continueButton)
                )
                put(
                    "closeBottomDialog",
                    ViewUtil.createClickSignal(bottomSheetBinding?.backIcon)
                )
            }
        }
    }

    override fun onDismiss() {
        // Without a context nothing is built, and bottomSheetDialog stays uninitialized.
        if (isNotNullValue(context)) {
            bottomSheetDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            bottomSheetBinding =
                DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            // The dialog's content is the same binding that loadInitialString, setClickListeners
            // and observeChapterStats use.
            bottomSheetDialog.setContentView(bottomSheetBinding!!.root)
        }
    }
}

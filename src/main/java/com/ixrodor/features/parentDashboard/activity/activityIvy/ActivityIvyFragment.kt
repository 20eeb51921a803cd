/*
 * Acts as the passive view of an MVP pair: it inflates its layout once, creates
 * ActivityIvyPresenter with itself as the view, and then only renders what the presenter pushes,
 * such as student details, chapters, recent reports and stats. User actions flow back to the
 * presenter as Signal objects from click helpers, the two list adapters and the tab layout
 * listener. State is shared through the nullable page binding and the bottom sheet dialog with its
 * binding. bindClassSpinner must run before openClassSelection, dismissDialog and
 * setClickListeners, because those depend on the sheet it builds. Chapter taps leave the screen
 * through the navigation controller with a Bundle of string keys.
 */
package com.ixrodor.features.parentDashboard.activity.activityIvy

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
import com.ixrodor.databinding.FragmentActivityIvyBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters.DiagnosticChapterAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.adapters.DiagnosticRecentReportsAdapter
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ActivityIvyFragment : Fragment(), ActivityIvyContract.View {

    /**
     * Nothing in this class sets this back to null, so one inflated view tree is kept for the
     * fragment's whole life.
     */
    private var binding: FragmentActivityIvyBinding? = null
    private lateinit var bottomSubjectAdapter: ParentActivityClassAdapter
    private var bottomSheetBinding: DialogBottomsheetSubjectsBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var presenter: ActivityIvyContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation and presenter startup happen only on the first call; later calls, such as on
        // return from a navigation destination, hand back the same root and do not run
        // presenter.onCreate again.
        if (binding == null) {
            binding = FragmentActivityIvyBinding.bind(
                inflater.inflate(R.layout.fragment_activity_ivy, container, false)
            )
            // The presenter receives this fragment as its view; setPresenter can later replace the
            // instance that onDestroy reaches.
            presenter = ActivityIvyPresenter(this)
            presenter.onCreate()
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // presenter is lateinit and assigned only in onCreateView or setPresenter, so without this
        // check a fragment destroyed before getting a view would throw
        // UninitializedPropertyAccessException.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Every label goes through getLocalizedString and a safe call, so nothing is set while binding
     * is null.
     */
    override fun loadInitialString() {
        binding?.tvIvyTitle?.text =
            getLocalizedString(context, R.string.interactiveVideos)
        binding?.chipLite?.text = getLocalizedString(context, R.string.lite)
        binding?.chipSubjectSummary?.text = getLocalizedString(context, R.string.summary)
        binding?.tvOverview?.text = getLocalizedString(context, R.string.overview)
        binding?.tvSubjectReport?.text =
            getLocalizedString(context, R.string.subjectDiagnosticReports)
        binding?.cvReportCard?.reportTitleText?.text =
            getLocalizedString(context, R.string.recentReports)
        binding?.cvReportCard?.noSubjectDataText?.text =
            getLocalizedString(context, R.string.noRecentReports)
        binding?.cvSubjectCard?.totalViewedText?.text =
            getLocalizedString(context, R.string.totalViewed)
        binding?.cvSubjectCard?.totalCompletedText?.text =
            getLocalizedString(context, R.string.totalCompleted)
        binding?.cvSubjectCard?.totalMasteredText?.text =
            getLocalizedString(context, R.string.totalMastered)
    }

    /**
     * The two messages become the header's subject name and subject detail lines.
     */
    override fun showToast(firstMessage: String?, secondMessage: String?) {
        binding?.tvSubjectName?.text = firstMessage
        binding?.tvSubjectDetail?.text = secondMessage
    }

    /**
     * A new dialog and sheet binding are built only when a context exists; otherwise the previous
     * ones, if any, stay in use. The adapter is replaced on every call, so a caller must subscribe
     * to the newly returned signal, since the old adapter's signal belongs to the old list.
     */
    override fun bindClassSpinner(positionSelected: Int, classes: List<*>): Signal<Any?> {
        if (context.isNotNullValue()) {
            bottomSheetDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme
            )
            val binding = DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            bottomSheetBinding = binding
            bottomSheetDialog.setContentView(binding.root)
        }
        bottomSheetBinding?.continueButton?.text =
            getLocalizedString(context, R.string.continueP)
        bottomSheetBinding?.titleText?.text =
            getLocalizedString(context, R.string.selectSubject)
        val subjectsList = bottomSheetBinding?.subjectsList
        subjectsList?.layoutManager = LinearLayoutManager(context)
        // positionSelected is handed to the adapter together with the raw class list.
        bottomSubjectAdapter = ParentActivityClassAdapter(positionSelected, classes)
        subjectsList?.adapter = bottomSubjectAdapter
        return bottomSubjectAdapter.signal
    }

    override fun getRole(): String =
        PreferenceUtil.getString(context, "ROLE")

    override fun getBundle(): Bundle? = arguments

    override fun openClassSelection() {
        // Throws UninitializedPropertyAccessException if bindClassSpinner has not yet created the
        // dialog.
        bottomSheetDialog.show()
    }

    override fun showSkeleton() {
        // Sets the completion and class completion titles, the same work showTabs does.
        binding!!.cvStatsCard.run {
            setCompleteTexts(this)
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Only one error dialog at a time: an error that arrives while any dialog is showing is
        // dropped. Note that message is passed before title.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(
                context,
                message,
                title
            )
    }

    override fun showChapters(chapters: List<DiagnosticReportPojo>) {
        // A fresh layout manager and adapter are set on every call, so the list is rebuilt rather
        // than updated.
        binding!!.cvReportCard.rvReportDiagnostic.run {
            layoutManager = LinearLayoutManager(this@ActivityIvyFragment.context)
            adapter = DiagnosticRecentReportsAdapter(
                chapters
            )
        }
    }

    /**
     * The four keys are the names the presenter looks up. The two sheet buttons come from
     * bottomSheetBinding, so called before bindClassSpinner those signals get null views.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivIvyBack))
                put("openSubject", ViewUtil.createClickSignal(binding?.ivDropdownSubject))
                put("changeSubject", ViewUtil.createClickSignal(bottomSheetBinding?.continueButton))
                put("closeBottomDialog", ViewUtil.createClickSignal(bottomSheetBinding?.backIcon))
            }
        }
    }

    override fun setPresenter(presenter: ActivityIvyContract.Presenter) {
        this.presenter = presenter
    }

    private fun setCompleteTexts(binding: DiagnosticReportStatsCardBinding) {
        binding.completionComponent.progressTitleText.text =
            getLocalizedString(context, R.string.completion)
        binding.globalCompletionComponent.progressTitleText.text =
            getLocalizedString(context, R.string.classCompletion)
    }

    /**
     * The first drawable goes to the tab at index accentTextColorTab and the second to the tab at
     * grayTextColorTab; a missing tab or custom view is skipped by the safe calls.
     */
    private fun setTabBackgrounds(
        view1Background: Int, view2Background: Int, accentTextColorTab: Int, grayTextColorTab: Int
    ) {
        binding?.cvStatsCard?.tabLayout?.apply {
            getTabAt(accentTextColorTab)?.customView?.run {
                setBackgroundResource(view1Background)
            }
            getTabAt(grayTextColorTab)?.customView?.run {
                setBackgroundResource(view2Background)
            }
        }
    }

    override fun showNoData() {
        // Each of the three cards gets the system screen width minus twice padding205. For
        // example, a 1080 px screen with padding205 at 40 px gives 1080 - 80 = 1000 px. Without a
        // context the margin is 0 and the full width is used.
        Resources.getSystem().displayMetrics.widthPixels.minus(
            (context?.resources?.getDimension(R.dimen.padding205) ?: 0)
                .toInt().times(2)
        ).apply {
            binding?.cvSubjectCard?.rootCard?.layoutParams?.width = this
            binding?.cvReportCard?.rootCard?.layoutParams?.width = this
            binding?.cvStatsCard?.rootCard?.layoutParams?.width = this
        }
    }

    override fun hideContent() {
        // Accent goes to tab 0 and gray to tab 1; hideTabs applies the mirrored pair with the
        // indices swapped.
        setTabBackgrounds(
            R.drawable.tab_light_accent_left_background,
            R.drawable.tab_light_gray_right_background,
            0,
            1
        )
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            binding?.root!!.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(context)

    /**
     * The class-wide completion views are hidden, and progress feeds both the xPercent label and
     * the indicator, so 75 shows the label formatted with 75 and sets the indicator to 75.
     */
    override fun selectTab(progress: Int) {
        binding!!.cvStatsCard.run {
            globalCompletionComponent.apply {
                ViewUtil.toggleView(progressTitleText, false)
                ViewUtil.toggleView(progressIndicator, false)
                ViewUtil.toggleView(progressCountText, false)
            }
            with(completionComponent) {
                progressCountText.text =
                    getLocalizedFormattedString(context, R.string.xPercent, progress)
                progressIndicator.progress = progress
            }
        }
    }

    /**
     * Each call creates a new adapter, and only its signal is returned, so earlier subscriptions
     * do not see taps on the new list.
     */
    override fun bindChapters(list: List<ChapterPojo>): Signal<Any> {
        val adapter = DiagnosticChapterAdapter(list)
        binding!!.rvSubjectDiagnostic.run {
            layoutManager = LinearLayoutManager(this@ActivityIvyFragment.context)
            this.adapter = adapter
        }
        return adapter.signal
    }

    override fun openChapter(
        chapterName: String?,
        totalReports: Int,
        totalVideos: Int,
        totalClasses: String?
    ) {
        // totalClasses is already a String and is formatted straight into the xClass text.
        val className = getLocalizedFormattedString(context, R.string.xClass, totalClasses)
        val text1 = StringBuilder()
        val text2 = StringBuilder()
        // Only counts above 1 take the plural string, so 0 and 1 both use the singular:
        // totalReports = 0 gives xChapter formatted with 0.
        val reportCount = if (totalReports > 1) {
            R.string.xChapters
        } else {
            R.string.xChapter
        }
        text1.append(
            getLocalizedFormattedString(context, reportCount, totalReports)
        )
        val videoCount = if (totalVideos > 1) {
            R.string.xVideos
        } else {
            R.string.xVideo
        }
        text2.append(
            getLocalizedFormattedString(context, videoCount, totalVideos)
        )
        binding?.tvSubjectName?.text = chapterName
        binding?.tvSubjectDetail?.text = className
        binding!!.cvSubjectCard.run {
            titleText.text = chapterName
            detailText.text = className
            // The chapter count text and the video count text fill the two slots of
            // chapterDetailBullets.
            infoText.text = getLocalizedFormattedString(
                context,
                R.string.chapterDetailBullets,
                text1.toString(),
                text2.toString()
            )
        }
    }

    /**
     * The destination receives the chapter, PARENT = true and CLASS_ID, with a null classId sent
     * as 0. The keys are plain strings, so renaming one here must match where it is read.
     */
    override fun showChapterDetail(chapter: ChapterPojo, classId: Int?) {
        val bundle = Bundle().apply {
            putSerializable("CHAPTER", chapter)
            putBoolean("PARENT", true)
            putInt("CLASS_ID", classId ?: 0)
        }
        findNavController().navigate(
            R.id.action_parent_ivy_to_report,
            bundle
        )
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // While refreshing, only the progress bar is visible; all the header and report views
        // listed below take the opposite state.
        ViewUtil.toggleView(binding?.progressBar, isRefreshing)
        ViewUtil.toggleView(binding?.tvSubjectName, !isRefreshing)
        ViewUtil.toggleView(binding?.ivDropdownSubject, !isRefreshing)
        ViewUtil.toggleView(binding?.tvSubjectDetail, !isRefreshing)
        ViewUtil.toggleView(binding?.chipSubjectSummary, !isRefreshing)
        ViewUtil.toggleView(binding?.tvOverview, !isRefreshing)
        ViewUtil.toggleView(binding?.hsvReport, !isRefreshing)
        ViewUtil.toggleView(binding?.tvSubjectReport, !isRefreshing)
        ViewUtil.toggleView(binding?.rvSubjectDiagnostic, !isRefreshing)
    }

    override fun setStudentDetails(
        name: String?,
        className: String?,
        imagePath: String?,
        visible: Boolean
    ) {
        binding?.tvStudentName?.text = name
        binding?.tvStudentNickName?.text = className
        ViewUtil.toggleView(
            binding?.chipLite, visible
        )
        // imagePath.toString() turns a null path into the text "null" before toAssetUrl; binding!!
        // throws if the view is gone.
        context.loadImage(
            imagePath.toString().toAssetUrl(), binding!!.ifvStudent, true, R.drawable.student
        )
    }

    override fun showDetails(views: String?, time: String?, completed: String?, mastered: String?) {
        binding!!.cvSubjectCard.run {
            viewedText.text = views
            // time is passed into the xHours format as a string, not as a number.
            viewedTimeText.text = getLocalizedFormattedString(
                context, R.string.xHours, time
            )
            completedText.text = completed
            masteredText.text = mastered
        }
    }

    override fun hideLoader() {
        // These titles overwrite the ones that setCompleteTexts writes to the same two views, so
        // whichever of the two runs last decides the labels.
        binding!!.cvStatsCard.run {
            completionComponent.progressTitleText.text =
                getLocalizedString(context, R.string.mastery)
            globalCompletionComponent.progressTitleText.text =
                getLocalizedString(context, R.string.classMastery)
        }
    }

    override fun showRetry() {
        ViewUtil.toggleView(
            binding?.chipSubjectSummary, false
        )
    }

    override fun showChapterForStudent(chapter: ChapterPojo, student: StudentDetailPojo?) {
        val bundle = Bundle().apply {
            putSerializable("CHAPTER", chapter)
            putParcelable("STUDENT", student)
            putBoolean("PARENT", true)
        }
        findNavController().navigate(
            R.id.action_teacher_ivy_to_report,
            bundle
        )
    }

    /**
     * The stored CHILD string is parsed with toInt, which throws NumberFormatException if the
     * value is not numeric.
     */
    override fun getSelectedTab(): Int =
        PreferenceUtil.getString(context, "CHILD").toInt()

    override fun showTabs() {
        setCompleteTexts(binding!!.cvStatsCard)
    }

    override fun hideTabs() {
        setTabBackgrounds(
            R.drawable.tab_light_accent_right_background,
            R.drawable.tab_light_gray_left_background,
            1,
            0
        )
    }

    override fun bindBack(): Signal<String> {
        val tabLayout = binding!!.cvStatsCard.tabLayout
        // The tab strip is the first child of the TabLayout; if it is not a LinearLayout, the
        // divider setup is skipped.
        val tabStrip = tabLayout.getChildAt(0)
        // Transparent 1px divider between the tabs
        if (tabStrip is LinearLayout) {
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val divider = GradientDrawable()
            divider.setColor(getCompatColor(R.color.transparent, context))
            divider.setSize(1, 0)
            tabStrip.dividerDrawable = divider
        }
        // presenter.dispose runs on every call, before the new tab selection signal is created and
        // returned.
        presenter.dispose()
        return tabLayout.setTabLayoutListener()
    }

    override fun setFilterVisible(isVisible: Boolean) {
        binding!!.cvReportCard.run {
            // The report list and the no-data text always take opposite visibility.
            ViewUtil.toggleView(rvReportDiagnostic, isVisible)
            ViewUtil.toggleView(noSubjectDataText, !isVisible)
        }
    }

    override fun dismissDialog() {
        // Like openClassSelection, this needs the dialog that bindClassSpinner created.
        bottomSheetDialog.dismiss()
    }

    override fun dismissFilter() {
        // Leaves this screen by popping the navigation back stack.
        findNavController().navigateUp()
    }
}

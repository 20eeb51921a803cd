/*
 * Renders the interactive video tab of the subject detail screen and acts as the passive view for
 * a presenter it creates on first inflation. The presenter drives it through the setters, which
 * fill three RecyclerViews (the subject picker in a bottom sheet, chapters, and continue watching)
 * and return each adapter's click signal for the presenter to observe. Subject state, arguments
 * and the title live in the parent SubjectDetailFragment, so those methods cast parentFragment.
 * The bottom sheet exists only after onDismiss has built it, so onDismiss must run before onShow,
 * setSubjects and setSelectedSubject.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentInteractiveVideoBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.SubjectDetailFragment
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoChapterAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoSubjectAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoWatchingAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.ContinueWatchingPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.InteractiveVideoPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import io.realm.kotlin.ext.toRealmList

class InteractiveVideoFragment : Fragment(), InteractiveVideoContract.View {

    private var binding: FragmentInteractiveVideoBinding? = null
    private lateinit var presenter: InteractiveVideoContract.Presenter
    /**
     * Assigned only in onDismiss. onShow and onCancel throw UninitializedPropertyAccessException
     * until onDismiss has run once.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var bottomBinding: DialogBottomsheetSubjectsBinding? = null
    /**
     * Assigned by setSubjects. Calling setSelectedSubject before that throws, because the property
     * is lateinit.
     */
    private lateinit var bottomSubjectAdapter: InteractiveVideoSubjectAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is never cleared. When the view is recreated, the old root is returned and
        // no new presenter is created or started.
        if (binding == null) {
            binding = FragmentInteractiveVideoBinding.inflate(inflater, container, false)
            presenter = InteractiveVideoPresenter(this)
            (presenter as InteractiveVideoPresenter).onCreate()
        }
        return binding!!.root
    }

    override fun onShow() {
        bottomSheetDialog.show()
    }

    override fun onCancel() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Rebuilds the sheet from scratch on every call, so its subject list stays empty until
     * setSubjects runs again. Without a context, nothing is rebuilt.
     */
    override fun onDismiss() {
        if (isNotNullValue(context)) {
            bottomSheetDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            bottomBinding = DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            bottomSheetDialog.setContentView(bottomBinding!!.root)

            bottomBinding?.titleText?.text = context.getLocalizedString(R.string.selectSubject, null)
            bottomBinding?.continueButton?.text = context.getLocalizedString(R.string.continueP, null)
        }
    }

    /**
     * Each signal is built from the view present at call time, so the two bottom sheet entries
     * depend on onDismiss having run first. The keys name each signal in the returned map.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openSubjects", ViewUtil.createClickSignal(binding?.clSubjectDetail))
                put("changeSubject", ViewUtil.createClickSignal(bottomBinding?.continueButton))
                put("closeBottomDialog", ViewUtil.createClickSignal(bottomBinding?.backIcon))
            }
        }
    }

    override fun loadInitialString() {
        binding?.chipSubjectSummary?.text = context.getLocalizedString(R.string.subjectSummaryReport, null)
        binding?.tvContinueWatching?.text = context.getLocalizedString(R.string.continueWatching, null)
        binding?.tvNoSubjectData?.text = context.getLocalizedString(R.string.sorryNoSubjectData, null)
    }

    override fun setSubjects(selectedSubject: Int, subjects: ArrayList<SubjectCardPojo>): Signal<Any> {
        // bottomBinding!! throws if onDismiss has not yet built the sheet. The return inside apply
        // exits setSubjects itself, returning the new adapter's click signal.
        bottomBinding!!.subjectsList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            bottomSubjectAdapter = InteractiveVideoSubjectAdapter(selectedSubject, subjects)
            adapter = bottomSubjectAdapter
            return bottomSubjectAdapter.clickSignal
        }
    }

    override fun setChapters(chapters: List<ChapterPojo>, allVideos: Boolean): Signal<Any> {
        // Each call replaces the chapter adapter, so a signal returned by an earlier call belongs
        // to an adapter that is no longer shown.
        binding!!.rvChapters.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = InteractiveVideoChapterAdapter(chapters, allVideos)
            this.adapter = adapter
            return adapter.clickSignal
        }
    }

    override fun setContinueWatching(videos: List<ContinueWatchingPojo>): Signal<Any> {
        binding!!.rvContinueWatching.apply {
            // This list scrolls horizontally, unlike the other two. requireContext throws if the
            // fragment is detached.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = InteractiveVideoWatchingAdapter(this@InteractiveVideoFragment.requireContext(), videos)
            this.adapter = adapter
            return adapter.clickSignal
        }
    }

    override fun getSubject(): SubjectCardPojo {
        // Throws ClassCastException if the parent is not a SubjectDetailFragment, and
        // NullPointerException if the parent has no subject card yet.
        return (parentFragment as SubjectDetailFragment).subjectCard!!
    }

    override fun setSelectedSubject(selectedSubject: Int) {
        bottomSubjectAdapter.selectSubject(selectedSubject)
    }

    override fun getArgs(): Bundle? {
        return (parentFragment as SubjectDetailFragment).getBundle()
    }

    override fun setSubject(subject: SubjectCardPojo) {
        (parentFragment as SubjectDetailFragment).subjectCard = subject
    }

    /**
     * A null name becomes the literal text "null" through toString().
     */
    override fun updateSubjectTitle(subjectName: String?) {
        (parentFragment as SubjectDetailFragment).setTitle(subjectName.toString(), true)
    }

    override fun setSubjectInfo(
        subjectName: String?,
        chapterCount: Int,
        videoCount: Int,
        courseName: String?
    ) {
        binding?.apply {
            tvSubjectName.text = subjectName
            // The chapter heading is formatted with the subject name, not with the chapter count.
            tvChapters.text = context.getLocalizedFormattedString(
                R.string.chaptersInSubject,subjectName
            )
            // The plural resource is used only for counts above 1. For example, 3 chapters uses
            // xChapters, while 1 and 0 both use xChapter; video counts follow the same rule.
            tvSubjectDetail.text = context.getLocalizedFormattedString(
                R.string.subjectDetailBullets,
                context.getLocalizedFormattedString(R.string.xClass, courseName),
                context
                    .getLocalizedFormattedString(
                        if(chapterCount>1) R.string.xChapters else R.string.xChapter,
                        chapterCount),
                context
                    .getLocalizedFormattedString(
                        if(videoCount>1) R.string.xVideos else R.string.xVideo,
                        videoCount),
            )
        }
    }

    /**
     * The flag means loading: true shows the progress bar and hides the subject detail block and
     * divider, and false does the reverse. setContinueWatchingVisible also switches the divider,
     * so whichever of the two runs last decides it.
     */
    override fun setSubjectSummaryVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, visible, false)
        ViewUtil.toggleView(binding?.dividerContinueWatching, !visible, false)
        ViewUtil.toggleView(binding?.clSubjectDetail, !visible, false)
    }

    override fun setNoSubjectDataVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvNoSubjectData, visible, false)
    }

    override fun setChaptersVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvChapters, visible, false)
        ViewUtil.toggleView(binding?.rvChapters, visible, false)
    }

    override fun setContinueWatchingVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvContinueWatching, visible, false)
        ViewUtil.toggleView(binding?.rvContinueWatching, visible, false)
        ViewUtil.toggleView(binding?.dividerContinueWatching, visible, false)
    }

    /**
     * allVideos is cast without a check, so its elements must be VideoPojo. The chapter and its
     * videos travel together under the CHAPTER key.
     */
    override fun navigateToChapter(chapter: ChapterPojo, allVideos: ArrayList<*>) {
        val bundle = Bundle()
        val pojo = InteractiveVideoPojo()
        pojo.chapter = chapter
        @Suppress("UNCHECKED_CAST")
        pojo.videos = (allVideos as ArrayList<VideoPojo>).toRealmList()
        bundle.putParcelable("CHAPTER", pojo)
        findNavController().navigate(
            R.id.action_interactiveVideos_to_ivyChapter,
            bundle
        )
    }

    override fun navigateToPlayer(pojo: VideoOverviewPojo?) {
        val bundle = Bundle()
        // pojo may be null and is stored as null under the VIDEO_POJO key.
        bundle.putParcelable("VIDEO_POJO", pojo)
        findNavController().navigate(
            R.id.action_subjectDetailFragment_to_ivyPlayerFragment,
            bundle
        )
    }

    override fun setPresenter(presenter: InteractiveVideoContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        // Expects the view to exist and its root to contain clMain; otherwise binding!! or the
        // non-null parameter throws.
        UserInterfaceUtil.showNetworkError(
            context,
            binding?.root!!.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun showErrorMessage(title: String?, desc: String?) {
        // An error dialog appears only when UserInterfaceUtil reports that no dialog is showing,
        // so an error raised while a dialog is open is dropped.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context,
                desc,
                title
            )
        }
    }

    override fun onDestroyView() {
        // The presenter is stopped before the superclass tears down the view, and the binding
        // stays set afterward.
        presenter.onDestroy()
        super.onDestroyView()
    }

}

/*
 * Implements the chapter screen's view. It inflates the layout, creates a ChapterPresenter bound
 * to itself and starts it, then carries out the presenter's requests on the spinners, the chapter
 * list and the progress indicators. The presenter learns of user input through the Signals
 * returned by populateClasses, populateSubjects, showChapters, selectClassPrompt and
 * setClickListeners. openInteractiveVideo navigates onward with the chapter, its videos and the
 * presenter's class id, and the presenter is destroyed together with the view.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.components.SignalTouchListener
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.databinding.FragmentChapterBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters.InteractiveVideoChapterAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.InteractiveVideoPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import io.realm.kotlin.types.RealmList

class ChapterFragment : Fragment(),
    ChapterContract.View {
    /**
     * Set in onCreateView. Methods that use binding!! throw if they are called before the view has
     * been created.
     */
    private var binding: FragmentChapterBinding? = null
    /**
     * Assigned in onCreateView. onDestroyView and openInteractiveVideo read it, so reaching either
     * one before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ChapterContract.Presenter

    override fun loadInitialString() {
        binding?.run {
            tvClassSpinner.text = requireContext().getLocalizedString(R.string.spinnerClass)
            tvChapterTitle.text = requireContext().getLocalizedString(R.string.chaptersIn)
            tvSubjectSpinner.text = requireContext().getLocalizedString(R.string.subject)
        }
    }

    override fun showImage(url: String) {
        requireContext().loadImage(url, binding!!.ivSubjectSpinner, true)
    }

    override fun setClassLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.spinnerClass, !isLoading, false)
        ViewUtil.toggleView(binding?.pbClass, isLoading, false)
    }

    override fun showNoClasses() {
        Toast.makeText(
            requireContext(),
            requireContext().getLocalizedString(R.string.noClassesForSubject),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun populateSubjects(list: ArrayList<*>?): Signal<Int> {
        return binding!!.spinnerSubject.setupSpinner(list)
    }

    override fun setPresenter(presenter: ChapterContract.Presenter) {
        this.presenter = presenter
    }

    override fun setSubjectSelection(subjectIndex: Int) {
        binding?.spinnerSubject?.setSelection(subjectIndex)
    }

    /**
     * The dialog is skipped while another one is showing, so repeated errors do not stack up; the
     * body is passed before the head.
     */
    override fun showErrorMessage(errorHead: String?, errorBody: String?) {
        if (UserInterfaceUtil.isDialogShowing().not()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), errorBody, errorHead)
        }
    }

    /**
     * Clearing the touch listener removes the one that selectClassPrompt installs, so a spinner
     * refilled with real entries stops reporting prompt touches. A null list gives an empty
     * spinner, and each element is shown as its toString().
     */
    private fun AppCompatSpinner.setupSpinner(
        list: ArrayList<*>?
    ): Signal<Int> {
        setOnTouchListener(null)
        return createMstSpinnerAdapter(
            this,
            requireContext(),
            list.orEmpty().map { it.toString() },
            true
        )
    }

    override fun openInteractiveVideo(
        chapterPojo: ChapterPojo,
        videoList: RealmList<VideoPojo>?
    ) {
        // The destination gets the chapter and its videos as one parcel under CHAPTER and the
        // class id under CLASS_ID. Anything that reads these arguments has to use the same keys.
        val bundle = Bundle().apply {
            putParcelable(
                "CHAPTER",
                InteractiveVideoPojo().apply {
                    chapter = chapterPojo
                    videos = videoList
                }
            )
            putInt("CLASS_ID", presenter.getClassId())
        }

        findNavController().navigate(R.id.action_chapterFragment_to_ivyChapterFragment, bundle, null)
    }

    // Hides the subject spinner while subjects are loading
    override fun setContentVisible(show: Boolean) {
        // With show true, the subject spinner and its image are hidden and pbSubject is shown;
        // with show false, all three are reversed.
        ViewUtil.toggleView(binding?.spinnerSubject, !show, false)
        ViewUtil.toggleView(binding?.ivSubjectSpinner, !show, false)
        ViewUtil.toggleView(binding?.pbSubject, show, false)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    override fun showChapters(
        list: List<ChapterPojo>?,
        dropDownButtonEnabled: Boolean
    ): Signal<ChapterPojo> {
        // Every call reveals the main scroll view and hides the page progress bar before the list
        // is filled.
        ViewUtil.toggleView(binding?.svMain, true, false)
        ViewUtil.toggleView(binding?.progressBar, false, false)
        val rvChapters = binding!!.rvChapters
        // A new layout manager and adapter replace any earlier ones, so only the Signal from the
        // latest call reports chapter clicks.
        rvChapters.layoutManager = LinearLayoutManager(requireContext())
        val chapterAdapter = InteractiveVideoChapterAdapter(list.orEmpty(), dropDownButtonEnabled)
        rvChapters.adapter = chapterAdapter
        // The adapter's clickSignal is cast to a chapter-typed Signal with no runtime check.
        @Suppress("UNCHECKED_CAST")
        return chapterAdapter.clickSignal as Signal<ChapterPojo>
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment system attaches the returned root view
        // itself.
        binding = FragmentChapterBinding.inflate(inflater, container, false)
        // The presenter starts before the view is returned, but binding is already set, so its
        // onCreate can call the methods that use binding.
        ChapterPresenter(this).apply {
            presenter = this
            onCreate()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setClickListeners(): HashMap<String, Signal<*>> {
        return object : HashMap<String, Signal<*>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
            }
        }
    }

    override fun setClassSelection(index: Int) {
        binding?.spinnerClass?.setSelection(index)
    }

    override fun populateClasses(list: ArrayList<*>?): Signal<Int> {
        return binding!!.spinnerClass.setupSpinner(list)
    }

    // Shows a single placeholder entry and reports touches on the spinner
    override fun selectClassPrompt(): Signal<Boolean> {
        // The class spinner shows only the localized select-class entry. Touches on it go out
        // through the new Signal until setupSpinner runs again.
        return binding!!.spinnerClass.run {
            setupSpinner(arrayListOf(requireContext().getLocalizedString(R.string.selectClass)))
            Signal<Boolean>().apply {
                setOnTouchListener(SignalTouchListener(this))
            }
        }
    }

    override fun setChapterName(name: String?) {
        binding?.run {
            // Overwrites the unformatted title set by loadInitialString.
            tvChapterTitle.text = requireContext().getLocalizedFormattedString(R.string.chaptersIn, name)
            tvHead.text = name
        }
    }
}

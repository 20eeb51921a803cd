/*
 * Shows a bottom sheet listing the student's subjects to test on, acting as the view that a
 * presenter drives. onCreateView inflates the layout, creates the presenter and starts its
 * loading, then emits readySignal. The presenter later calls back into setLoading, showEmptyState,
 * showSubjects and the error methods. Most of these write through the nullable binding with ?. so
 * nothing happens while it is null.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentDashboardTestYourselfSubjectsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.home.helper.TestYourselfSubjectAdapter
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.parseParagraphHtml
import com.ixrodor.utils.setTintColor

class TestYourselfSubjectFragment : BottomSheetDialogFragment(),
    TestYourselfSubjectContract.View {
    var binding: FragmentDashboardTestYourselfSubjectsBinding? = null
    private lateinit var presenter: TestYourselfSubjectContract.Presenter
    /**
     * Emits true once per onCreateView, after binding and presenter exist.
     */
    val readySignal: Signal<Boolean> = Signal()
    /**
     * Created up front with an empty list so its itemClickSignal can be taken before any subjects
     * arrive; showSubjects later replaces its subjects.
     */
    val adapter: TestYourselfSubjectAdapter =
        TestYourselfSubjectAdapter(arrayListOf())

    override fun loadInitialString() {
        binding?.titleText?.text = getLocalizedString(requireContext(), R.string.testYourself)
        binding?.captionText?.text =
            getLocalizedString(requireContext(), R.string.selectSubjectToTest)
        binding?.firstButton?.text = getLocalizedString(requireContext(), R.string.close)
        binding?.subtitleText?.text = getLocalizedString(requireContext(), R.string.testHowGood)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            context = requireContext(),
            title = title,
            heading = message
        )
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean =
        NetworkUtil.isNetworkConnected(requireContext())

    /**
     * While loading, only the indicator shows; setLoading(false) hides it and shows the caption,
     * third image and subtitle.
     */
    override fun setLoading(loading: Boolean) {
        ViewUtil.apply {
            toggleView(binding?.loadingBinding?.linearLoadingIndicator, loading)
            toggleView(binding?.captionText, !loading)
            toggleView(binding?.thirdImageView, !loading)
            toggleView(binding?.subtitleText, !loading)
        }
    }

    override fun setPresenter(presenter: TestYourselfSubjectContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            FragmentDashboardTestYourselfSubjectsBinding.inflate(inflater, container, false)
        // Assigned before the presenter is made, because presenter.onCreate calls
        // loadInitialString, which writes through binding.
        this.binding = binding

        // The presenter's init already calls setPresenter with itself, so this stores the same
        // instance; it also initialises the lateinit field that onDestroyView needs.
        presenter = TestYourselfSubjectPresenter(this).also { it.onCreate() }

        if (isIndoBuild()) binding.secondImageView?.setTintColor(R.color.green)

        // Emitted only after binding is set, so anything reacting to it, such as building a
        // ClickListenerMap, finds the views present.
        readySignal.emit(true)
        return binding.root
    }

    /**
     * Cancels the presenter's coroutine scope before the view goes, ending fetch work launched in
     * it.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun showSubjects(subjects: List<Any?>) {
        // Layout manager and adapter are set on each call, so a repeated call resets the list with
        // the new subjects.
        binding?.recyclerView!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            adapter.subjects = subjects as List<SubjectCardPojo>
            it.adapter = adapter
        }
    }

    override fun showEmptyState(isEmpty: Boolean) {
        // Empty shows the no-subscriptions text, using the Indo variant when isIndoBuild is true,
        // otherwise the select-subject prompt; either string is parsed as paragraph HTML.
        binding?.captionText?.text = (if (isEmpty)
            getLocalizedString(
                requireContext(),
                if (isIndoBuild()) R.string.noSubscriptionsIndo
                else R.string.noSubscriptions
            ) else getLocalizedString(requireContext(), R.string.selectSubjectToTest)).parseParagraphHtml()

        ViewUtil.apply {
            // When empty, the second button becomes a subscribe button and takes the close
            // button's place, and the fourth image appears. When not empty, only the fourth image
            // is hidden and the buttons stay as they were.
            if (isEmpty) {
                binding?.secondButton?.text =
                    getLocalizedString(requireContext(), R.string.subscribeWithoutDot)
                toggleView(binding?.secondButton, true)
                toggleView(binding?.fourthImageView, true)
                toggleView(binding?.firstButton, false)
            } else toggleView(binding?.fourthImageView, false)
        }
    }
}

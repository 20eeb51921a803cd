/*
 * Shows classroom subjects in a bottom sheet so one can be picked. onCreateView inflates and binds
 * the layout, creates the presenter and starts it, so the texts, the network check and the class
 * request all begin before the view is returned. createdSignal then tells listeners that the
 * binding exists. The presenter drives the screen back through the View methods below, and
 * onDestroyView stops it. The adapter is created with the fragment, so its click signal exists
 * even before any view does.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherReviewPerformanceBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.teacherDashboard.home.studentPerformance.helper.TeacherStudentPerformanceAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class TeacherStudentPerformanceFragment : BottomSheetDialogFragment(), TeacherStudentPerformanceContract.View {

    private lateinit var presenter: TeacherStudentPerformanceContract.Presenter
    /**
     * Null until onCreateView binds the layout. Most view methods use safe calls, so they do
     * nothing while it is null.
     */
    var binding: FragmentTeacherReviewPerformanceBinding? = null
    val createdSignal = Signal<Boolean>()
    val adapter = TeacherStudentPerformanceAdapter(arrayListOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_teacher_review_performance, container, false)

        binding = FragmentTeacherReviewPerformanceBinding.bind(view)
        // The presenter's init also calls setPresenter with itself, so this field is assigned
        // twice to the same object. It must be set before the onCreate call below.
        presenter = TeacherStudentPerformancePresenter(this)
        presenter.onCreate()

        // Emitted only after the binding and presenter exist, because listeners such as
        // ClickSignalMap read binding.btnClose.
        createdSignal.emit(true)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancels the presenter's coroutine work and disables its signals before the view
        // hierarchy is torn down.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun loadInitialString() {
        binding?.tvBottomTitle?.text =
            requireContext().getLocalizedString(R.string.reviewStudentPerformance, null)
        binding?.tvTestTitle?.text =
            requireContext().getLocalizedString(R.string.selectClassToReviewPerformance, null)
        binding?.btnClose?.text = requireContext().getLocalizedString(R.string.close, null)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
    }

    override fun setPresenter(presenter: TeacherStudentPerformanceContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            (activity?.findViewById<CoordinatorLayout>(R.id.clMain))
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * The indicator and the subtitle toggle in opposite directions: setLoading(true) shows the
     * indicator and hides tvTestTitle, and setLoading(false) does the reverse.
     */
    override fun setLoading(show: Boolean) {
        ViewUtil.toggleView(
            binding?.layoutLinearLoading?.linearLoadingIndicator,
            show,
            false
        )
        ViewUtil.toggleView(binding?.tvTestTitle, !show, false)
    }

    override fun showClassList(classroomDataList: List<ClassroomSubjectPojo>) {
        binding!!.rvTestYourself.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside apply, adapter names the RecyclerView's
            // own property. The fragment's adapter gets the new items first and is then attached.
            this@TeacherStudentPerformanceFragment.adapter.items = classroomDataList
            adapter = this@TeacherStudentPerformanceFragment.adapter
        }
    }

    override fun showEmptyState(show: Boolean) {
        // Reuses the subtitle for the empty case: an empty list shows noAvailableClasses, and
        // otherwise the select-class prompt from loadInitialString is put back.
        binding?.tvTestTitle?.text =
            requireContext().getLocalizedString(
                if (show) R.string.noAvailableClasses else R.string.selectClassToReviewPerformance,
                null
            )
    }

}

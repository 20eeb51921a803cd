/*
 * Android fragment that shows a class's students and acts as the view in StudentsContract.
 * onCreateView inflates the binding, builds a StudentsPresenter around this fragment and calls its
 * onCreate. onDestroyView calls the presenter's onDestroy before the view is torn down. The
 * presenter drives the screen through the show and hide methods and receives user input through
 * the signal getters, each of which wires listeners onto the current binding. View lookups go
 * through the nullable binding.
 */
package com.ixrodor.features.teacherDashboard.classroom.students

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.components.MstSearchBar
import com.ixrodor.databinding.FragmentStudentsBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentsRecyclerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class StudentsFragment : Fragment(), StudentsContract.View {

    private var presenter: StudentsContract.Presenter? = null
    private var binding: FragmentStudentsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentStudentsBinding.inflate(inflater, container, false)

        // The presenter is created only after the binding exists, so its onCreate can already
        // reach views; setPresenter can replace it later.
        val presenter = StudentsPresenter(this)
        this.presenter = presenter
        presenter.onCreate()

        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is told before super tears the view down, while the binding's views still
        // exist.
        presenter?.onDestroy()
        super.onDestroyView()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Shows nothing if a dialog is already open, so repeated errors do not stack dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                context = requireContext(),
                title = title,
                heading = message
            )
        }
    }

    /**
     * Each read sets the hint again and returns the search bar's listener map; with no binding the
     * result is null and setHint is skipped.
     */
    override val searchSignal: HashMap<String, Signal<Any>>?
        get() {
            val searchBar = binding?.searchStudents
            searchBar?.setHint(
                getLocalizedString(requireContext(), R.string.searchStudents))
            return searchBar?.clickListeners
        }

    /**
     * Each read creates a new Signal and replaces the swipe listener, so only the signal from the
     * most recent read receives pull-to-refresh events.
     */
    override val refreshSignal: Signal<Any>
        get() {
            val signal = Signal<Any>()
            binding?.swipeRefresh?.setOnRefreshListener { signal.emit(Unit) }
            return signal
        }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    override fun hideLoading() {
        // Also stops the swipe spinner, so a pull-to-refresh ends together with the progress bar.
        binding?.swipeRefresh?.isRefreshing = false
        ViewUtil.toggleView(binding?.progressBar, false, false)
    }

    override fun showLoading() {
        // Hides the main content while loading; showStudents and showNoStudents make it visible
        // again.
        ViewUtil.toggleView(binding?.progressBar, true, false)
        ViewUtil.toggleView(binding?.svMain, false, false)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding?.swipeRefresh?.isEnabled = enabled
    }

    override fun clearSearch() {
        binding?.searchStudents?.postSearchText("", false)
    }

    /**
     * true shows the not-found text and hides the list; false does the reverse.
     */
    override fun setNoResultsVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvResultNotFound, visible, false)
        ViewUtil.toggleView(binding?.rvStudents, !visible, false)
    }

    override fun showStudents(students: List<StudentIvyListItem>): Signal<StudentIvyListItem> {
        hideLoading()

        // A new adapter is set on every call, so the returned signal belongs to this list only;
        // for 12 students the count label is formatted with 12.
        val adapter = StudentsRecyclerAdapter(students)
        val manager = LinearLayoutManager(requireContext())

        binding?.tvTotalStudents?.text = getLocalizedFormattedString(requireContext(), R.string.noOfStudents, students.size)

        ViewUtil.toggleView(binding?.rvStudents, true, false)
        ViewUtil.toggleView(binding?.svMain, true, false)
        binding?.rvStudents?.adapter = adapter
        binding?.rvStudents?.layoutManager = manager

        return adapter.signal
    }

    /**
     * Shows the main content with a count of 0 but leaves the list and the progress bar as they
     * are.
     */
    override fun showNoStudents() {
        ViewUtil.toggleView(binding?.svMain, true, false)
        binding?.tvTotalStudents?.text = getLocalizedFormattedString(requireContext(), R.string.noOfStudents, 0)
    }

    override fun openStudentProfile(student: StudentIvyListItem) {
        val bundle = Bundle()
        // The tapped item is passed as a Serializable under the STUDENT_PROFILE key along with the
        // navigation action.
        bundle.putSerializable("STUDENT_PROFILE", student)
        findNavController().navigate(
            R.id.action_classroomFragment_to_parentActivityFragment,
            bundle
        )
    }

    override fun setPresenter(presenter: StudentsContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.tvResultNotFound?.text =
            getLocalizedString(requireContext(), R.string.resultNotFound)
        binding?.tvNoActivity?.text =
            getLocalizedString(requireContext(), R.string.noActivity)
    }

    override val classroomSignal: Signal<ClassroomDetailPojo?>
        get() = (this.parentFragment as ClassroomFragment).classSignal
}

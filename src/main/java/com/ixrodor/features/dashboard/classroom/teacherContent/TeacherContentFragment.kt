/*
 * Shows a classroom's teacher content list as one tab and acts as the view side of the contract.
 * onCreateView inflates the binding, builds a TeacherContentPresenter and starts it. onDestroyView
 * passes the teardown to the presenter. The presenter drives the screen through setContentType,
 * setTeachers, hideLoading and the signal getters, and list taps come back to it through
 * onContentSelected.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentClassroomTeacherContentBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeacherContentDAO
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.adapter.TeachersContentRecyclerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotEmpty

class TeacherContentFragment : Fragment(), TeacherContentContract.View {

    private var presenter: TeacherContentContract.Presenter? = null
    private var binding: FragmentClassroomTeacherContentBinding? = null


    /**
     * Holds the content type last set by the presenter and starts at 0. Each new adapter and every
     * tap callback uses it.
     */
    private var contentType: Int = 0

    override fun setPresenter(presenter: TeacherContentContract.Presenter) {
        this.presenter = presenter
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    override fun setContentType(type: Int) {
        contentType = type
    }

    override fun downloadFile(bucketUrl: String, fileName: String) {
        DownloadUtil.downloadFile(activity, bucketUrl, fileName, true)
    }

    override fun createRefreshSignal(): Signal<Any> {
        // Each call makes a fresh Signal and replaces any earlier refresh listener, so only the
        // most recently returned signal gets swipes. While binding is still null, no listener is
        // attached and the signal never emits.
        val join = Signal<Any>()
        binding?.swipeRefresh?.setOnRefreshListener {
            join.emit(true)
        }
        return join
    }

    override fun setRefreshEnabled(status: Boolean) {
        binding?.swipeRefresh?.isEnabled = status
    }

    override fun hideLoading() {
        binding?.swipeRefresh?.isRefreshing = false
        ViewUtil.toggleView(binding?.progressBar, false, false)
    }

    /**
     * This method and getClassroomRefreshSignal both cast the parent, so the fragment must sit
     * inside a ClassroomFragment or the call throws ClassCastException.
     */
    override fun getClassroomDataSignal() = (parentFragment as ClassroomFragment)
        .teacherContentTabSignal

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before the presenter is created and started, so view calls made
        // during presenter.onCreate find their views.
        binding = FragmentClassroomTeacherContentBinding.inflate(inflater, container, false)
        val presenter = TeacherContentPresenter(this)
        this.presenter = presenter
        presenter.onCreate()
        binding?.tvNoResourceClass?.text =
            getLocalizedString(requireContext(), R.string.noResourceClass, null)
        return binding?.root!!
    }

    override fun showEmptyState() {
        ViewUtil.toggleView(binding?.progressBar, true, false)
        ViewUtil.toggleView(binding?.rvTeacherContents, false, false)
        ViewUtil.toggleView(binding?.llNoResource, false, false)

    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }

    /**
     * The role and child id are read from stored preferences under the keys ROLE and CHILD.
     */
    override fun getRole(): String = PreferenceUtil.getString(requireContext(), "ROLE")

    override fun getChildId(): String = PreferenceUtil.getString(requireContext(), "CHILD")

    override fun getClassroomRefreshSignal() = (parentFragment as ClassroomFragment).joinSignal

    override fun setTeachers(list: ArrayList<TeacherContentDAO>) {
        hideLoading()
        ViewUtil.toggleView(binding?.rvTeacherContents, true, false)
        // An empty list hides the recycler again and shows the no-resource layout in its place.
        if (list.isNotEmpty()) {
            // The adapter takes contentType when it is built, so setContentType must come before
            // setTeachers. The tap callback reads the field again at tap time. It needs a non-null
            // id, because it.id!! throws otherwise, and a missing url becomes an empty string.
            binding?.rvTeacherContents?.adapter = TeachersContentRecyclerAdapter(
                list,
                contentType
            ) {
                presenter?.onContentSelected(
                    it.id!!,
                    contentType, it.url.orEmpty()
                )
            }
            binding?.rvTeacherContents?.layoutManager = LinearLayoutManager(requireContext())
        } else {
            ViewUtil.toggleView(binding?.rvTeacherContents, false, false)
            ViewUtil.toggleView(binding?.llNoResource, true, false)
        }

    }

    override fun scrollToTop() {
        // Smoothly scroll the content back to the top
        binding?.svMain?.smoothScrollTo(0, 0)
    }

}

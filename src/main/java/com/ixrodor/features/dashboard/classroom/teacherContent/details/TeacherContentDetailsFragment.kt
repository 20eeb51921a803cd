/*
 * Shows the contents of one teacher folder in a list, using the class id, teacher id and folder
 * item passed in the fragment arguments. onCreate reads those arguments before onCreateView builds
 * the presenter and starts the first fetch. The presenter answers by calling setFolderContents,
 * one of the error methods, downloadFile or navigateBack. Each of these first clears the progress
 * spinner and the swipe-refresh indicator, so a refresh never stays spinning.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherContentDetailsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.classroom.teacherContent.details.helper.TeachersContentDetailsRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class TeacherContentDetailsFragment : Fragment(), TeacherContentDetailsContract.View {
    lateinit var binding: FragmentTeacherContentDetailsBinding
    private lateinit var presenter: TeacherContentDetailsContract.Presenter
    /**
     * Null when no folder argument was passed, which leaves the title unset and makes the fetch
     * use folder id 0.
     */
    private var folderItem: TeachersContentItemPojo? = null

    /**
     * Both ids stay 0 until onCreate reads them, and Bundle.getInt also gives 0 for a missing key.
     */
    private var classId = 0
    private var teacherId = 0
    /**
     * Hands the download to DownloadUtil with the hosting activity, which is null if the fragment
     * is detached.
     */
    override fun downloadFile(bucketUrl: String, fileName: String) {
        DownloadUtil.downloadFile(
            activity,
            bucketUrl,
            fileName,
            true
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // A failed load ends its spinner and the pull-to-refresh indicator, as a loaded list does.
        ViewUtil.toggleView(binding.progressBar, false, false)
        binding.swipeRefresh.isRefreshing = false
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun showNetworkError() {
        ViewUtil.toggleView(binding.progressBar, false, false)
        binding.swipeRefresh.isRefreshing = false
        // The network error is shown against the activity's clMain coordinator layout, or null
        // when that view or the activity is missing.
        UserInterfaceUtil.showNetworkError(requireContext(), activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * Every call builds a new adapter, so a refresh replaces the whole list instead of merging
     * into it.
     */
    override fun setFolderContents(folderContents: MutableList<TeachersContentItemPojo>) {
        ViewUtil.toggleView(binding.progressBar, false, false)
        binding.swipeRefresh.isRefreshing = false
        ViewUtil.toggleView(binding.svMain, true, false)
        ViewUtil.toggleView(binding.tvNoResource, folderContents.isEmpty(), false)

        // Sorts the caller's list in place. Kotlin's sortBy is stable, so items with the same
        // uploadType keep the order they arrived in.
        folderContents.sortBy { it.uploadType }

        val adapter = TeachersContentDetailsRecyclerAdapter(
            folderContents,
            classId,
            teacherId
        ) {
            // The adapter reports a Triple whose second value is the file URL and whose third is
            // the item id. For example, Triple(_, "a.pdf", 7) becomes onFileClick(itemId = 7,
            // classId, fileUrl = "a.pdf").
            it as Triple<*, *, *>
            presenter.onFileClick(
                itemId = it.third as Int,
                classId = classId,
                fileUrl = it.second as String
            )
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = linearLayoutManager

    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun setPresenter(presenter: TeacherContentDetailsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the ids and folder item are set by the time the first fetch
        // uses them.
        arguments?.let {
            classId = it.getInt("CLASS_ID")
            teacherId = it.getInt("TEACHER_ID")
            folderItem = it.getSerializableCompat(
                "TEACHER_FOLDER_CONTENT",
                TeachersContentItemPojo::class.java
            )

        }
    }

    override fun getRefreshSignal(): Signal<Any> {
        // Each call makes a new Signal and replaces the swipe listener, so only the most recently
        // returned signal receives refreshes.
        val signal = Signal<Any>()
        binding.swipeRefresh.setOnRefreshListener(RefreshSignalListener(signal, 2))
        return signal
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherContentDetailsBinding.inflate(inflater, container, false)
        // The presenter is created here and receives onCreate before fetchFolderContents is
        // called.
        presenter = TeacherContentDetailsPresenter(this)

        binding.tvContentFolderTitle.text = folderItem?.displayName
        presenter.onCreate()

        // Child id is 0 for students
        val childId =
            if (PreferenceUtil.getString(requireContext(), "ROLE") == "Student") 0
            else PreferenceUtil.getString(requireContext(), "CHILD").toInt()

        val folderId = folderItem?.id ?: 0
        presenter.fetchFolderContents(childId, classId, teacherId, folderId)

        binding.tvNoResource.text = getLocalizedString(requireContext(), R.string.noResourceFolder, null)
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is told first, while the binding still exists, and then the view is torn
        // down.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                // Needs binding to be inflated already, because the back button's click signal
                // comes from that view.
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
            }
        }
    }
}

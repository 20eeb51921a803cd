/*
 * Fragment side of the chapter-list screen. It inflates its binding once, and in onCreateView it
 * builds the presenter and runs its onCreate. After that it only renders what the presenter pushes
 * and carries out navigation requests. The binding is never cleared, so a recreated view returns
 * the same root and the presenter is not rebuilt. Presenter teardown happens in onDestroy.
 * Navigation to the reports screens bundles the tapped chapter with either the student or the
 * child detail.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentActivityEbookChaptersBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.helper.ActivityEbookChapterAdapter
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookChapterPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ActivityEbookChapterFragment : Fragment(), ActivityEbookChapterContract.View {
    /**
     * Lives as long as the fragment, not the view: set on the first onCreateView and reused
     * afterwards.
     */
    private var binding: FragmentActivityEbookChaptersBinding? = null
    private var presenter: ActivityEbookChapterContract.Presenter? = null

    override fun loadInitialString() {
        binding?.tvResultNotFound?.text = requireContext().getLocalizedString(R.string.resultNotFound, null)
        binding?.chipLite?.text = requireContext().getLocalizedString(R.string.lite, null)
    }

    override fun setPresenter(presenter: ActivityEbookChapterContract.Presenter) {
        this.presenter = presenter
    }

    override fun getArgumentBundle(): Bundle? = arguments

    override fun setTitle(title: String?) {
        binding?.tvIvyTitle?.text = title
    }

    override fun showStudentInfo(name: String?, nickName: String?, photoUrl: String?, isLite: Boolean) {
        binding?.tvStudentName?.text = name
        binding?.tvStudentNickName?.text = nickName
        ViewUtil.toggleView(binding?.chipLite, isLite, false)
        // A null photoUrl turns into the text "null" through toString before toAssetUrl is
        // applied.
        requireContext().loadImage(photoUrl.toString().toAssetUrl(), binding?.ifvStudent as ImageView, true, R.drawable.student)
    }

    override fun setChapters(
        chapters: List<ActivityEbookChapterPojo>,
        onClick: (ActivityEbookChapterPojo) -> Unit
    ) {
        binding?.rvChapters?.apply {
            // Each call installs a new adapter over the given list, so every search result
            // replaces the whole list.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ActivityEbookChapterAdapter(chapters, onClick)
        }
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates and starts the presenter. Later calls, such as when the
        // fragment comes back from the back stack, hand back the same root, and the signals
        // connected earlier stay in place.
        return if (binding == null) {
            // Inflate the layout for this fragment
            binding =
                FragmentActivityEbookChaptersBinding.bind(
                    inflater.inflate(
                        R.layout.fragment_activity_ebook_chapters,
                        container,
                        false
                    )
                )
            // The presenter's init also calls setPresenter on this fragment, so the field is set
            // twice to the same object.
            presenter = this@ActivityEbookChapterFragment.let { ActivityEbookChapterPresenter(it) }
            // Must run after binding is assigned, because onCreate wires signals from binding
            // views and writes the title and chapters into them.
            presenter?.onCreate()
            binding!!.root
        } else {
            binding!!.root
        }
    }

    override fun onDestroy() {
        // Disconnects the presenter's signals only when the fragment itself is destroyed, matching
        // the binding's lifetime.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun navigateToStudentReports(chapter: ActivityEbookChapterPojo, pojo: StudentDetailPojo?)  {
        val bundle = Bundle().also {
            // The student is stored as a Parcelable and the chapter as a Serializable. This
            // matches how the presenter reads "STUDENT", so the reports destination must use the
            // same keys and types.
            it.putParcelable("STUDENT", pojo)
            it.putSerializable("CHAPTER", chapter)
        }
        findNavController().navigate(R.id.action_teacher_activity_ebook_chapters_to_reports, bundle, null)
    }

    override fun navigateToChildReports(chapter: ActivityEbookChapterPojo, pojo: ChildDetailPojo?) {
        val bundle = Bundle().also {
            // The child detail is stored as a Serializable under "CHILD_DETAIL", the same key and
            // type the presenter reads.
            it.putSerializable("CHILD_DETAIL", pojo)
            it.putSerializable("CHAPTER", chapter)
        }
        findNavController().navigate(R.id.action_parent_activity_ebook_chapters_to_reports, bundle, null)
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // The "back" key is the one the presenter looks up; other keys would be ignored.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivIvyBack))
            }
        }
    }

    override fun getSearchListeners(): HashMap<String, Signal<Any>>? {
        // The hint is localized as a side effect of fetching the listeners, so it is applied only
        // when the presenter asks for them.
        binding?.searchChapters?.setHint(requireContext().getLocalizedString(R.string.searchChapters, null))
        // The presenter reads only the "search" entry of this map.
        return binding?.searchChapters?.clickListeners
    }

    override fun setEmptyVisibility(isEmpty: Boolean) {
        // The not-found text and the list are toggled oppositely, so exactly one of them shows.
        ViewUtil.toggleView(binding?.tvResultNotFound, isEmpty, false)
        ViewUtil.toggleView(binding?.rvChapters, !isEmpty, false)
    }
}

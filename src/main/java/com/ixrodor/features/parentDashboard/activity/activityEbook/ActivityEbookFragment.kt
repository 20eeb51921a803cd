/*
 * Implements the ebook screen's view as a Fragment that creates its own ActivityEbookPresenter,
 * calls its onCreate and forwards onDestroy to it. The presenter then drives the UI through the
 * contract calls. The subject bottom sheet and its binding exist only after showSubjectSheet has
 * run. showBottomSheet and dismissBottomSheet need that call first, or the lateinit dialog throws,
 * and getClickParams reads the sheet views at the moment it is called.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentActivityEbookBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookAdapter
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookPojo
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ActivityEbookFragment : Fragment(), ActivityEbookContract.View {
    private var binding: FragmentActivityEbookBinding? = null
    private var presenter: ActivityEbookContract.Presenter? = null
    private lateinit var bottomSubjectAdapter: ParentActivityClassAdapter
    private var bottomSheetBinding: DialogBottomsheetSubjectsBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is never cleared here, so a recreated view reuses the first root, and the
        // presenter is built and started once per fragment instance.
        if (binding == null) {
            binding = FragmentActivityEbookBinding.inflate(inflater, container, false)
            presenter = ActivityEbookPresenter(this)
            presenter!!.onCreate()
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // The presenter is told before the fragment's own teardown runs.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun showEbooks(list: List<ActivityEbookPojo>, callback: (ActivityEbookPojo) -> Unit) {
        val recyclerView = binding?.rvActivityEbooks
        // Every call installs a new layout manager and adapter, so the list passed replaces
        // whatever was shown before.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = ActivityEbookAdapter(list, callback)
        recyclerView?.adapter = adapter
    }

    override fun showSubjectSheet(initialPosition: Int, list: List<ChildClassPojo>): Signal<ChildClassPojo?> {
        // Without a context no dialog or binding is made, and the safe calls below change nothing.
        // The adapter is still created and its signal returned, while the lateinit dialog stays
        // unset the first time. Each call with a context replaces the previous dialog and binding.
        if (context.isNotNullValue()) {
            bottomSheetDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            bottomSheetBinding = DialogBottomsheetSubjectsBinding.inflate(
                LayoutInflater.from(context!!)
            )
            bottomSheetDialog.setContentView(bottomSheetBinding!!.root)
        }
        bottomSheetBinding?.continueButton?.text =
            context.getLocalizedString(R.string.continueP, null)
        bottomSheetBinding?.titleText?.text =
            context.getLocalizedString(R.string.selectSubject, null)
        val subjectsList = bottomSheetBinding?.subjectsList
        subjectsList?.layoutManager = LinearLayoutManager(context)
        bottomSubjectAdapter = ParentActivityClassAdapter(initialPosition, list)
        subjectsList?.adapter = bottomSubjectAdapter
        // Generics are erased, so this cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return bottomSubjectAdapter.signal as Signal<ChildClassPojo?>
    }

    override fun setStudentNames(firstName: String?, secondName: String?) {
        binding?.tvSubjectName?.text = firstName
        binding?.tvSubjectDetail?.text = secondName
    }

    /**
     * The anonymous subclass fills the map in its init block from the bindings as they are now.
     * The sheet keys get null views if showSubjectSheet has not run yet, and signals made earlier
     * keep pointing at a replaced sheet's old buttons.
     */
    override fun getClickParams(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivIvyBack))
                put("openSubject", ViewUtil.createClickSignal(binding?.ivDropdownSubject))
                put("changeSubject", ViewUtil.createClickSignal(bottomSheetBinding?.continueButton))
                put("closeBottomDialog", ViewUtil.createClickSignal(bottomSheetBinding?.backIcon))
            }
        }
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showBottomSheet() {
        bottomSheetDialog.show()
    }

    override fun navigateToParentChapters(
        ebook: ActivityEbookPojo,
        childDetail: ChildDetailPojo?,
        childClass: ChildClassPojo?,
    ) {
        // These key strings must match the ones the chapters destination reads, and null details
        // are stored as null.
        val bundle = Bundle()
        bundle.putSerializable("CHILD_DETAIL", childDetail)
        bundle.putSerializable("CHILD_CLASS", childClass)
        bundle.putSerializable("EBOOK", ebook)
        findNavController().navigate(
            R.id.action_parent_activity_ebook_to_ebook_chapters, bundle, null
        )
    }

    override fun navigateToTeacherChapters(
        ebook: ActivityEbookPojo,
        studentDetail: StudentDetailPojo?,
        childClass: ChildClassPojo?,
    ) {
        val bundle = Bundle()
        // The student detail goes in as a Parcelable, unlike the parent path, which stores its
        // detail as Serializable.
        bundle.putParcelable("STUDENT", studentDetail)
        bundle.putSerializable("CHILD_CLASS", childClass)
        bundle.putSerializable("EBOOK", ebook)

        findNavController().navigate(
            R.id.action_teacher_activity_ebook_to_ebook_chapters, bundle, null
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun showNetworkError() {
        // The view under R.id.clMain in the host activity is passed as the anchor, or null when
        // the fragment is detached.
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun getRole(): String {
        // The role is whatever string is stored in preferences under "ROLE".
        return PreferenceUtil.getString(context, "ROLE")
    }

    override fun getFragmentArgs(): Bundle? {
        return arguments
    }

    override fun getChildId(): Int {
        // The child id is stored as a string, and toInt throws NumberFormatException when it is
        // not a decimal integer.
        return PreferenceUtil.getString(context, "CHILD").toInt()
    }

    /**
     * For example, setLoading(true) shows the progress bar and hides the name, dropdown, detail,
     * ebook label and list, while false reverses each of these. The summary chip is hidden in both
     * cases.
     */
    override fun setLoading(isLoading: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, isLoading, false)
        ViewUtil.toggleView(binding?.tvSubjectName, !isLoading, false)
        ViewUtil.toggleView(binding?.ivDropdownSubject, !isLoading, false)
        ViewUtil.toggleView(binding?.tvSubjectDetail, !isLoading, false)
        ViewUtil.toggleView(binding?.chipSubjectSummary, false, false)
        ViewUtil.toggleView(binding?.tvEbooks, !isLoading, false)
        ViewUtil.toggleView(binding?.rvActivityEbooks, !isLoading, false)
    }

    override fun setStudentInfo(
        name: String?,
        nickName: String?,
        imgUrl: String?,
        visibility: Boolean,
    ) {
        binding?.tvStudentName?.text = name
        binding?.tvStudentNickName?.text = nickName
        ViewUtil.toggleView(binding?.chipLite, visibility, false)
        // A null imgUrl becomes the text "null" through toString before toAssetUrl, and
        // R.drawable.student is passed as the last argument.
        context.loadImage(
            imgUrl.toString().toAssetUrl(),
            binding?.ifvStudent as ImageView,
            true,
            R.drawable.student
        )
    }

    override fun setPresenter(presenter: ActivityEbookContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Both the toolbar title and the list label use the same eBooks string.
     */
    override fun loadInitialString() {
        binding?.tvIvyTitle?.text = context.getLocalizedString(R.string.eBooks, null)
        binding?.chipLite?.text = context.getLocalizedString(R.string.lite, null)
        binding?.tvEbooks?.text = context.getLocalizedString(R.string.eBooks, null)
        binding?.chipSubjectSummary?.text = context.getLocalizedString(R.string.summary, null)
    }

    override fun dismissBottomSheet() {
        bottomSheetDialog.dismiss()
    }
}

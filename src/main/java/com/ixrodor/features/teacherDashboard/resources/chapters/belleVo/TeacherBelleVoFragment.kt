/*
 * Shows four mastery rows, each with a title, an icon and a student count, for the video held by
 * the parent player fragment. onCreateView inflates the binding, then builds a
 * TeacherBelleVoPresenter on this view and calls its onCreate. The presenter can then reach the
 * screen only through the view methods here. The binding exists only between onCreateView and
 * onDestroyView. Every setter uses safe calls, so it does nothing while the binding is null.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherBelleVoBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.ivy.IvyPlayerFragment
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.setTintColor

import java.util.HashMap

class TeacherBelleVoFragment : Fragment(), TeacherBelleVoContract.View {

    /**
     * Null outside the view lifecycle, so all reads of it go through safe calls.
     */
    var binding: FragmentTeacherBelleVoBinding? = null
    /**
     * Set in onCreateView and replaceable through setPresenter. Calls on it are skipped while it
     * is null.
     */
    private var presenter: TeacherBelleVoContract.Presenter? = null

    override fun getVideoPojo(): VideoPojo? {
        // Casting a null parent to the nullable type gives null rather than throwing. With no
        // parent, or a parent without a video, the result is null.
        val ivyPlayerFragment: IvyPlayerFragment? = parentFragment as IvyPlayerFragment?
        return ivyPlayerFragment?.videoPojo
    }

    override fun showMasteryLabels() {
        // This guard keeps the !! on fragmentContext below from throwing once the fragment is
        // detached. The complete row gets only its title here and keeps the icon from its layout.
        // Only the other three rows get drawables.
        if (isNotNull(context)) {
            val fragmentContext = context
            binding?.completeMastery?.titleText?.text = getLocalizedString(context, R.string.completeMastery, null)
            binding?.adequateMastery?.masteryIcon?.setImageDrawable(ContextCompat.getDrawable(fragmentContext!!, R.drawable.ic_adequete_mastery))
            binding?.adequateMastery?.titleText?.text = getLocalizedString(context, R.string.adequateMastery, null)
            binding?.inadequateMastery?.masteryIcon?.setImageDrawable(ContextCompat.getDrawable(fragmentContext!!, R.drawable.ic_inadequate_mastery))
            binding?.inadequateMastery?.titleText?.text = getLocalizedString(context, R.string.inadequateMastery, null)
            binding?.notCompleted?.masteryIcon?.setImageDrawable(ContextCompat.getDrawable(fragmentContext!!, R.drawable.ic_not_completed))
            binding?.notCompleted?.titleText?.text = getLocalizedString(context, R.string.notCompletedAndNotAccessed, null)
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Only one dialog shows at a time. A new error is dropped while UserInterfaceUtil reports
        // a dialog already showing.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(context, message, title)
        }
    }

    override fun setStudentCounts(complete: Int, adequate: Int, inadequate: Int, notCompleted: Int) {
        // All four rows use the same xStudents string. For example, complete = 3 fills that string
        // with 3 in the complete row.
        binding?.completeMastery?.studentCountText?.text = getLocalizedFormattedString(context,
            R.string.xStudents,
            complete
        )
        binding?.adequateMastery?.studentCountText?.text = getLocalizedFormattedString(context,
            R.string.xStudents,
            adequate
        )
        binding?.inadequateMastery?.studentCountText?.text = getLocalizedFormattedString(context,
            R.string.xStudents,
            inadequate
        )
        binding?.notCompleted?.studentCountText?.text = getLocalizedFormattedString(context,
            R.string.xStudents,
            notCompleted
        )
    }

    override fun showNetworkError() {
        // The error is anchored to the activity's clMain CoordinatorLayout. Null is passed when
        // the fragment has no activity.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isConnected(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun setContentVisible(isVisible: Boolean) {
        // Hides the progress bar and shows the report list.
        ViewUtil.toggleView(binding?.progressBar, false, false)
        ViewUtil.toggleView(binding?.llReports, true, false)
    }

    override fun setOfflineMode(isOfflineMode: Boolean) {
        // Shows the offline notice, then grays the titles and arrow tints of all four rows and
        // hides their counts.
        ViewUtil.toggleView(binding?.tvNeedToBeOffline, true, false)
        binding?.completeMastery?.titleText?.setTextColor(getCompatColor(R.color.grayLightest, context))
        binding?.adequateMastery?.titleText?.setTextColor(getCompatColor(R.color.grayLightest, context))
        binding?.inadequateMastery?.titleText?.setTextColor(getCompatColor(R.color.grayLightest, context))
        binding?.notCompleted?.titleText?.setTextColor(getCompatColor(R.color.grayLightest, context))
        binding?.completeMastery?.arrowIcon?.setTintColor(R.color.grayLightest)
        binding?.adequateMastery?.arrowIcon?.setTintColor(R.color.grayLightest)
        binding?.inadequateMastery?.arrowIcon?.setTintColor(R.color.grayLightest)
        binding?.notCompleted?.arrowIcon?.setTintColor(R.color.grayLightest)
        ViewUtil.toggleView(binding?.completeMastery?.studentCountText, false, false)
        ViewUtil.toggleView(binding?.adequateMastery?.studentCountText, false, false)
        ViewUtil.toggleView(binding?.inadequateMastery?.studentCountText, false, false)
        ViewUtil.toggleView(binding?.notCompleted?.studentCountText, false, false)
    }

    override fun setPresenter(presenter: TeacherBelleVoContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTeacherBelleVoBinding.inflate(inflater, container, false)
        // A new presenter is built for each created view. Its onCreate runs only after the binding
        // is assigned, so the presenter's first view calls find the rows present.
        presenter = TeacherBelleVoPresenter(this).also { it.onCreate() }
        return binding!!.root
    }

    override fun onDestroyView() {
        // onDestroy runs before the binding is cleared, so presenter teardown happens while the
        // views are still reachable.
        presenter?.onDestroy()
        super.onDestroyView()
        binding = null
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // The map keys name each row's click signal. The complete row uses "openCompleteMastery",
        // while the others use the bare row name, so lookups must use the keys exactly as written.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("openCompleteMastery", ViewUtil.createClickSignal(binding?.completeMastery?.root))
                put("adequateMastery", ViewUtil.createClickSignal(binding?.adequateMastery?.root))
                put("inadequateMastery", ViewUtil.createClickSignal(binding?.inadequateMastery?.root))
                put("notCompleted", ViewUtil.createClickSignal(binding?.notCompleted?.root))
            }
        }
    }

    override fun openReportDetail(title: String?, videoId: BelleVoPojo?) {
        // Builds the arguments for the report detail destination under the keys TITLE, SUBJECT,
        // VIDEO_ID and REPORT.
        val bundle = Bundle().apply {
            putString("TITLE", title)
            // With no video, SUBJECT falls back to 0. VIDEO_ID becomes the text "null", because
            // toString on a null value yields that string.
            putInt("SUBJECT", getVideoPojo()?.subjectId ?: 0)
            putString("VIDEO_ID", getVideoPojo()?.videoId.toString())
            // putSerializable only accepts a Serializable, so BelleVoPojo must keep implementing
            // it for this line to compile.
            putSerializable("REPORT", videoId)
        }
        // The action id must be valid from the controller's current destination, or navigate
        // throws.
        findNavController().navigate(R.id.action_ivy_player_to_report_detail, bundle, null)
    }
}

/*
 * Shows a live session's attendance report as a tabbed ViewPager2 of pages from
 * AttendanceReportPagerAdapter, plus a bottom sheet whose four radio options change a student's
 * attendance. In onCreate it reads the session and class name from the fragment arguments. In
 * onCreateView it inflates the layout, then creates and starts AttendanceReportPresenter. The
 * fragment never calls setupPager or setupBottomSheet itself; those, the click-signal map and the
 * shared signal are reached through the View contract. On update, the checked option becomes a
 * status code sent to the presenter's markAttendance.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentAttendanceReportBinding
import com.ixrodor.databinding.ToggleAttendanceBottomsheetBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.TabConfigurator
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.AttendanceReportPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull

class AttendanceReportFragment : Fragment(), AttendanceReportContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside that span sees null.
     */
    private var binding: FragmentAttendanceReportBinding? = null
    private lateinit var presenter: AttendanceReportContract.Presenter
    /**
     * Both are filled from the fragment arguments in onCreate and passed to the pager adapter;
     * either stays null when its argument is missing.
     */
    private var classroomSession: ClassroomSessionPojo? = null
    private var className: String? = null
    private lateinit var adapter: AttendanceReportPagerAdapter

    /**
     * The one signal handed out by getSignal; onDestroy turns it off.
     */
    internal val signal = Signal<Any>()

    /**
     * Starts at 0 and is passed as the last argument of markAttendance.
     */
    internal var sessionId = 0

    internal var bottomSheetBinding: ToggleAttendanceBottomsheetBinding? = null
    /**
     * Assigned only by setupBottomSheet, so calling dismissToggleDialog or onUpdateClicked before
     * that throws UninitializedPropertyAccessException.
     */
    internal lateinit var toggleAttendanceDialog: BottomSheetDialog

    /**
     * onUpdateClicked passes sessionDate, sessionTitle and sessionTime, in that order, as the
     * userId, userName and timeId of markAttendance.
     */
    internal var sessionDate: String = ""
    internal var sessionTime: String = ""
    internal var sessionTitle: String = ""

    /**
     * The ?. calls let this run before setupBottomSheet; in that case the bottom sheet texts are
     * simply skipped.
     */
    override fun loadInitialString() {
        binding?.tvAssignmentHead?.text =
            context.getLocalizedString(R.string.liveSessionReport, null)
        bottomSheetBinding?.tvBottomTitle?.text =
            context.getLocalizedString(R.string.changeAttendanceTo, null)
        bottomSheetBinding?.btnUpdate?.text =
            context.getLocalizedString(R.string.update, null)
    }

    override fun setPresenter(presenter: AttendanceReportContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun dismissToggleDialog() {
        toggleAttendanceDialog.dismiss()
    }

    override fun notifyItemChanged(item: Int) {
        adapter.notifyItemChanged(item)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun onUpdateClicked() {
        // Status code of the checked option, 0 when none is checked
        val status: Int = if (bottomSheetBinding?.rbOption1?.isChecked == true) {
            1
        } else if (bottomSheetBinding?.rbOption2?.isChecked == true) {
            2
        } else {
            if (bottomSheetBinding?.rbOption3?.isChecked == true) {
                3
            } else {
                if (bottomSheetBinding?.rbOption4?.isChecked == true) {
                    4
                } else {
                    0
                }
            }
        }
        // Options 1 to 4 follow the attendance_tabs order set in setupBottomSheet, so checking
        // rbOption3 sends 3. The sheet closes after the call whatever the status.
        presenter.markAttendance(sessionDate, sessionTitle, sessionTime, status, sessionId)
        toggleAttendanceDialog.dismiss()
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments leaves both fields null rather than failing.
        arguments?.let {
            classroomSession = it.getSerializableCompat(
                "SESSION",
                ClassroomSessionPojo::class.java
            )
            className = it.getString("CLASS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        binding = FragmentAttendanceReportBinding.inflate(inflater, container, false)
        // A new presenter is created on each view creation, and its onCreate runs only after the
        // binding is inflated.
        presenter = AttendanceReportPresenter(this)
        presenter.onCreate()
        return binding?.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Tags 0 and 1 tell the shared listener which button fired. These attach only if
        // setupBottomSheet has already run, since bottomSheetBinding is null until then.
        bottomSheetBinding?.btnUpdate?.setOnClickListener(AttendanceReportClickListener(this, 0))
        bottomSheetBinding?.ivBottomBack?.setOnClickListener(AttendanceReportClickListener(this, 1))
        bottomSheetBinding?.rgAttendance?.setOnCheckedChangeListener(
            AttendanceOptionCheckListener(
                this
            )
        )
    }

    override fun onDestroyView() {
        // presenter.onDestroy runs here and again in onDestroy. The bindings are then dropped so
        // the fragment keeps no views once its view is gone.
        presenter.onDestroy()
        binding = null
        bottomSheetBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        // Turns off the signal from getSignal when the fragment itself ends.
        signal.enabled = false
        super.onDestroy()
    }

    override fun showMarkedToast(position: Int, studentName: String) {
        Toast.makeText(
            context,
            context.getLocalizedFormattedString(
                R.string.wasMarked,
                studentName,
                getLocalizedStringArray(R.array.attendance_tabs, context)[position - 1]
            ),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun setupPager() {
        val titleList = getLocalizedStringArray(R.array.attendance_tabs, context)
        adapter = AttendanceReportPagerAdapter(childFragmentManager, lifecycle, classroomSession, className)
        binding?.vpAttendance?.adapter = adapter
        // Keeps up to four pages on each side of the current one alive, so the tabs are kept
        // rather than rebuilt while swiping.
        binding?.vpAttendance?.offscreenPageLimit = 4

        // binding!! throws outside the view's lifetime. The first child of the TabLayout gets a
        // divider only if it is a LinearLayout: 2 px wide, in the secondary colour, shown between
        // tabs only.
        val tabStrip = binding!!.tlAttendance.getChildAt(0)
        if (tabStrip is LinearLayout) {
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            tabStrip.dividerDrawable = GradientDrawable().apply {
                setColor(getCompatColor(R.color.secondary, context))
                setSize(2, 0)
            }
        }

        // Titles are matched to pages by position through TabConfigurator.
        TabLayoutMediator(
            binding!!.tlAttendance,
            binding!!.vpAttendance,
            TabConfigurator(titleList)
        ).attach()
    }

    /**
     * Keys are "back", "dialogBack" and "update". The two bottom-sheet entries receive null views
     * if setupBottomSheet has not run.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
                put(
                    "dialogBack",
                    ViewUtil.createClickSignal(bottomSheetBinding?.ivBottomBack)
                )
                put(
                    "update",
                    ViewUtil.createClickSignal(bottomSheetBinding?.btnUpdate)
                )
            }
        }
    }

    override fun setupBottomSheet() {
        // Without an attached context nothing happens, and toggleAttendanceDialog stays
        // uninitialised.
        if (context.isNotNull()) {
            val currentContext = context!!
            toggleAttendanceDialog = BottomSheetDialog(currentContext, R.style.AppBottomSheetDialogTheme)
            val titleList = getLocalizedStringArray(R.array.attendance_tabs, currentContext)

            bottomSheetBinding =
                ToggleAttendanceBottomsheetBinding.inflate(LayoutInflater.from(context))
            // attendance_tabs must hold at least four entries. Option n gets title n, which
            // matches status code n in onUpdateClicked.
            bottomSheetBinding?.rbOption1?.text = titleList[0]
            bottomSheetBinding?.rbOption2?.text = titleList[1]
            bottomSheetBinding?.rbOption3?.text = titleList[2]
            bottomSheetBinding?.rbOption4?.text = titleList[3]
            toggleAttendanceDialog.setContentView(bottomSheetBinding!!.root)
        }
    }

    override fun getSignal(): Signal<Any> {
        return signal
    }
}

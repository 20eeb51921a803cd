/*
 * Shows the grade picker inside the dashboard activity and acts as the view half of the contract.
 * onCreateView inflates the layout, then builds a presenter around this fragment and starts it.
 * onDestroyView stops that presenter before the view is torn down. The body content, continue
 * button, heading and divider are revealed by setGradeItems, which also binds the grade names to a
 * spinner and hands its selection signal back to the caller. navigateToHome rewrites the host
 * activity's bottom navigation and moves to the home screen.
 */
package com.ixrodor.features.dashboard.socialGrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.ixrodor.app.R
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.databinding.ActivityGradeSelectionBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil

class GradeSelectionFragment: Fragment(), GradeSelectionContract.View {
    private lateinit var binding: ActivityGradeSelectionBinding
    private lateinit var presenter: GradeSelectionContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityGradeSelectionBinding.inflate(inflater, container, false)

        // Created and started only after binding is assigned, so any view method it calls during
        // onCreate finds the layout ready.
        presenter = GradeSelectionPresenter(this)
        presenter.onCreate()
        return binding.root

    }

    override fun onDestroyView() {
        // Stopped before the superclass call so the presenter's cleanup runs while the view and
        // binding still exist.
        presenter.onDestroy()
        super.onDestroyView()
    }
    /**
     * Returns a map with one entry, keyed "continue", that holds the continue button's click
     * signal.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("continue", ViewUtil.createClickSignal(binding.btnContinue))
            }
        }
    }

    override fun setPresenter(presenter: GradeSelectionContract.Presenter) {
        this.presenter = presenter
    }


    override fun setGradeItems(gradeList: List<GradeItemPojo>): Signal<Int> {
        // Reveal the selection content once the grades are available
        ViewUtil.toggleView(binding.clBody, true, false)
        ViewUtil.toggleView(binding.btnContinue, true, false)
        ViewUtil.toggleView(binding.tvAssignmentHead, true, false)
        ViewUtil.toggleView(binding.vTopDivider, true, false)
        // Null names become empty strings, so each spinner position still matches the same index
        // in gradeList.
        return createMstSpinnerAdapter(binding.spinnerGradeSelection, context,
            gradeList.map { it.name ?: "" }, false)
    }

    /**
     * Progress bar and continue button are toggled in opposite directions: true shows the bar and
     * hides the button, and false does the reverse.
     */
    override fun setLoading(status: Boolean) {
        ViewUtil.toggleView(binding.progressBarGradeSelection, status, false)
        ViewUtil.toggleView(binding.btnContinue, !status, false)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkConnected(context)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun showErrorMessage(title: String?, message: String?) {
        if(UserInterfaceUtil.isDialogShowing().not()){
            UserInterfaceUtil.showErrorDialog(context, message, title)
        }
    }

    override fun navigateToHome() {
        (activity as DashboardActivity).apply {
            // Inside apply, binding and navController resolve to the host activity's members, so
            // this edits the activity's bottom navigation bar.
            val menu = binding?.bottomNavBar?.menu
            menu?.removeItem(R.id.gradeSelectionFragment)
                // For example, a B2C user gets items 0 to 2 made visible, and any other user gets
                // items 0 to 3.
                val profileTabPos = if(UserUtil.isB2CUser == true) 2 else 3
                (0 .. profileTabPos).forEach { i ->
                    menu?.getItem(i)!!.isVisible = true
                }
                // Home is added at order 1 and then selected, so the bar highlights it before the
                // navigation action runs.
                menu?.add(0, R.id.homeFragment, 1, getLocalizedString(R.string.home, null))?.setIcon(
                    R.drawable.ic_dashboard)
                binding?.bottomNavBar?.selectedItemId = R.id.homeFragment
                navController.navigate(R.id.action_grade_selection_to_home, null, null)
            }
    }

    override fun hideProgressBar(status: Boolean) {
        // Hides the progress bar whatever status is passed.
        ViewUtil.toggleView(binding.progressBar, false, false)
    }

}

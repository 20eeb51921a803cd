/*
 * Android fragment implementing the link-child-account view. It inflates its binding, creates a
 * LinkChildAccountPresenter that calls back through the contract, and shows lists and dialogs on
 * request. Each dialog-showing method stores its dialog in a lateinit field and returns that
 * dialog's Signal. The matching dismiss and loading methods use that field, so they must follow
 * the corresponding show call. Navigation changes cast the host to ParentDashboardActivity, so
 * that activity must be the host.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentLinkChildAccountBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.linkChildAccount.helper.LinkedChildAdapter
import com.ixrodor.features.dashboard.more.linkChildAccount.helper.RemoveLinkedChildDialog
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.parentDashboard.activity.ParentActivityViewModel
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildDialog
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.LinkChildSuccessDialog
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class LinkChildAccountFragment : Fragment(), LinkChildAccountContract.View {

    /**
     * Set in onCreateView; most accessors use safe calls, so a missing view turns updates into
     * no-ops.
     */
    private var binding: FragmentLinkChildAccountBinding? = null
    private lateinit var presenter: LinkChildAccountContract.Presenter

    private lateinit var removeDialog: RemoveLinkedChildDialog
    private lateinit var linkChildDialog: SelectAddChildDialog
    private lateinit var linkChildSuccessDialog: LinkChildSuccessDialog
    private val parentViewModel = ParentActivityViewModel(null)

    /**
     * Fills the fixed labels from localized resources; requireContext needs the fragment to be
     * attached.
     */
    override fun loadInitialString() {
        binding?.tvLinkChildTitle?.text = getLocalizedString(requireContext(), R.string.linkChildAccount, null)
        binding?.btnAddAccount?.text = getLocalizedString(requireContext(), R.string.addAChildAccount, null)
        binding?.tvNoLinkedChild?.text = getLocalizedString(requireContext(), R.string.noChildLinked, null)
        binding?.tvLinkedAccount?.text = getLocalizedString(requireContext(), R.string.linkedAccounts, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLinkChildAccountBinding.inflate(inflater, container, false)
        // A recreated view would otherwise leave the earlier presenter running alongside the new
        // one, so it is destroyed before being replaced.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = LinkChildAccountPresenter(this)
        presenter.onCreate()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes onCreateView ran at least once, since presenter is lateinit.
        presenter.onDestroy()
    }

    override fun setPresenter(presenter: LinkChildAccountContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * The keys back and addChild identify each button's signal; the views come from the current
     * binding, so call this after onCreateView.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivLinkChildBack))
                put("addChild", ViewUtil.createClickSignal(binding?.btnAddAccount))
            }
        }
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * With visible true, the empty-state image and text show while the header and list hide; false
     * does the reverse.
     */
    override fun setEmptyStateVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.ivNoLinkedChild, visible, false)
        ViewUtil.toggleView(binding?.tvNoLinkedChild, visible, false)
        ViewUtil.toggleView(binding?.tvLinkedAccount, !visible, false)
        ViewUtil.toggleView(binding?.rvLinkedAccounts, !visible, false)
    }

    /**
     * Delegates to setupLinkChildMode(false) on the host; the cast fails with ClassCastException
     * under any other activity.
     */
    override fun hideBottomNav() {
        (activity as ParentDashboardActivity).setupLinkChildMode(false)
    }

    override fun restoreParentNavBar() {
        val activity = this.activity as ParentDashboardActivity

        // Same Menu instance the view keeps, so the loop below sees the items left after removal
        // and update.
        val menu = activity.binding.bottomNavBar.menu

        activity.binding.bottomNavBar.menu.removeItem(R.id.linkChildFragment)
        activity.updateBottomNavItems()

        // Makes the first three items visible; getItem fails if fewer than three remain.
        for (i in 0..2) {
            val menuItem = menu.getItem(i)
            menuItem.isVisible = true
        }
    }

    override fun saveSelectedChild(child: String?) {
        // Stored under the key CHILD; a null child is passed on as given.
        PreferenceUtil.putString2(requireContext(), "CHILD", child)
    }

    override fun refreshParentActivity() {
        ParentActivityViewModel.clearSavedState()
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Shows nothing while isDialogShowing reports true, so errors do not stack on an open
        // dialog.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    /**
     * Each call builds a new dialog and overwrites removeDialog, so later dismiss or loading calls
     * target the latest one.
     */
    override fun showRemoveChildDialog(child: ChildDetailPojo): Signal<Any> {
        removeDialog = RemoveLinkedChildDialog(child)
        removeDialog.show(parentFragmentManager, "DIALOG")
        // With cancelling off, back or outside taps cannot close it; it closes through its own
        // controls or dismissRemoveDialog.
        removeDialog.isCancelable = false

        return removeDialog.removeSignal
    }

    override fun dismissRemoveDialog() = removeDialog.dismiss()

    /**
     * Swaps the progress bar in for the remove button, hiding the button while the request runs.
     */
    override fun setRemoveDialogLoading(loading: Boolean) {
        removeDialog.also {
            ViewUtil.toggleView(it.binding.progressbar, loading, false)
            ViewUtil.toggleView(it.binding.btnRemoveChild, !loading, false)
        }
    }

    /**
     * Overwrites linkChildDialog, which dismissLinkChildDialog later closes.
     */
    override fun showAddChildDialog(): Signal<Any?> {
        linkChildDialog = SelectAddChildDialog()
        linkChildDialog.show(parentFragmentManager, "DIALOG")

        return linkChildDialog.getSignal()
    }

    override fun showLinkChildSuccessDialog(linkChildSuccessPojo: LinkChildSuccessPojo): Signal<Boolean> {
        linkChildSuccessDialog = LinkChildSuccessDialog(linkChildSuccessPojo)
        linkChildSuccessDialog.show(parentFragmentManager, "DIALOG")

        return linkChildSuccessDialog.dismissSignal
    }

    override fun dismissLinkChildDialog() = linkChildDialog.dismiss()

    /**
     * Builds a fresh layout manager and adapter on every call; null children become an empty list.
     * binding!! throws if the view is gone. The return inside apply exits the function with the
     * new adapter's click signal.
     */
    override fun showLinkedAccounts(children: List<ChildDetailPojo>?): Signal<Any> {
        binding!!.rvLinkedAccounts.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val adapterLocal = LinkedChildAdapter(children ?: listOf())
            adapter = adapterLocal

            return adapterLocal.clickSignal
        }
    }

    /**
     * Looks up clMain in the host activity; a null activity or missing view yields null as the
     * anchor.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(), activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * name fills the xRemoved format for the dialog's first text argument; the caller's message
     * goes in second.
     */
    override fun showSuccessMessage(name: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(
            requireContext(),
            getLocalizedFormattedString(requireContext(), R.string.xRemoved, name),
            message
        )
    }
}

/*
 * Shows the user's e-book subscriptions as a table inside a fragment. The fragment builds its view
 * binding and presenter in onCreateView, then calls presenter.onCreate, which fills the labels and
 * either asks for the data or shows a network error. The presenter then calls back into the view
 * to end loading and to show the empty text, the list or an error. In onDestroyView the presenter
 * is stopped before the view is torn down. Every method that touches binding needs onCreateView to
 * have run first.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentManageSubscriptionsTableBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.helper.EBookSubscriptionAdapter
import com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.helper.EBookSubscriptionPojo
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class EBookSubscriptionFragment : Fragment(), EBookSubscriptionContract.View {
    private lateinit var binding: FragmentManageSubscriptionsTableBinding
    private lateinit var presenter: EBookSubscriptionContract.Presenter

    /**
     * Fills the empty-state message and the table header labels from localized strings. The
     * presenter calls this first in onCreate, before any state change.
     */
    override fun loadInitialString() {
        var string: String
        binding.apply {
            string = getLocalizedString(requireContext(), R.string.nothingToShow, null)
            emptyText.text = string
            string = getLocalizedString(requireContext(), R.string.subjectPlanType, null)
            subjectText.text = string
            string = getLocalizedString(requireContext(), R.string.status, null)
            statusText.text = string
        }
    }

    override fun setPresenter(presenter: EBookSubscriptionContract.Presenter) {
        this.presenter = presenter
    }

    override fun showErrorMessage(message: String?, title: String?) {
        // Skips this error while another dialog is open, so repeated failures do not stack
        // dialogs.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
        }
    }

    /**
     * Hides the progress bar and reveals the scroll view and container. The presenter calls this
     * with false once the request succeeds or fails.
     */
    override fun showLoading(show: Boolean) {
        ViewUtil.toggleView(binding.progressBar, false, false)
        ViewUtil.toggleView(binding.scrollView, true, false)
        ViewUtil.toggleView(binding.container, true, false)
    }

    override fun showEmptyState() {
        ViewUtil.toggleView(binding.rvManageSubscription, false, false)
        ViewUtil.toggleView(binding.emptyText, true, false)
    }

    override fun showNetworkError() {
        // Returns null when the fragment is not attached or the host activity has no clMain. The
        // value is passed on either way.
        val coordinatorLayout = activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        UserInterfaceUtil.showNetworkError(requireContext(), coordinatorLayout)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * Swaps the empty text for the list. Each call sets a new layout manager and a new adapter,
     * replacing any earlier list.
     */
    override fun showSubscriptions(subscriptions: List<Any>) {
        ViewUtil.toggleView(binding.emptyText, false, false)
        ViewUtil.toggleView(binding.rvManageSubscription, true, false)

        binding.rvManageSubscription.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = EBookSubscriptionAdapter(subscriptions as List<EBookSubscriptionPojo>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before presenter.onCreate, because onCreate calls
        // loadInitialString and the state methods, which read it.
        binding = FragmentManageSubscriptionsTableBinding.inflate(inflater, container, false)
        presenter = EBookSubscriptionPresenter(this)
        presenter.onCreate()
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the presenter's coroutine first, so a late response cannot reach the binding after
        // the view is gone.
        presenter.onDestroy()
        super.onDestroyView()
    }
}

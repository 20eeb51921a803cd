/*
 * Displays a table of subscriptions and takes commands from its presenter. onCreateView inflates
 * the binding and builds a new presenter, which attaches itself. It then calls onCreate, which
 * sets the header texts and either fetches the list or reports that there is no network. The
 * presenter answers through setLoading, showSubscriptions, showEmptyState or the error methods.
 * Both binding and presenter are lateinit and are set only in onCreateView, so no view method may
 * run before it. onDestroy passes cleanup on to the presenter.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription

import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper.IvySubscriptionPojo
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
import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper.IvySubscriptionAdapter
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class IvySubscriptionFragment : Fragment(), IvySubscriptionContract.View {

    private lateinit var binding : FragmentManageSubscriptionsTableBinding
    private lateinit var presenter : IvySubscriptionContract.Presenter

    /**
     * Skips the dialog when UserInterfaceUtil reports that one is already showing, so repeated
     * errors do not stack dialogs.
     */
    override fun showErrorMessage(message: String?, title: String?) {
        if(!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
        }
    }

    override fun showNetworkError() {
        // The message is anchored to the activity's clMain view, which is null if the activity has
        // no such view.
        UserInterfaceUtil.showNetworkError(requireContext(),activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkConnected(requireContext())
    }

    /**
     * true shows only the progress bar. false hides it and reveals the scroll view and container.
     */
    override fun setLoading(state: Boolean) {
        ViewUtil.toggleView(binding.progressBar,state, false)
        ViewUtil.toggleView(binding.scrollView,!state, false)
        ViewUtil.toggleView(binding.container,!state, false)
    }

    override fun showHeaders() {
        // The empty-state text is set here even when a list follows; showSubscriptions keeps it
        // hidden.
        binding.emptyText.text = requireContext().getLocalizedString(id = R.string.nothingToShow, null)
        binding.subjectText.text = requireContext().getLocalizedString(id = R.string.subjectPlanType, null)
        binding.statusText.text = requireContext().getLocalizedString(id = R.string.status, null)
    }

    override fun showEmptyState() {
        ViewUtil.toggleView(binding.rvManageSubscription, false, false)
        ViewUtil.toggleView(binding.emptyText,true, false)
    }

    /**
     * Each call installs a new layout manager and adapter, replacing any list shown before.
     */
    override fun showSubscriptions(list: List<IvySubscriptionPojo>) {
        ViewUtil.toggleView(binding.emptyText, false, false)
        ViewUtil.toggleView(binding.rvManageSubscription,true, false)
        binding.rvManageSubscription.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = IvySubscriptionAdapter(list)
        }
    }

    override fun attachPresenter(presenter: IvySubscriptionContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageSubscriptionsTableBinding.inflate(inflater, container, false)
        // When the view is recreated on the same fragment, the old presenter is destroyed first,
        // which cancels its pending fetch before a new one starts.
        if (this::presenter.isInitialized) this.presenter.onDestroy()
        val presenter = IvySubscriptionPresenter(this)
        this.presenter = presenter
        presenter.onCreate()
        return binding.root
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}

/*
 * Shows the subscription-management screen: it inflates the layout, builds its presenter and
 * carries out what the presenter asks, such as filling the title, wiring the back icon and setting
 * up a two-tab pager. The presenter is created in onCreateView and given onCreate at once, so
 * every view method it calls runs while the binding exists but before the view is attached;
 * onDestroyView hands teardown back to the presenter.
 */
package com.ixrodor.features.dashboard.more.manageSubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentManageSubscriptionsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.manageSubscription.helper.ManageSubscriptionPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class ManageSubscriptionFragment : Fragment(), ManageSubscriptionContract.View {

    private lateinit var presenter: ManageSubscriptionContract.Presenter
    /**
     * Set in onCreateView; other methods read it null-safely, except initTabs and onCreateView,
     * which assert it is present.
     */
    var binding: FragmentManageSubscriptionsBinding? = null

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // Builds a new map on each call, holding only the "back" key that the presenter looks up.
        return object : HashMap<String, Signal<Any>>() {
            init {
                this["back"] = ViewUtil.createClickSignal(binding?.ivManageSubscriptionBack)
            }
        }
    }

    override fun setPresenter(presenter: ManageSubscriptionContract.Presenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding?.tvManageSubscriptionTitle?.text =
            requireContext().getLocalizedString(R.string.manageSubscriptions, null)
    }

    override fun initTabs() {
        val tabTitles = arrayOf(
            requireContext().getLocalizedString(R.string.interactiveVideos, null),
            requireContext().getLocalizedString(R.string.eBooks, null)
        )

        val adapter = ManageSubscriptionPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding?.vpManageSubscription?.adapter = adapter

        // Tab labels come from tabTitles by pager position, so position 0 shows the interactive
        // videos title and position 1 the eBooks title.
        TabLayoutMediator(
            binding!!.tlManageSubscription, binding!!.vpManageSubscription
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Hides the tabs and divider, blocks swiping and jumps without animation to the given page, so
     * the user stays on that one page.
     */
    override fun hideTabLayout(position: Int) {
        ViewUtil.toggleView(binding?.tlManageSubscription, false, false)
        ViewUtil.toggleView(binding?.vtlDivider, false, false)
        binding?.vpManageSubscription?.isUserInputEnabled = false
        with(binding?.vpManageSubscription) {
            this?.let {
                // When called from onCreate during onCreateView, the pager is normally not
                // attached yet, so the jump waits for attachment, by which time initTabs has set
                // the adapter.
                if (ViewCompat.isAttachedToWindow(it)) {
                    binding?.vpManageSubscription?.setCurrentItem(position, false)
                } else {
                    it.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Removing the listener first makes the jump run once, not again on a
                            // later reattach.
                            it.removeOnAttachStateChangeListener(this)
                            binding?.vpManageSubscription?.setCurrentItem(
                                position,
                                false
                            )
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_manage_subscriptions,
            container,
            false
        )
        binding = FragmentManageSubscriptionsBinding.bind(view)
        // Constructing the presenter also hands it back through setPresenter in its init block.
        presenter = ManageSubscriptionPresenter(this)
        presenter.onCreate()
        return binding!!.root
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

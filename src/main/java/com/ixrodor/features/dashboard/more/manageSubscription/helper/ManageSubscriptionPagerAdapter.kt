/*
 * Supplies the two pages of the subscription screen to a ViewPager2: page 0 is
 * IvySubscriptionFragment and page 1 is EBookSubscriptionFragment.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.EBookSubscriptionFragment
import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.IvySubscriptionFragment

class ManageSubscriptionPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Must match createFragment, which has exactly two cases.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position other than 0 gets the e-book page, and every call returns a new fragment
     * instance.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0)
            IvySubscriptionFragment()
        else
            EBookSubscriptionFragment()
    }
}

/*
 * Supplies the single ViewPager2 page as a fragment: credit history on partner or global builds,
 * and purchase history on every other build.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.CreditHistoryFragment
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.PurchaseHistoryFragment
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isPartnerBuild

class CreditAndPurchaseViewPagerAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifeCycle) {

    /**
     * Created together with the adapter and returned each time the page is asked for, so the pager
     * always gets this same credit history instance.
     */
    val creditHistoryFragment = CreditHistoryFragment()

    override fun getItemCount(): Int {
        // With a count of one, only position 0 is ever requested, so createFragment ignores its
        // position argument.
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return if (isPartnerBuild() || isGlobalBuild())
            creditHistoryFragment
        else PurchaseHistoryFragment()
    }
}

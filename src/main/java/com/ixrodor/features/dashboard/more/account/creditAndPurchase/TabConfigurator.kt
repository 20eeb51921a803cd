/*
 * Tab titles come from a fixed array indexed by page position.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Sets each tab's text from the given titles
internal class TabConfigurator(private val tabTitles: Array<String>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Throws if the pager has more pages than titles.
        tab.text = tabTitles[position]
    }
}

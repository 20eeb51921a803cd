/*
 * Supplies the download pages of a ViewPager2: position 0 is IvyDownloadsFragment and every other
 * position is EbookDownloadsFragment.
 */
package com.ixrodor.features.dashboard.more.downloads.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.more.downloads.ebookDownloads.EbookDownloadsFragment
import com.ixrodor.features.dashboard.more.downloads.ivyDownloads.IvyDownloadsFragment

class DownloadsViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private val itemCount: Int
) : FragmentStateAdapter(fragmentManager, lifeCycle) {
    override fun createFragment(position: Int): Fragment =
        if (position == 0) IvyDownloadsFragment() else EbookDownloadsFragment()

    /**
     * The count comes from the caller, so any count above two repeats the ebook page.
     */
    override fun getItemCount(): Int = itemCount
}

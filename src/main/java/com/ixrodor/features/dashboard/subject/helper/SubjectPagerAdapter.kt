/*
 * Supplies a ViewPager2 with two fixed pages through FragmentStateAdapter, using the given
 * fragment manager and lifecycle; position 0 builds a new LibraryFragment and every other position
 * a StoreFragment, so index 1 is the store page.
 */
package com.ixrodor.features.dashboard.subject.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.subject.library.LibraryFragment
import com.ixrodor.features.dashboard.subject.store.StoreFragment

class SubjectPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LibraryFragment() else StoreFragment()
}

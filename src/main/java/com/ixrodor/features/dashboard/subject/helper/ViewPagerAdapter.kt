/*
 * Declares the same two-page layout as SubjectPagerAdapter, a LibraryFragment at position 0 and a
 * StoreFragment otherwise, but takes no fragment manager or lifecycle: its protected no-argument
 * constructor hands the base class whatever absent() returns for both.
 */
package com.ixrodor.features.dashboard.subject.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.subject.library.LibraryFragment
import com.ixrodor.features.dashboard.subject.store.StoreFragment

// Passes null through to the Java constructor, which only stores its arguments.
@Suppress("UNCHECKED_CAST")
private fun <T> absent(): T = null as T

class ViewPagerAdapter protected constructor() :
    FragmentStateAdapter(absent<FragmentManager>(), absent<Lifecycle>()) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LibraryFragment() else StoreFragment()
}

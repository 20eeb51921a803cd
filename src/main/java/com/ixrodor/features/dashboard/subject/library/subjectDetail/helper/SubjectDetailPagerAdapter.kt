/*
 * Supplies ViewPager2 with a fixed set of two page fragments, creating a new fragment each time
 * the pager asks for a page.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.DiagnosticReportFragment
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoFragment

class SubjectDetailPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives the interactive video page. Every other position, which with a count of
        // 2 means only 1, gives the diagnostic report page.
        return if (position == 0) InteractiveVideoFragment() else DiagnosticReportFragment()
    }

}

/*
 * Builds a string-keyed map of click signals for the parent activity screen, one per tappable
 * view, all created once when the object is constructed. Views come from the fragment's main
 * binding, from layouts nested inside it, and from its separate subjects binding. Callers look a
 * signal up by its key.
 */
package com.ixrodor.features.parentDashboard.activity

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * The fragment's bindings are read only here, at construction. Each signal is built from whatever
 * view reference exists at that moment, so a view bound later is never picked up. If a binding is
 * null then, null is what reaches createClickSignal for its keys.
 */
class ParentActivityClickListeners(fragment: ParentActivityFragment) : HashMap<String, Signal<*>>() {
    init {
        // Keys are plain strings, so a misspelt key in a lookup gets null back from the HashMap
        // rather than failing at compile time.
        put(
            "downloadSummary",
            ViewUtil.createClickSignal(
                fragment.binding?.chipSubjectSummary
            )
        )
        put(
            "back",
            ViewUtil.createClickSignal(
                fragment.binding?.firstIcon
            )
        )
        put(
            "selectClasses",
            ViewUtil.createClickSignal(
                fragment.binding?.ivDropdownSubject
            )
        )
        // Both range entries reach into the nested stats layout through safe calls, so a null
        // layoutStats also yields null for each of them.
        put(
            "openRangeDialog",
            ViewUtil.createClickSignal(
                fragment.binding?.layoutStats?.btnStatsDropdown
            )
        )
        put(
            "openRangeCalendar",
            ViewUtil.createClickSignal(
                fragment.binding?.layoutStats?.btnStatsCalendar
            )
        )
        put(
            "openBelleVo",
            ViewUtil.createClickSignal(
                fragment.binding?.componentIvy?.root
            )
        )
        put(
            "openAssignmentReport",
            ViewUtil.createClickSignal(
                fragment.binding?.componentAssignment?.root
            )
        )
        put(
            "openLiveSessionReport",
            ViewUtil.createClickSignal(
                fragment.binding?.componentLiveSession?.root
            )
        )
        put(
            "openEbookReport",
            ViewUtil.createClickSignal(
                fragment.binding?.componentEbook?.root
            )
        )
        put(
            "openDetailedActivity",
            ViewUtil.createClickSignal(
                fragment.binding?.layoutRecentActivity?.btnViewDetailedActivity
            )
        )
        // The last two entries read subjectsBinding, not binding, so they depend on that second
        // binding existing when this map is built, independently of the main one.
        put(
            "changeSubject",
            ViewUtil.createClickSignal(
                fragment.subjectsBinding?.continueButton
            )
        )
        put(
            "closeBottomDialog",
            ViewUtil.createClickSignal(
                fragment.subjectsBinding?.backIcon
            )
        )
    }
}

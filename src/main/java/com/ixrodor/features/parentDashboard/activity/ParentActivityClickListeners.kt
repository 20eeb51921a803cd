package com.ixrodor.features.parentDashboard.activity

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Maps action names to click signals. Renaming a key needs a matching change wherever this map is
 * read.
 */
class ParentActivityClickListeners(fragment: ParentActivityFragment) : HashMap<String, Signal>() {
    init {
        // The binding is nullable, so build this map only after the view is bound; otherwise
        // createClickSignal receives null.
        put(
            "downloadSummary",
            ViewUtil.createClickSignal(
                fragment.binding?.secondChip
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
                fragment.binding?.secondIcon
            )
        )
        put(
            "openRangeDialog",
            ViewUtil.createClickSignal(
                fragment.binding?.statsCard?.secondaryButton
            )
        )
        put(
            "openRangeCalendar",
            ViewUtil.createClickSignal(
                fragment.binding?.statsCard?.primaryButton
            )
        )
        // Keys do not follow the on-screen order: item one opens assignments, two ebooks, three
        // Ivy and four live sessions.
        put(
            "openBelleVo",
            ViewUtil.createClickSignal(
                fragment.binding?.thirdSubjectReportItem?.rootLayout
            )
        )
        put(
            "openAssignmentReport",
            ViewUtil.createClickSignal(
                fragment.binding?.firstSubjectReportItem?.rootLayout
            )
        )
        put(
            "openLiveSessionReport",
            ViewUtil.createClickSignal(
                fragment.binding?.fourthSubjectReportItem?.rootLayout
            )
        )
        put(
            "openEbookReport",
            ViewUtil.createClickSignal(
                fragment.binding?.secondSubjectReportItem?.rootLayout
            )
        )
        put(
            "openDetailedActivity",
            ViewUtil.createClickSignal(
                fragment.binding?.recentCard?.viewAllText
            )
        )
        // The last two entries come from the bottom sheet binding, which must also be inflated
        // before construction.
        put(
            "changeSubject",
            ViewUtil.createClickSignal(
                fragment.bottomSheetBinding?.continueButton
            )
        )
        put(
            "closeBottomDialog",
            ViewUtil.createClickSignal(
                fragment.bottomSheetBinding?.backIcon
            )
        )
    }
}

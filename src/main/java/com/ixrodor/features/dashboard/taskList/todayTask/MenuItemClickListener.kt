/*
 * Reacts to a popup menu choice by updating whichever of five fragment types it was built for,
 * picked by the integer kind passed in alongside that fragment. The chosen item's title is the
 * only input: it is shown in the fragment and compared against localized strings or fragment
 * properties to decide what to load or show. The title match relies on the current locale, because
 * the fixed strings it is compared with are localized. The kind and the fragment must agree, since
 * each branch casts the fragment to one concrete type.
 */
package com.ixrodor.features.dashboard.taskList.todayTask

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.activity.liveSessions.LiveSessionsFragment
import com.ixrodor.features.teacherDashboard.announcement.fullReport.AnnouncementFullReportFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragment
import com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment.TeacherTaskFragment
import com.ixrodor.utils.ViewUtil

/**
 * Handles popup menu selections for several fragments; [fragmentKind] tells which kind of
 * fragment [fragment] is.
 */
class MenuItemClickListener(private val fragmentKind: Int, private val fragment: Fragment) :
    PopupMenu.OnMenuItemClickListener {
    /**
     * Reads the selected item's title and dispatches on the kind, so one listener class serves all
     * the fragments. If the fragment is not the type the kind expects, the cast throws
     * ClassCastException.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (fragmentKind) {
            // Kind 0 is TodayTaskFragment. The title is written into its date label, then online
            // or in-class sessions are loaded with isLite passed through.
            0 -> {
                val selectedString = item.title.toString()
                val todayTaskFragment = fragment as TodayTaskFragment
                todayTaskFragment.apply {
                    binding?.dateText?.text = selectedString
                    // Only an exact match with the localized online-session text loads online
                    // sessions. Any other title, including one that matches nothing, falls to the
                    // in-class load.
                    if (selectedString == requireContext().getLocalizedString(R.string.onlineSession)) {
                        presenter.loadSessions(true, isLite)
                    } else {
                        presenter.loadInClassSessions(true, isLite)
                    }
                }
            }
            // Kind 1 is LiveSessionsFragment. Here the match result is passed straight in as a
            // boolean rather than picking between two presenter methods.
            1 -> {
                val selectedString = item.title.toString()
                val liveSessionsFragment = fragment as LiveSessionsFragment
                liveSessionsFragment.apply {
                    binding.labelSeven.text = selectedString
                    presenter.loadSessions(
                        selectedString == requireContext().getLocalizedString(
                            R.string.onlineSession
                        )
                    )
                }
            }
            // Kind 2 is AnnouncementFullReportFragment. The title picks which of three text/list
            // pairs are visible.
            2 -> {
                val selectedString = item.title.toString()
                val announcementReportFragment = fragment as AnnouncementFullReportFragment
                announcementReportFragment.apply {
                    setShowingText(selectedString)
                    // "All" shows all three pairs. The first consent option shows only
                    // eighth/third, the second shows only twelfth/fourth, and pending shows only
                    // sixteenth/second. A title that matches none of these leaves visibility as it
                    // was and only updates the showing text.
                    if (selectedString == requireContext().getLocalizedString(R.string.all)) {
                        ViewUtil.apply {
                            toggleView(binding?.eighthTextView, true)
                            toggleView(binding?.thirdRecyclerView, true)
                            toggleView(binding?.twelfthTextView, true)
                            toggleView(binding?.fourthRecyclerView, true)
                            toggleView(binding?.sixteenthTextView, true)
                            toggleView(binding?.secondRecyclerView, true)
                        }
                    } else if (selectedString == consentOptionOne) {
                        ViewUtil.apply {
                            toggleView(binding?.eighthTextView, true)
                            toggleView(binding?.thirdRecyclerView, true)
                            toggleView(binding?.twelfthTextView, false)
                            toggleView(binding?.fourthRecyclerView, false)
                            toggleView(binding?.sixteenthTextView, false)
                            toggleView(binding?.secondRecyclerView, false)
                        }
                    } else if (selectedString == consentOptionTwo) {
                        ViewUtil.apply {
                            toggleView(binding?.eighthTextView, false)
                            toggleView(binding?.thirdRecyclerView, false)
                            toggleView(binding?.twelfthTextView, true)
                            toggleView(binding?.fourthRecyclerView, true)
                            toggleView(binding?.sixteenthTextView, false)
                            toggleView(binding?.secondRecyclerView, false)
                        }
                    } else if (selectedString == requireContext().getLocalizedString(R.string.pendingString)) {
                        ViewUtil.apply {
                            toggleView(binding?.eighthTextView, false)
                            toggleView(binding?.thirdRecyclerView, false)
                            toggleView(binding?.twelfthTextView, false)
                            toggleView(binding?.fourthRecyclerView, false)
                            toggleView(binding?.sixteenthTextView, true)
                            toggleView(binding?.secondRecyclerView, true)
                        }
                    }
                }
            }
            // Kind 3 hands the title to the fragment's own filter handling without any comparison
            // here.
            3 -> {
                val selectedString = item.title.toString()
                val teacherAssignmentReportFragment = fragment as TeacherAssignmentReportFragment
                teacherAssignmentReportFragment.apply {
                    onFilterSelected(selectedString)
                }
            }
            else -> {
                // Any kind other than 0 to 3, negatives included, is treated as
                // TeacherTaskFragment.
                val selectedString = item.title.toString()
                val teacherTaskFragment = fragment as TeacherTaskFragment
                teacherTaskFragment.apply {
                    binding?.dateText?.text = selectedString
                    // Online refreshes with true and then retries. Any other title refreshes with
                    // false and then starts the presenter, so the refresh always comes before the
                    // load call.
                    if (selectedString == requireContext().getLocalizedString(R.string.onlineSession)) {
                        presenter.onRefresh(true)
                        presenter.onRetry()
                    } else {
                        presenter.onRefresh(false)
                        presenter.start()
                    }
                }
            }
        }
        // Every selection is reported as handled, whatever the kind or title.
        return true
    }
}

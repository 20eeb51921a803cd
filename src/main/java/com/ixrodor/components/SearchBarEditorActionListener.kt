/*
 * Routes keyboard editor actions by the integer action, casting the untyped target to match.
 * Action 0 serves a search bar: a search or enter key event, or the Done or Search IME action,
 * publishes the current text and drops focus. Actions 1 to 3 and any other value call a check on a
 * fragment's presenter, but only for Done. Every branch returns false, so the action is not
 * reported as consumed and the editor's default handling still runs.
 */
package com.ixrodor.components

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.SubmitAssignmentsFragment
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.NewAnnouncementDetailFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.GiveAssignmentFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review.ReviewFragment
import com.ixrodor.utils.isNotNull

class SearchBarEditorActionListener(val target: Any, val action: Int) : TextView.OnEditorActionListener {

    /**
     * event is nullable because IME actions can arrive without a key event, so the key-code tests
     * are guarded.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (action) {
            0 -> {
                val searchBar = target as MstSearchBar
                // 66 is the enter key
                if ((event.isNotNull() && ((event?.keyCode == KeyEvent.KEYCODE_SEARCH)
                            || (event?.keyCode == 66)))
                            || (actionId == EditorInfo.IME_ACTION_DONE)
                            || (actionId == EditorInfo.IME_ACTION_SEARCH)
                ) {
                    // IME_ACTION_DONE and IME_ACTION_SEARCH (the search bars' imeOptions) are
                    // accepted even when the event is null.
                    searchBar.searchCompleteSignal.emit(searchBar.searchEditText.text.toString())
                    // The text is read and emitted before focus is cleared, so the emitted value
                    // is the text at the moment of submission.
                    searchBar.searchEditText.clearFocus()
                }
                false
            }
            1 -> {
                val submitAssignmentsFragment = target as SubmitAssignmentsFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) submitAssignmentsFragment.presenter.isValid()
                false
            }
            2 -> {
                val newAnnouncementDetailFragment = target as NewAnnouncementDetailFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) newAnnouncementDetailFragment.presenter.isEditable()
                false
            }
            3 -> {
                val giveAssignmentFragment = target as GiveAssignmentFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) giveAssignmentFragment.presenter.isValid()
                false
            }
            else -> {
                val reviewFragment = target as ReviewFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) reviewFragment.presenter.isValid()
                false
            }
        }
    }
}

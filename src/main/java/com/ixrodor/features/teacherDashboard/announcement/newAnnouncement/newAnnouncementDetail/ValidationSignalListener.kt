package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class ValidationSignalListener(
    private val signal: Signal<Any>
) : Listener.OnValidationListener {
    override fun onSuccess() {
        // Keep this empty
    }

    /**
     * Emits true only on failure, since success sends no signal.
     */
    override fun onFailure() {
        signal.emit(true)
    }
}

package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class ValidationSignalListener(
    private val signal: Signal<Any>
) : Listener.OnValidationListener {
    /**
     * Emits true only on success, since failure sends no signal (the fields show their errors).
     */
    override fun onSuccess() {
        signal.emit(true)
    }

    override fun onFailure() {
        // Keep this empty
    }
}

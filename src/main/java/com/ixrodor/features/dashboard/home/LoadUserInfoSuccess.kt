package com.ixrodor.features.dashboard.home

import kotlinx.coroutines.launch

/**
 * Reads the stored profile, shows its name, email, lite flag and avatar on the main scope, and
 * updates the refresh state.
 */
suspend fun HomePresenter.loadUserInfoSuccess() {
    val studentProfile = model.getStudentProfile()
    val schoolName = studentProfile?.fullName
    val avatarUrl = studentProfile?.schoolPhotoUrl
    val email = studentProfile?.emailAddress
    val isLite = studentProfile?.isLite == true

    mainScope.launch { showUserInfo(schoolName.orEmpty(), email.orEmpty(), isLite, avatarUrl) }

    // Refreshing turns on only when the flag is explicitly false; a null profile or flag turns it
    // off.
    val isEmailVerified = studentProfile?.isEmailConfirmed == false
    view.setRefreshing(isEmailVerified)
}

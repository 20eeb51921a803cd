/*
 * Fetches the student profile through loginModel. If the email is confirmed, it opens subjects. It
 * then stores the fetched profile locally, and LoadUserInfoCallback reloads it via
 * loadUserInfoSuccess. A fetch error shows a dialog on the main scope, and an auth error does
 * nothing here.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.launch

suspend fun HomePresenter.loadUserInfo() {
    when (val it = loginModel.getStudentProfile()) {
        is Result.Success -> {
            // A null confirmation flag counts as unconfirmed, so subjects stay closed.
            if (it.data.isEmailConfirmed == true) { view.openSubjects() }

            // If createQuery returns null, the insert is skipped, no callback fires, and no user
            // info is shown.
            val queryPojo = ApiUtils.createQuery<SubjectPojo, StudentProfilePojo>(
                SubjectPojo::class.java,
                StudentProfilePojo::class
            )
            // Stores the fetched profile locally, then refreshes the user info from it
            queryPojo?.insert(
                it.data as RealmObject,
                LoadUserInfoCallback(this),
                true
            )
        }

        is Result.Error -> {
            // The failure handler touches the view, so it runs on mainScope.
            mainScope.launch {
                loadUserInfoFailure(it)
            }
        }

        is Result.AuthError -> {}
    }
}

/*
 * Loads the stored profile into the presenter, then builds the dashboard on the main scope.
 */
package com.ixrodor.features.dashboard.home

import kotlinx.coroutines.launch

suspend fun HomePresenter.onCreateLoad() {
    studentProfile = model.getStudentProfile()

    mainScope.launch { onCreateDashboard() }
}

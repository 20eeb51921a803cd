/*
 * Fetches the teacher task lists through an ApiService that Koin injects lazily with synchronized
 * initialization, and passes each suspend call's response through ApiHelper.toResult to form the
 * returned value.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherTaskModel: TeacherTaskContract.Model, KoinComponent {
    private val apiService: ApiService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun getTaskList() = ApiHelper.toResult(apiService.getTeacherTask())
    suspend fun getInClassTaskList() = ApiHelper.toResult(apiService.getInClassTeacherTask())

}

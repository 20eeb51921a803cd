/*
 * Loads the teacher resources for one subject. It fetches the classroom details for the subject
 * id, and for each classroom whose asset name equals IVy ignoring case, it fetches that class's
 * subject resources. Each successful resource result is appended to subjectResources and followed
 * by a finishLoadingIfComplete call. That call gets the resources listener in place of a
 * subject-cards listener. Every error or auth error goes to resourcesListener.onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.ClassroomModel
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.teacherDashboard.resources.ResourcesModel
import com.ixrodor.utils.LibraryHelper.Companion.finishLoadingIfComplete
import kotlinx.coroutines.CoroutineScope

class TeacherResourceSubjectsCoroutine(
    private val subjectPojo: SubjectPojo,
    private val resourcesListener: LibraryHelper.Companion.ResourcesListener,
    private val subjectResources: MutableList<Any>,
    private val resourceList: MutableList<Any>,
    private val coroutineScope: CoroutineScope,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        // A null subjectId skips everything, so neither a result nor an error reaches the
        // listener.
        subjectPojo.subjectId?.let {
            val classroomResponse = ClassroomModel().getClassroomDetail(it.toInt())
            when (classroomResponse) {
                is Result.Success -> {
                    // Several matching classrooms each add an entry and each trigger a completion
                    // check. An error for one class does not stop the loop over the rest.
                    for (classroomDetailPojo: ClassroomDetailPojo in classroomResponse.data) {
                        // Uppercasing both sides makes the match case-insensitive; for example, an
                        // assetName of ivy or IVY both match.
                        if (classroomDetailPojo.assetName?.uppercase() == "IVy".uppercase()) {
                            val resourcesResponse = ResourcesModel().getSubjectResources(
                                it.toInt().toString(),
                                classroomDetailPojo.classId.toString()
                            )
                            when (resourcesResponse) {
                                is Result.Success -> {
                                    subjectResources.add(resourcesResponse.data)
                                    finishLoadingIfComplete(
                                        subjectResources,
                                        null,
                                        resourceList,
                                        coroutineScope,
                                        null,
                                        flag,
                                        resourcesListener
                                    )
                                }
                                is Result.Error -> {
                                    resourcesListener.onError(resourcesResponse.error.message)
                                }
                                is Result.AuthError -> resourcesListener.onError(resourcesResponse.error.message)
                            }
                        }
                    }
                }
                is Result.Error -> {
                    resourcesListener.onError(classroomResponse.error.message)
                }
                is Result.AuthError -> resourcesListener.onError(classroomResponse.error.message)
            }
        }
    }
}

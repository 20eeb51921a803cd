/*
 * Loads a teacher's resources and pairs them with the average tree. When ResourcesModel returns
 * the resources, LibraryHelper.getAverageTree supplies the tree. If no tree comes back, each
 * resource item goes to LibraryHelper.handleTeacherResourceSubjects in its own coroutine. If a
 * tree exists, it is stored in ref and LibraryHelper.finishLoadingIfComplete assembles the result.
 * A failure of either the request or the tree lookup reaches the caller through function.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.teacherDashboard.resources.ResourcesModel
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun loadResources(
    triple: Triple<String?, String?, String?>?,
    shouldSave: Boolean,
    function: (error: String?) -> Unit,
    scope: CoroutineScope,
    ref: Ref.ObjectRef<MutableList<LibraryAverageTreePojo>?>,
    isFirstPage: Boolean,
    resourcesListener: ResourcesListenerImpl
) {
    // The triple's values are passed in order, first, second, then third; a null triple sends
    // three nulls.
    when (val result = ResourcesModel().getTeacherResources(
        triple?.first,
        triple?.second,
        triple?.third
    )) {
        is Result.Success -> {
            LibraryHelper.getAverageTree(shouldSave = shouldSave, listener = object : LibraryHelper.Companion.LibraryAverageTreeListener {

                override fun onSuccess(data: MutableList<LibraryAverageTreePojo>?) {
                    if (data.isNullOrEmpty()) {
                        LibraryHelper.isAverageTreeSaving = false
                        val list = result.data.items
                        // The tree is read once, before the loop, so every launched coroutine gets
                        // the same value, which in this branch is whatever ref already held,
                        // possibly null.
                        val averageTree = ref.element
                        // A null or empty item list still completes the listener, with two empty
                        // lists.
                        if (list.isNotNullAndNotEmpty()) {
                            // map is used only for its side effects. Readiness is checked for each
                            // item, so an item met while the listener is not ready causes one
                            // notifyEmpty call instead of a launch.
                            list?.map {
                                if (resourcesListener.isReady()) {
                                    scope.launch {
                                        LibraryHelper.handleTeacherResourceSubjects(
                                            teacherResource = it,
                                            resourcesListener = resourcesListener,
                                            averageTree = averageTree,
                                            list = list,
                                            scope = scope,
                                            isFirstPage = isFirstPage
                                        )
                                    }
                                } else resourcesListener.notifyEmpty()
                            }
                        } else resourcesListener.onSuccess(Pair(emptyList(), emptyList()))
                    } else {
                        val lhs = data.toMutableList()
                        // The tree is kept in ref so that the caller's reference holds it after
                        // this callback returns.
                        ref.element = lhs
                        LibraryHelper.finishLoadingIfComplete(
                            averageTree = lhs,
                            subjectCards = null,
                            subjectCardsAndTeacher = result.data.items,
                            scope = scope,
                            listener = null,
                            shouldExecute = isFirstPage,
                            resourcesListener = resourcesListener
                        )
                    }
                }

                override fun onError(error: String?) {
                    function(error)
                }
            })
        }
        is Result.Error -> function(result.error.message)
    }
}

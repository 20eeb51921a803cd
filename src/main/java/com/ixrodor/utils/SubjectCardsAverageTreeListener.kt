/*
 * Continues loading student subjects once the average tree lookup answers. With no tree, the
 * subjects already held in list go to LibraryHelper.handleSubjects. If list is also empty and the
 * listener is ready, the subjects are first fetched from LibraryModel in the scope. With a tree,
 * it is stored in ref and LibraryHelper.finishLoadingIfComplete combines it with the subjects and
 * cards. The ref and cards are shared with the caller, and every error result reaches
 * listener.onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.LibraryModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectTeacherPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.ivy.utils.isNullValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SubjectCardsAverageTreeListener(
    private val list: MutableList<StudentSubjectTeacherPojo>,
    private val scope: CoroutineScope,
    private val ref: Ref.ObjectRef<MutableList<LibraryAverageTreePojo>?>,
    private val cards: MutableList<SubjectCardPojo>?,
    private val listener: LibraryHelper.Companion.SubjectCardsListener,
    private val shouldSave: Boolean,
    private val triple: Triple<String?, String?, String?>?
) : LibraryHelper.Companion.LibraryAverageTreeListener {

    override fun onSuccess(data: List<LibraryAverageTreePojo>) {
        if (data.isNullOrEmpty()) {
            if (list.isNotNullAndNotEmpty()) {
                // The tree is copied into a new ArrayList, which is empty when ref holds null.
                // Saving is forced on here, whatever shouldSave says.
                LibraryHelper.handleSubjects(
                    subjects = list,
                    coroutineScope = scope,
                    averageTree = ArrayList(ref.element.orEmpty()),
                    subjectCardMap = cards,
                    subjectCardsListener = listener,
                    shouldSave = true
                )
            } else {
                // A listener that is not ready gets no fetch and no callback at all.
                if (listener.isReady()) {
                    scope.launch {
                        when (val response = LibraryModel().getStudentSubjects(
                            refEntity = triple?.third,
                            subjectId = triple?.second,
                            year = triple?.first
                        )) {
                            is Result.Success -> {
                                // Saving here follows isNullValue of the year, the triple's first
                                // value, rather than shouldSave.
                                LibraryHelper.handleSubjects(
                                    subjects = response.data,
                                    coroutineScope = scope,
                                    averageTree = ArrayList(ref.element.orEmpty()),
                                    subjectCardMap = cards,
                                    subjectCardsListener = listener,
                                    shouldSave = triple?.first.isNullValue()
                                )
                            }
                            is Result.Error -> listener.onError(response.error.message.toString())
                            is Result.AuthError -> listener.onError(response.error.message.toString())
                        }
                    }
                }
            }
        } else {
            // The tree is kept in the shared ref. Since data is non-empty in this branch, orEmpty
            // below never has to substitute an empty list.
            ref.element = data.toMutableList()
            LibraryHelper.finishLoadingIfComplete(
                averageTree = ref.element.orEmpty(), subjectCardMap = cards,
                subjects = list, coroutineScope = scope, subjectCardsListener = listener, shouldSave = shouldSave,
                resourcesListener = null
            )
        }
    }

    /**
     * Database errors go to the same listener as network errors.
     */
    override fun onError(error: String) {
        listener.onError(error)
    }
}

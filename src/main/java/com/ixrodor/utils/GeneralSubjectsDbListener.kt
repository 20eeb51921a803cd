/*
 * Picks the source of general subjects after a local database read. A non-empty stored list goes
 * straight to the listener. Otherwise, if the listener is ready, the subjects are fetched from
 * LibraryModel in the given scope, using the triple as year, subject id and reference entity, in
 * that order. A fetched list is either saved first and delivered once the insert finishes, or
 * delivered directly when shouldSave is false. A listener that is not ready is only told that
 * loading was skipped.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.LibraryModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GeneralSubjectsDbListener(
    private val listener: LibraryHelper.Companion.GeneralSubjectsListener,
    private val scope: CoroutineScope,
    private val triple: Triple<String?, String?, String?>?,
    private val shouldSave: Boolean
) : LibraryHelper.Companion.GeneralSubjectsDatabaseListener {

    override fun onSuccess(data: List<GeneralSubjectPojo>?) {
        if (data.isNotNullAndNotEmpty()) {
            // The !! holds because this branch runs only when data is neither null nor empty.
            listener.onSuccess(data!!)
        } else if (listener.isReady()) {
            // The fetch suspends, so it runs in a coroutine on the given scope, and onSuccess
            // returns before any result reaches the listener.
            scope.launch {
                val response = LibraryModel().getGeneralSubjects(
                    refEntity = triple?.third,
                    subjectId = triple?.second,
                    year = triple?.first
                )
                // A failed response is reported to the listener as an error
                if (response is Result.Success) {
                    if (shouldSave) {
                        saveGeneralSubjectsInDatabase(
                            subjects = response.data,
                            // The save calls back on its own worker thread; the listener
                            // touches views, so its calls go back to this scope's thread.
                            listener = object : LibraryHelper.Companion.DatabaseInsertListener {
                                override fun onInsertComplete() {
                                    scope.launch { listener.onSuccess(response.data) }
                                }

                                override fun onError(error: String) {
                                    scope.launch { listener.onError(error) }
                                }
                            }
                        )
                    } else {
                        // Without saving, the listener is called from inside the launched
                        // coroutine itself.
                        listener.onSuccess(response.data)
                    }
                } else {
                    listener.onError(null)
                }
            }
        } else {
            listener.onLoadingSkipped()
        }
    }

    override fun onError(error: String?) {
        listener.onError(error)
    }
}

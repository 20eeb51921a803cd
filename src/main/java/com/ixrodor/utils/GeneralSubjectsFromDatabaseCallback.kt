/*
 * Adapts a DBResult for a list of general subjects to a GeneralSubjectsDbListener, passing the
 * loaded list, even a null one, and any error straight through.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo

class GeneralSubjectsFromDatabaseCallback(
    private val listener: GeneralSubjectsDbListener
) : DBResult<List<GeneralSubjectPojo>> {

    override fun onSuccess(data: List<GeneralSubjectPojo>?) {
        listener.onSuccess(data)
    }

    override fun onError(error: String) {
        listener.onError(error)
    }
}

/*
 * Reports through callback whether a loaded list of average trees contains the tree for subjectId.
 * An error, a null or empty list, or no matching id all report false.
 */
package com.ixrodor.utils

import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.ivy.utils.notNull
import com.ixrodor.ivy.utils.notNullOrEmpty

class AverageTreeLoadedListener(
    private val subjectId: Int?,
    private val callback: (subjectExists: Boolean) -> Unit
): LibraryHelper.Companion.LibraryAverageTreeListener {
    override fun onSuccess(dbList: List<LibraryAverageTreePojo>?) {
        val avgTrees = dbList
        if (avgTrees != null && notNullOrEmpty(avgTrees)) {
            // firstOrNull stops at the first match, so the callback runs exactly once even when
            // ids repeat.
            val avgTree = avgTrees.firstOrNull { it.id == subjectId }
            if (notNull(avgTree)) callback(true) else callback(false)
        } else {
            callback(false)
        }
    }

    override fun onError(msg: String?) {
        callback(false)
    }

}

/*
 * Connects a finished database insert to the next loading step. On success it passes the three
 * lists and both optional listeners to func. On failure it forwards the message to each listener
 * that is not null.
 */
package com.ixrodor.utils

import com.ixrodor.utils.LibraryHelper.Companion.func

class IfLoadingCompleteListener(
    private val subjectList: List<Any>,
    private val videoList: List<Any>,
    private val chapterList: List<Any>,
    private val subjectListener: LibraryHelper.Companion.SubjectCardsListener?,
    private val resourcesListener: LibraryHelper.Companion.ResourcesListener?
): LibraryHelper.Companion.DatabaseInsertListener {
    override fun onInsertComplete() {
        func(subjectList, videoList, chapterList, subjectListener, resourcesListener)
    }

    override fun onError(message: String?) {
        subjectListener?.onError(message)
        resourcesListener?.onError(message)
    }
}

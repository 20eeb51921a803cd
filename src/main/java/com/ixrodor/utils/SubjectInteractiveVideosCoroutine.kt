/*
 * Fetches the interactive-video average tree for one subject. On success it appends the tree to
 * the shared subjectList and passes all lists to finishLoadingIfComplete. Failures go straight to
 * the listener and skip that completion check.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import com.ixrodor.utils.LibraryHelper.Companion.finishLoadingIfComplete
import kotlinx.coroutines.CoroutineScope

class SubjectInteractiveVideosCoroutine(
    private val subjectPojo: SubjectPojo,
    private val subjectList: MutableList<Any>,
    private val videoList: List<Any>,
    private val chapterList: List<Any>,
    private val scope: CoroutineScope,
    private val listener: LibraryHelper.Companion.SubjectCardsListener,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        when (val ivyResponse = InteractiveVideoModel().getAverageTree(subjectPojo.subjectId.toString())) {
            is Result.Success -> {
                // subjectList is changed in place, so the caller's list grows with each fetched
                // subject, and finishLoadingIfComplete receives this same list.
                subjectList.add(ivyResponse.data)
                finishLoadingIfComplete(
                    subjectList,
                    videoList,
                    chapterList,
                    scope,
                    listener,
                    flag,
                    null
                )
            }
            is Result.Error -> {
                listener.onError(ivyResponse.error.message)
            }
            else -> {
                // Any other Result variant reports an empty message.
                listener.onError("")
            }
        }
    }
}

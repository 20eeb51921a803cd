/*
 * Saves a batch of average trees through the query helper that DatabaseHelper creates for the
 * average-tree schema. The outcome goes to a DatabaseInsertListener: success maps to
 * onInsertComplete and failure to onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo

class SaveAverageTreeCoroutine(
    private val averageTrees: List<LibraryAverageTreePojo>,
    private val listener: LibraryHelper.Companion.DatabaseInsertListener
) {
    suspend operator fun invoke() {
        val db = DatabaseHelper.createQuery(
            LibraryAverageTreePojo::class, setOf(
                ChapterPojo::class, TopicPojo::class, VideoPojo::class,
                VideoInteractionPojo::class, ReportPojo::class, VideoAssignmentPojo::class, RealmStringArray::class
            )
        )

        // If createQuery returns null, nothing is written and the listener is never called, so a
        // caller waiting on it gets no signal.
        db?.let {
            // distinctBy keeps the first tree for each id. For example, ids [3, 5, 3] save the
            // first 3 and the 5.
            val averageTreePojo = averageTrees.distinctBy { it.id }
            db.insertOrUpdate(averageTreePojo, "", "", object : DBResult<Void> {
                override fun onSuccess(data: Void?) {
                    listener.onInsertComplete()
                }

                override fun onError(msg: String) {
                    listener.onError(msg)
                }

            }, true)
        }
    }
}

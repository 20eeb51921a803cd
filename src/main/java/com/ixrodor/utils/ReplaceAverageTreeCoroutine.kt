/*
 * Overwrites the stored chapters, completion, mastery and watched time of the saved average tree
 * whose id matches pojo.id. When flag is set, it then marks three ebookCache entries true and
 * reports true. A null Realm skips the write but still reaches the flag step. Any exception thrown
 * while opening or writing reports false instead.
 */
package com.ixrodor.utils

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.utils.LibraryHelper.Companion.ebookCache

class ReplaceAverageTreeCoroutine(
    private val flag: Boolean,
    private val callback: (shouldPerformLibrary: Boolean) -> Unit,
    private val pojo: LibraryAverageTreePojo
) {
    suspend operator fun invoke() {
        try {
            DatabaseHelper.getRealm(
                LibraryAverageTreePojo::class, setOf(
                    ChapterPojo::class, TopicPojo::class, VideoPojo::class,
                    VideoInteractionPojo::class, ReportPojo::class, VideoAssignmentPojo::class, RealmStringArray::class
                )
            )?.write {
                // first().find() yields null when no row has this id, so the safe calls below turn
                // a missing tree into a silent no-op rather than an error.
                val data = query(LibraryAverageTreePojo::class, "id == $0", pojo.id).first().find()
                data?.chapters = pojo.chapters
                data?.completion = pojo.completion
                data?.mastery = pojo.mastery
                data?.totalVideoWatchedTimeInSeconds = pojo.totalVideoWatchedTimeInSeconds
            }

            // With flag false, a successful write never calls callback; only a failure reports
            // false.
            if (flag) {
                ebookCache["OVERVIEW"] = true
                ebookCache["DIAGNOSTIC_REPORT"] = true
                ebookCache["LIBRARY"] = true
                callback(true)
            }
        } catch (e: Exception) {
            callback(false)
        }
    }
}

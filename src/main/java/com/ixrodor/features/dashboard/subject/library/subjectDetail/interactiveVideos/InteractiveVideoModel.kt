/*
 * Fetches interactive-video data from the remote API and reads a stored average tree from the
 * local database. The two suspend calls pass the ApiService responses through ApiHelper.toResult.
 * The companion lookup needs no instance and queries the database directly.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InteractiveVideoModel : KoinComponent, InteractiveVideoContract.Model {

    /**
     * Koin resolves the service lazily, on its first use in a call.
     */
    private val apiService: ApiService by inject()

    companion object {
        // Reads the locally stored average tree with the given id, or null if none is stored.
        fun findAverageTree(id: Int): LibraryAverageTreePojo? {
            // The query is built over the average-tree type together with the related pojo types
            // listed in the set.
            val query = DatabaseHelper.createQuery(
                LibraryAverageTreePojo::class,
                setOf(
                    ChapterPojo::class,
                    TopicPojo::class,
                    VideoPojo::class,
                    VideoInteractionPojo::class,
                    ReportPojo::class,
                    VideoAssignmentPojo::class,
                    RealmStringArray::class
                )
            )
            // findWhereInt matches the "id" field against id. If createQuery returns null, list
            // stays null and the method returns null.
            val list = query?.findWhereInt(id, "id")
            // When several stored trees share the id, only the first is returned. An empty or null
            // list gives null.
            return if (list?.isNullOrEmpty() == false) list.first() else null
        }
    }

    /**
     * Takes the id as a String, while findAverageTree takes an Int.
     */
    suspend fun getAverageTree(id: String) =
        ApiHelper.toResult(apiService.getAverageTree(id))

    suspend fun getContinueWatching() =
        ApiHelper.toResult(apiService.getContinueWatching())

}

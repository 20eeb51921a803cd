/*
 * Finds the videos next to a given video among those sharing its topic. getRelatedVideos launches
 * a coroutine in the caller's scope and fetches the subject's tree. It keeps the videos whose
 * topicId matches the current video's, then passes them to getAdjacentVideos and hands the result
 * to onSuccess. Errors reach onError with their message, and when loading is disabled only onSkip
 * runs.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.InteractiveVideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RelatedVideoUtil {
    companion object {
        fun getAdjacentVideos(currentVideoId: String?, videos: List<VideoPojo?>?): ArrayList<VideoPojo?> {
            val relatedVideos: ArrayList<VideoPojo?> = arrayListOf()
            if (videos.isNotNullOrEmpty()) {
                var videoIndex = 0
                // The last match wins; if no videoId matches, videoIndex stays 0, so the first
                // video is treated as the current one.
                videos?.forEachIndexed { index, videoPojo ->
                    if (videoPojo?.videoId.equals(currentVideoId))
                        videoIndex = index
                }

                // next video, unless the current one is the last
                if (videoIndex.plus(1) != videos?.size)
                    // With five videos and a match at index 2, index 3 is added, then index 1, so
                    // the next video always comes before the previous one; a match at index 4 adds
                    // no next video.
                    relatedVideos.add(videos?.get(videoIndex + 1))

                if (videoIndex > 0)
                    relatedVideos.add(videos?.get(videoIndex - 1))
            }

            return relatedVideos
        }

        fun getRelatedVideos(currentVideo: VideoPojo?, scope: CoroutineScope, isLoadRelatedVideosEnabled: Boolean, onSuccess: (ArrayList<VideoPojo?>) -> Unit, onSkip: () -> Unit, onError: (String?) -> Unit) {
            if (isLoadRelatedVideosEnabled) {
                scope.launch {
                    val interactiveVideoModel = InteractiveVideoModel()
                    // A null subjectId becomes the text "null" through toString(), so the request
                    // is still made.
                    when (val result = interactiveVideoModel.getAverageTree(currentVideo?.subjectId.toString())) {
                        is Result.Success -> {
                            val videos: ArrayList<VideoPojo> = arrayListOf()
                            result.data.chapters?.map {
                                it.topics?.map {
                                    it.videos?.map {
                                        // A null topicId matches only when the current video's
                                        // topicId is also null.
                                        if (it.topicId.equals(currentVideo?.topicId))
                                            videos.add(it)
                                    }
                                }
                            }

                            val relatedVideos = getAdjacentVideos(currentVideo?.videoId, videos)
                            onSuccess(relatedVideos)
                        }

                        is Result.Error -> {
                            onError(result.error.message)
                        }

                        is Result.AuthError -> onError(result.error.message)
                    }
                }
            } else onSkip()
        }
    }
}

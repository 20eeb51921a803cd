/*
 * Drives a chapter screen of interactive videos. The constructor reads a chapter and its videos
 * from the view's arguments. onCreate then sets the title, wires the back signal and hands the
 * topics to the view, and choosing a video from a topic opens the player with its neighbouring
 * videos. Connected signals are collected so that onDestroy can disable them and cancel the job.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters

import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.InteractiveVideoPojo
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isNotNullOrEmpty
import io.realm.kotlin.types.RealmList
import kotlinx.coroutines.Job

class IvyChapterPresenter(
    private val view: IvyChapterContract.View
) : IvyChapterContract.Presenter {

    private val chapter: ChapterPojo?
    private val videos: RealmList<VideoPojo>?
    private val signals = CompositeSignal()
    private val job = Job()

    /**
     * Runs before onCreate, so chapter and videos are already set when the view calls back. Both
     * stay null if the bundle or the "CHAPTER" entry is missing.
     */
    init {
        val video = view.getArgsBundle()?.getParcelableCompat("CHAPTER", InteractiveVideoPojo::class.java)
        chapter = video?.chapter
        videos = video?.videos
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.setTitle(chapter?.chapterName)

        // Only a Signal entry is connected. Adding it to signals lets onDestroy disable it.
        view.setClickListeners()["back"].apply {
            if (this is Signal<*>) {
                connect {
                    view.navigateBack()
                }
                signals.signals.add(this)
            }
        }

        LibraryHelper.getLiveChapter(chapter?.chapterId).let {
            // A live chapter is used only when the lookup returns a non-empty result, and then
            // only its first element.
            val liveChapter = if (it != null && it.isNotEmptyValue()) it.first() else null
            // Prefer the stored chapter's topics, fall back to the ones passed in the arguments
            val topicList = if (liveChapter?.topics?.isNotNullOrEmpty() == true) {
                liveChapter?.topics ?: emptyList()
            } else {
                chapter?.topics?.takeIf { list ->
                    list.isNotNullOrEmpty()
                }
            }

            topicList?.let { value ->
                view.setTopics(value).connect { video ->
                    val it = (video as Pair<*, *>).first as VideoPojo
                    // Collects the following video first, then the preceding one. With three
                    // videos: picking index 1 gives [2, 0], index 0 gives [1], and index 2 gives
                    // [1]. If the video is not found, indexOf returns -1, so only the first video
                    // is added.
                    val nextVideos = arrayListOf<VideoPojo>()
                    videos?.takeIf { list -> list.isNotNullOrEmpty() }?.let { list ->
                        val index = list.indexOf(it)
                        if (index + 1 != list.size)
                            nextVideos.add(list[index + 1])
                        if (index > 0)
                            nextVideos.add(list[index - 1])
                    }
                    view.openPlayer(it, nextVideos)
                }
            }
        }
    }

    override fun onDestroy() {
        signals.disableAll()
        job.cancel()
    }

    override fun onTopicClick(name: String?, signal: com.ixrodor.ivy.signal.Signal<Boolean>) {
        // The topic name is matched against videoId. A null from find is passed on unchanged.
        view.openDownloadDialog(videos?.find { it.videoId == name }, signal)
    }
}

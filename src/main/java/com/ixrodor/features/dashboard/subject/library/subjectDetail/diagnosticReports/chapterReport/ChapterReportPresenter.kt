/*
 * Builds a chapter report screen: construction reads the class id and chapter from the view's
 * bundle and registers with the view, and onCreate does the rest. onCreate gathers the non-null
 * videos of all the chapter's topics into one list and hands it to the view. It connects a search
 * signal that filters that list by title, and sets up the header by the role string from
 * view.getChapterId(). The same string decides what a video click does. Every connected signal is
 * added to one composite so onDestroy can disable them together.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class ChapterReportPresenter(private val view: ChapterReportContract.View) :
    ChapterReportContract.Presenter {
    /**
     * onCreate adds each signal it connects here, and onDestroy disables them all in one call.
     */
    private val signals = CompositeSignal()
    private val classId: Int?
    private val chapter: ChapterPojo?
    private var student: StudentDetailPojo? = null
    private lateinit var videos: ArrayList<VideoPojo>

    init {
        Job()
        // If the bundle is null this stays null. If the key is absent, Bundle.getInt returns 0.
        classId = view.getBundle()?.getInt("CLASS_ID")
        chapter =
            view.getBundle()?.getParcelableCompat<ChapterPojo>("CHAPTER", ChapterPojo::class.java)

        // This comes last in init, so both fields are already set when the view receives the
        // presenter.
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.setClickListeners()["back"]?.also { signals.signals.add(it) }?.connect {
            view.hideLoading()
        }

        // Collect every non-null video of the chapter's topics
        val vids = arrayListOf<VideoPojo>()
        // With null or empty topics, vids stays empty and setVideos shows nothing.
        if (!chapter?.topics.isNullOrEmpty()) {
            chapter?.topics?.forEach {
                it.videos.orEmpty().forEach { item ->
                    if (item.isNotNull())
                        vids.add(item)
                }
            }
        }

        // This keeps the full list. Every search filters from it, not from the previous result.
        videos = vids
        // Passing false means an empty chapter shows no progress on first load. Only an empty
        // search result can show it.
        setVideos(videos, false)

        view.getScores()["search"]?.also { signals.signals.add(it) }?.connect {
            val txt = it.toString()
            // Blank text restores the full list. Otherwise both sides are uppercased, so "alg"
            // matches a title "Algebra Basics".
            val items = if (txt.isEmpty2())
                videos
            else {
                val list = arrayListOf<VideoPojo>()
                videos.forEach { item ->
                    if (
                        item.videoTitle.toString().uppercase().contains(txt.uppercase())
                    )
                        list.add(item)
                }
                list
            }
            setVideos(items, true)
        }

        when (view.getChapterId()) {
            "Student" -> {
                view.showTitle(chapter?.chapterName)
            }

            "Teacher" -> {
                // student is only set in this branch. It stays null for the other roles and is
                // later passed to openVideo.
                student =
                    view.getBundle()?.getParcelableCompat<StudentDetailPojo>(
                        "STUDENT",
                        StudentDetailPojo::class.java
                    )
                view.showToast(chapter?.chapterName)
                view.showChapterReport(
                    student?.studentName,
                    student?.nickName,
                    student?.photoUrl,
                    false
                )
            }

            "Parent" -> {
                val limit = view.getChapterPosition()

                // Header data and refreshList come only from onSelected. showToast below does not
                // depend on this callback.
                UserUtil.getStudent(
                    limit, object : UserUtil.Companion.SelectedStudent {
                        override fun onStudentSelected(
                            child: ChildDetailPojo?,
                            childId: String?
                        ) {
                            view.showChapterReport(
                                child?.studentName,
                                child?.nickname,
                                child?.photoUrl,
                                child?.isLite == true
                            )
                            view.refreshList()
                        }

                        override fun onError(msg: String?) {
                            view.showErrorMessage(description = msg)
                        }
                    }
                )
                view.showToast(chapter?.chapterName)
            }
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        signals.disableAll()
    }

    /**
     * progress asks for the progress view only when vids is empty. null counts as false.
     */
    private fun setVideos(vids: ArrayList<VideoPojo>, progress: Boolean?) {
        if (vids.isNotEmpty()) {
            view.setProgressVisible(false)
            // The role is checked when the click happens, so each role gets its own action for the
            // same item.
            view.observeVideos(vids).connect {
                when (view.getChapterId()) {
                    "Student" -> view.showVideoDetails(it as VideoPojo)
                    "Parent" -> view.markVideoWatched(it as VideoPojo, classId)
                    "Teacher" -> view.openVideo(it as VideoPojo, student)
                }
            }
        } else {
            if (progress == true)
                view.setProgressVisible(true)
        }
    }
}

/*
 * Presenter for a subject's interactive-video screen. It fills a bottom sheet with the subject
 * cards passed in the view's arguments and loads a chapter tree for the selected subject, trying a
 * local lookup first and then the network. It then pushes the subject summary, chapters and
 * continue-watching entries to the view. Data moves from findAverageTree or getAverageTree into
 * libraryTree, then through handleSubjectTreeData into allVideos and the view, and finally to
 * loadContinueWatching, whose clicks are resolved against libraryTree. onCreate must run before
 * onDestroy, because onDestroy reads loadedSubject, which is only assigned in onCreate or on a
 * subject change.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.ContinueWatchingPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNull
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InteractiveVideoPresenter(val view: InteractiveVideoContract.View) : InteractiveVideoContract.Presenter {

    /**
     * Holds the click signals connected in onCreate.
     */
    private val signals: CompositeSignal = CompositeSignal()
    /**
     * Each launch below calls view methods directly, which relies on the Dispatchers.Main
     * arguments passed here.
     */
    private val scope: CoroutineScope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())
    private val model = InteractiveVideoModel()
    /**
     * Chapter tree of the subject on screen. It stays null until a load succeeds, and it is
     * replaced on each load.
     */
    private var libraryTree: LibraryAverageTreePojo? = null

    /**
     * The committed subject. It starts from the view and is read again from the view in onDestroy.
     */
    private var selectedSubjectCard = view.getSubject()

    /**
     * Raw list from the "SUBJECTS" argument. onCreate casts each element to SubjectCardPojo, so an
     * element of any other type throws ClassCastException.
     */
    private val subjectsFromIntent: ArrayList<*>? =
        view.getArgs()?.getSerializableCompat("SUBJECTS", ArrayList::class.java)

    /**
     * Full continue-watching list from the last successful fetch, before it is filtered by
     * subject.
     */
    private var continueWatchingItems: List<ContinueWatchingPojo> = emptyList()
    /**
     * Reading this in onDestroy before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadedSubject: SubjectPojo
    // keep track of subjects for the bottom sheet
    private val bottomSubjectCards: ArrayList<SubjectCardPojo> = arrayListOf()
    private val bottomSubjects: ArrayList<SubjectPojo> = arrayListOf()
    /**
     * The card chosen in the bottom sheet but not yet confirmed. Only the changeSubject click
     * copies it into selectedSubjectCard.
     */
    private var pendingSubjectCard: SubjectCardPojo = selectedSubjectCard

    // store all videos in allVideos
    private val allVideos: ArrayList<VideoPojo> = arrayListOf()

    init {
        view.setPresenter(this)
    }

    /**
     * Re-reads the subject from the view. If it differs from the loaded one, it resets section
     * visibility and runs onCreate again, which also connects the click signals again.
     */
    override fun onDestroy() {
        selectedSubjectCard = view.getSubject()
        if (loadedSubject.subjectId != selectedSubjectCard.subject.subjectId) {
            view.setSubjectSummaryVisible(true)
            view.setChaptersVisible(false)
            view.setContinueWatchingVisible(false)
            view.setNoSubjectDataVisible(false)
            onCreate()
        }

        // Highlight the current subject in the bottom sheet
        val selectedIndex = bottomSubjectCards.distinctBy { it.subject.subjectId }.indexOfFirst {
            it.subject.subjectId == selectedSubjectCard.subject.subjectId
        }
        view.setSelectedSubject(selectedIndex)
    }

    override fun onCreate() {
        view.loadInitialString()
        view.onDismiss()

        // The intent list is copied only once, so running onCreate again from onDestroy does not
        // append the same subjects a second time.
        if (bottomSubjects.isEmpty()) {
            subjectsFromIntent?.forEach {
                val subjectCard = it as SubjectCardPojo
                bottomSubjectCards.add(subjectCard)
                bottomSubjects.add(subjectCard.subject)
            }
        }

        // remove duplicates based on subject id
        val uniqueCards = bottomSubjectCards.distinctBy { it.subject.subjectId }

        if (isNotEmpty(uniqueCards)) {
            // This is -1 when the pending subject is not in the list.
            val initialIndex = uniqueCards.indexOfFirst {
                it.subject.subjectId == pendingSubjectCard.subject.subjectId
            }
            // The sheet emits the tapped card. Null emissions are ignored, and a tap only updates
            // the pending card, not the loaded subject.
            view.setSubjects(initialIndex, ArrayList(uniqueCards)).connect {
                if (it != null) {
                    pendingSubjectCard = it as SubjectCardPojo
                }
            }
        }

        // Each key is optional. A signal missing from the map simply gets no handler.
        val clickParams = view.setClickListeners()
        (clickParams["openSubjects"])?.let { Signal ->
            Signal.connect {
                view.onShow()
            }
            signals.signals.add(Signal)
        }

        (clickParams["closeBottomDialog"])?.let { Signal ->
            Signal.connect {
                view.onCancel()
            }
            signals.signals.add(Signal)
        }

        (clickParams["changeSubject"])?.let { Signal ->
            Signal.connect {
                // Comparison uses equals, so confirming the card that is already selected does
                // nothing.
                if (pendingSubjectCard != selectedSubjectCard) {
                    view.onCancel()
                    selectedSubjectCard = pendingSubjectCard
                    view.updateSubjectTitle(selectedSubjectCard.subject.name.toString())
                    view.setSubjectSummaryVisible(true)
                    view.setChaptersVisible(false)
                    view.setContinueWatchingVisible(false)
                    view.setNoSubjectDataVisible(false)
                    val subject = selectedSubjectCard.subject
                    // loadedSubject is set before the load starts, so onDestroy compares against
                    // the new subject.
                    loadedSubject = subject
                    scope.launch {
                        // The network path is tried only when this local lookup returns null. A
                        // null subjectId is looked up as 0.
                        libraryTree = InteractiveVideoModel.findAverageTree(subject.subjectId ?: 0)
                        if (!isNull(libraryTree)) {
                            handleSubjectTreeData()
                        } else {
                            // Offline with no local tree: summary and chapters are hidden and a
                            // network error is shown instead.
                            if (!view.isNetworkAvailable()) {
                                view.setSubjectSummaryVisible(false)
                                view.setChaptersVisible(false)
                                view.showNetworkError()
                            } else {
                                when (
                                    val result = model
                                        .getAverageTree(subject.subjectId.toString())
                                ) {
                                    is Result.Success -> {
                                        libraryTree = result.data as LibraryAverageTreePojo
                                        handleSubjectTreeData()
                                    }

                                    is Result.Error -> {
                                        view.setSubjectSummaryVisible(false)
                                        view.setChaptersVisible(false)
                                        view.showErrorMessage(description = result.error.message)
                                    }

                                    is Result.AuthError -> {}
                                }
                            }
                        }
                    }
                    // This runs right after the coroutine is launched, not after the tree has
                    // loaded.
                    view.setSubject(selectedSubjectCard)
                }
            }
            signals.signals.add(Signal)
        }

        // Initial load, following the same local-then-network path as the changeSubject handler.
        val subject = selectedSubjectCard.subject
        // initial load of subject data
        scope.launch {
            libraryTree = InteractiveVideoModel.findAverageTree(subject.subjectId ?: 0)
            if (!isNull(libraryTree)) {
                handleSubjectTreeData()
            } else {
                if (!view.isNetworkAvailable()) {
                    view.setSubjectSummaryVisible(false)
                    view.setChaptersVisible(false)
                    view.showNetworkError()
                } else {
                    when (
                        val result = model
                            .getAverageTree(subject.subjectId.toString())
                    ) {
                        is Result.Success -> {
                            libraryTree = result.data as LibraryAverageTreePojo
                            handleSubjectTreeData()
                        }

                        is Result.Error -> {
                            view.setSubjectSummaryVisible(false)
                            view.setChaptersVisible(false)
                            view.showErrorMessage(description = result.error.message)
                        }

                        is Result.AuthError -> {}
                    }
                }
            }
        }

        // Records which subject this onCreate loaded, for the comparison in onDestroy.
        this.loadedSubject = this.selectedSubjectCard.subject
    }

    private fun loadContinueWatching() {
        scope.launch {
            when (val result = model.getContinueWatching()) {
                is Result.Success -> {
                    // Unchecked cast. The result data is trusted to be a list of
                    // ContinueWatchingPojo.
                    val items = result.data as List<ContinueWatchingPojo>
                    continueWatchingItems = items
                    // Keeps entries for the selected subject, ordered by sequenceOrder. Example:
                    // entries for subjects 3, 7, 3 with orders 2, 1, 1 and selected subject 3 give
                    // the two subject-3 entries in order 1, 2.
                    val filtered = items.filter { it.subjectId == selectedSubjectCard.subject.subjectId }.sortedBy { it.sequenceOrder }
                    if (filtered.isEmpty()) {
                        view.setContinueWatchingVisible(false)
                    } else {
                        view.setContinueWatchingVisible(true)
                        view.setContinueWatching(filtered).connect { clicked ->
                            val pojo = clicked as ContinueWatchingPojo
                            // The chapter, topic and video are looked up in turn in libraryTree.
                            // If any step misses, the overview still goes to the player, but with
                            // a null video and an empty related list.
                            val targetChapterId = pojo.chapterId
                            val targetTopicId = pojo.topicId
                            val targetVideoId = pojo.videoId
                            val chapter = libraryTree?.chapters?.firstOrNull { it.chapterId == targetChapterId }
                            val topic = chapter?.topics?.firstOrNull { it.id == targetTopicId }
                            val video = topic?.videos?.firstOrNull { it.videoId == targetVideoId }
                            val overview = VideoOverviewPojo().apply {
                                this.video = video
                                this.relatedVideos = emptyList<VideoPojo>().toRealmList()
                            }
                            view.navigateToPlayer(overview)
                        }
                    }
                }

                is Result.Error, is Result.AuthError -> {
                    // Any failure, including an auth error, simply hides the section.
                    view.setContinueWatchingVisible(false)
                }
            }
        }
    }

    /**
     * Flattens the tree's videos, counts chapters and videos, fills the view, then starts the
     * continue-watching load.
     */
    private fun handleSubjectTreeData() {
        val totalChapters = libraryTree?.chapters?.size
        // Cleared first so that switching subjects does not mix the previous subject's videos into
        // the list.
        allVideos.clear()
        // Walks chapters, then topics, then videos in order, appending each video to allVideos.
        val videosNestedList = libraryTree?.chapters?.map { chapterPojo ->
            chapterPojo.topics?.map { topicPojo ->
                topicPojo.videos?.map { videoPojo ->
                    allVideos.add(videoPojo)
                }
            }
        }

        // Counts every video, duplicates included. Two topics with 3 and 4 videos give 7.
        var totalVideos = 0
        libraryTree?.chapters?.forEach { chapter ->
            chapter.topics?.forEach { topicPojo ->
                totalVideos += topicPojo.videos?.size ?: 0
            }
        }

        val subject = selectedSubjectCard.subject.name
        val totalChapter = totalChapters ?: 0
        // Only an explicit false gives "Freemium". Both true and null give "Premium".
        val offersCount = if (selectedSubjectCard.subject.isStudentPremium == false) "Freemium" else "Premium"

        view.setSubjectInfo(subject, totalChapter, totalVideos, offersCount)

        // An empty chapter list shows the no-data state. A null chapter list fails this check and
        // falls to the else branch, which then uses an empty list.
        if (libraryTree?.chapters?.size == 0) {
            view.setChaptersVisible(false)
            view.setNoSubjectDataVisible(true)
        } else {
            view.setChaptersVisible(true)
            view.setNoSubjectDataVisible(false)
            // Duplicate chapter ids are dropped, keeping the first.
            val uniqueChapters = libraryTree?.chapters?.distinctBy { it.chapterId } ?: arrayListOf()
            // Tapping a chapter passes the whole subject's allVideos, not just that chapter's
            // videos.
            view.setChapters(uniqueChapters, selectedSubjectCard.subject.isStudentPremium == false).connect { selectedChapter ->
                view.navigateToChapter(selectedChapter as ChapterPojo, allVideos)
            }
        }

        // The summary is hidden only after the info and chapters have been pushed to the view.
        view.setSubjectSummaryVisible(false)
        // Continue-watching entries are resolved against the tree loaded above.
        loadContinueWatching()
    }
}

/*
 * Loads the library's e-books, general subjects, subject average trees and subject cards, reading
 * the local database first and calling the server models when needed. Each loader takes a listener
 * or lambdas. Database queries answer through DBResult callbacks, which are mapped onto the
 * listener's success or error, and server calls run in the caller's coroutine scope. Subject cards
 * are built only after every subject has an average tree, optionally after those trees are saved.
 * The companion's flags record whether a tree save is running and whether subjects are loading.
 * The clear methods wipe stored trees, e-books or search suggestions and report only a boolean.
 */
package com.ixrodor.utils

import com.google.errorprone.annotations.Keep
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.LibraryModel
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectEbookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.features.teacherDashboard.resources.ResourcesModel
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.features.dashboard.subject.library.helper.pojos.FilterAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.FilterLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class LibraryHelper {

    companion object {

        val ebookCache = LinkedHashMap<Any, Any?>()
        /**
         * The subject loading flag: setAllSubjectLoading sets it, and a failed average-tree save
         * in ifLoadingComplete sets it to false.
         */
        var isSubjectLoading = true
        var isResourcesLoading = true
        /**
         * True while finishLoadingIfComplete's insert of average trees is running. It is reset in
         * both the success and the error callback, so a failed save doesn't block later saves.
         */
        var isAverageTreeSaving = false

        /**
         * Callbacks for getEbooks. isReady gates the server request, and onLoadingSkipped answers
         * when nothing is stored and the listener isn't ready.
         */
        interface EbookListener {
            fun isReady(): Boolean
            fun onSuccess(list: List<EBookPojo>)
            fun onLoadingSkipped()
            fun onError(message: String)
        }

        /**
         * Links the e-book database read to getEbooks; a null or empty list counts as nothing
         * stored.
         */
        interface EbookDatabaseListener {
            fun onSuccess(list: List<EBookPojo>?)
            fun onError(message: String)
        }

        interface GeneralSubjectsDatabaseListener {
            fun onSuccess(list: List<GeneralSubjectPojo>?)
            fun onError(message: String?)
        }

        interface GeneralSubjectsListener {
            fun isReady(): Boolean
            fun onSuccess(list: List<GeneralSubjectPojo>?)
            fun onLoadingSkipped()
            fun onError(message: String?)
        }

        /**
         * Stored general subjects win; the server is asked only when none are stored and the
         * listener is ready.
         */
        fun getGeneralSubjects(
            listener: GeneralSubjectsListener,
            scope: CoroutineScope,
            useCacheForValidation: Boolean?,
            ids: Triple<String?, String?, String?>?,
            shouldSave: Boolean
        ) {
            // Both branches feed this one listener, so skipping the cache looks to it exactly like
            // an empty database.
            val dbListener = GeneralSubjectsDbListener(listener, scope, ids, shouldSave)
            // Only an explicit true reads the database; null and false both take the empty-list
            // branch. If createQuery returns null, the safe call skips the query and the listener
            // is never called.
            if (useCacheForValidation == true) {
                DatabaseHelper.createQuery(
                    GeneralSubjectPojo::class,
                    setOf(FilterAssetTypePojo::class, FilterLevelPojo::class, StudentSubjectEbookPojo::class)
                )?.findAllAsync(GeneralSubjectsFromDatabaseCallback(dbListener), false, null)
            } else {
                dbListener.onSuccess(emptyList())
            }
        }

        fun handleEbookData(
            isSaveForced: Boolean,
            coroutineScope: CoroutineScope,
            ebooks: List<EBookPojo>,
            listener: EbookListener
        ) {
            // With a forced save, the listener hears about the e-books only after the insert
            // succeeds. A failed insert reaches onError instead, and the fetched list is not
            // reported.
            if (isSaveForced) {
                val callback = object : DatabaseInsertListener {
                    override fun onInsertComplete() {
                        listener.onSuccess(ebooks)
                    }

                    override fun onError(message: String) {
                        listener.onError(message)
                    }
                }
                // Store the e-books first and report them once they are saved
                coroutineScope.launch {
                    // If createQuery yields null, the safe call skips the insert and neither
                    // callback reaches the listener.
                    DatabaseHelper.createQuery(
                        EBookPojo::class,
                        setOf(StudentSubjectEbookPojo::class, EbookAssetTypePojo::class, EbookLevelPojo::class)
                    )?.insertOrUpdate(ebooks, "", "", object : DBResult<Void?> {
                        override fun onSuccess(t: Void?) {
                            callback.onInsertComplete()
                        }

                        override fun onError(errorMsg: String) {
                            callback.onError(errorMsg)
                        }
                    })
                }
            } else {
                // Without a forced save, the list goes straight to the listener and nothing is
                // written.
                listener.onSuccess(ebooks)
            }
        }

        /**
         * Reads the stored e-books when useCacheForValidation is true, and asks the server only
         * when that read returns nothing and the listener is ready.
         */
        fun getEbooks(
            coroutineScope: CoroutineScope,
            listener: EbookListener,
            useCacheForValidation: Boolean? = true,
            ids: Triple<String?, String?, String?>? = null,
            isSaveForced: Boolean = false,
            isStudent: Boolean = true
        ) {
            val ebookDatabaseListener = object : EbookDatabaseListener {
                override fun onSuccess(list: List<EBookPojo>?) {
                    // A non-empty stored list is returned as it is, even when ids, isStudent or
                    // isSaveForced ask for a different set; the server is not consulted.
                    if (list.isNotNullAndNotEmpty()) {
                        listener.onSuccess(list!!)
                    } else if (listener.isReady()) {
                        // Nothing stored yet, so load the e-books from the server
                        coroutineScope.launch {
                            // The triple is read as (level, subject, asset type).
                            val subjectId = ids?.third
                            // The teacher branch reads the triple from the other end. For ids =
                            // ("a", "b", "c"), the student call gets year a, subjectId b and
                            // refEntity c, while the teacher call gets subjectId c, resourceType b
                            // and assetType a.
                            val resourceType = ids?.second
                            val assetType = ids?.first
                            if (isStudent) {
                                val result = LibraryModel().getStudentEBooks(
                                    year = ids?.first,
                                    subjectId = ids?.second,
                                    refEntity = ids?.third
                                )
                                // A Result.Success is handled as data. Any other result reaches
                                // the listener as an error.
                                when (result) {
                                    is Result.Success -> handleEbookData(isSaveForced, coroutineScope, result.data, listener)
                                    is Result.Error -> listener.onError(result.error.message.orEmpty())
                                    else -> listener.onError("")
                                }
                            } else {
                                val result = ResourcesModel().getTeacherBooks(
                                    subjectId,
                                    resourceType,
                                    assetType
                                )
                                // A success with null items is handled as an empty list, so the
                                // listener's onSuccess gets an empty list (after the insert when a
                                // save is forced).
                                when (result) {
                                    is Result.Success -> handleEbookData(
                                        isSaveForced,
                                        coroutineScope,
                                        result.data.items ?: emptyList(),
                                        listener
                                    )
                                    is Result.Error -> listener.onError(result.error.message.orEmpty())
                                    else -> listener.onError("")
                                }
                            }
                        }
                    } else {
                        // Nothing is stored and the listener isn't ready, so no request is made.
                        listener.onLoadingSkipped()
                    }
                }

                // Database read failures go straight to the caller; the server is not tried.
                override fun onError(message: String) {
                    listener.onError(message)
                }
            }
            // Every outcome of the chain reaches listener through ebookDatabaseListener.
            getEbooksFromDatabase(useCacheForValidation, ebookDatabaseListener)
        }

        /**
         * Reads every stored e-book asynchronously and passes the raw result, null included, to
         * the listener.
         */
        private fun getEbooksFromDatabase(useCacheForValidation: Boolean?, listener: EbookDatabaseListener) {
            if (useCacheForValidation == true) {
                DatabaseHelper.createQuery(
                    EBookPojo::class,
                    setOf(
                        StudentSubjectEbookPojo::class,
                        EbookAssetTypePojo::class,
                        EbookLevelPojo::class
                    )
                )?.findAllAsync(object : DBResult<List<EBookPojo>> {
                    override fun onSuccess(t: List<EBookPojo>?) {
                        listener.onSuccess(t)
                    }

                    override fun onError(errorMsg: String) {
                        listener.onError(errorMsg)
                    }
                }, false, null)
            } else {
                // Skipping the cache reports an empty list, which getEbooks treats as nothing
                // stored.
                listener.onSuccess(emptyList())
            }
        }

        /**
         * Receives the pair (average trees, subject cards) from buildSubjectCards, or two empty
         * lists when handleSubjects gets no subjects. isReady gates each per-subject request.
         */
        interface SubjectCardsListener {
            fun isReady(): Boolean
            fun onSuccess(
                subjectCardPojoList: Pair<List<*>, List<*>>
            )

            fun onLoadingSkipped()
            fun onError(message: String)
        }

        fun getSubjectCardsFromSubjects(
            subjects: List<SubjectPojo>?,
            scope: CoroutineScope,
            subjectCardsListener: SubjectCardsListener,
            useCacheForValidation: Boolean?,
            ids: Triple<String?, String?, String?>?,
            shouldSave: Boolean
        ) {
            // The card list and the tree holder are created fresh for each call and handed to the
            // listener together with the subjects and flags.
            val subjectCards = ArrayList<SubjectCardPojo>()
            // Ref.ObjectRef gives a mutable holder whose element can be replaced by whoever
            // receives it; it starts as an empty list.
            val averageTree = Ref.ObjectRef<MutableList<LibraryAverageTreePojo>?>()
            averageTree.element = ArrayList()
            // Without stored subjects, the listener fetches them from the server.
            getAverageTree(
                useCacheForValidation,
                SubjectCardsAverageTreeListener(
                    subjects.orEmpty().toMutableList(), scope, averageTree, subjectCards,
                    subjectCardsListener, shouldSave, ids
                )
            )
        }

        interface ResourcesListener {
            fun onSuccess(pair: Pair<List<*>, List<*>>)
            fun onError(message: String)
        }

        fun getVideo(videoId: String?): VideoPojo? {
            val list = DatabaseHelper.createQuery(
                VideoPojo::class,
                setOf(
                    VideoInteractionPojo::class,
                    VideoAssignmentPojo::class,
                    ReportPojo::class,
                    RealmStringArray::class
                )
            )?.findAllEqualTo("videoId", videoId)
            // Several rows can share a videoId. When two share the newest updatedAt,
            // sortedByDescending keeps their query order, so the first of them is returned. A null
            // query or no match gives null.
            if (list != null && list.isNotEmptyValue()) {
                // The most recent entry wins
                return list.sortedByDescending { it.updatedAt }.firstOrNull()
            }
            return null
        }

        /** The stored chapter of the average tree with this id (empty when none is stored). */
        fun getLiveChapter(chapterId: Int?): List<ChapterPojo>? =
            DatabaseHelper.createQuery(ChapterPojo::class, averageTreeElements())
                ?.findWhereInt(chapterId, "chapterId")

        /** The videos of the stored topic with this id (empty when none is stored). */
        fun getLiveVideosFromTopics(topicId: Int?): List<VideoPojo>? =
            DatabaseHelper.createQuery(TopicPojo::class, averageTreeElements())
                ?.findWhereInt(topicId, "id")?.flatMap { it.videos.orEmpty() }

        /**
         * The related classes passed with the chapter and topic queries: the set written inline by
         * getAverageTree, clearAllAverageTree and the tree inserts, plus LibraryAverageTreePojo
         * itself.
         */
        private fun averageTreeElements() = setOf(
            LibraryAverageTreePojo::class, ChapterPojo::class, TopicPojo::class, VideoPojo::class,
            VideoInteractionPojo::class, ReportPojo::class, VideoAssignmentPojo::class,
            RealmStringArray::class
        )

        /**
         * Unlike getEbooks, this always fetches the subjects from the server. Only the average
         * tree may come from the database, and only when both useCacheForValidation and
         * useCacheForRetrieval are true.
         */
        fun getResources(
            scope: CoroutineScope,
            useCacheForValidation: Boolean = true,
            ids: Triple<String?, String?, String?>? = null,
            useCacheForRetrieval: Boolean = true,
            isReady: () -> Boolean,
            onSuccess: (Pair<List<*>, List<*>>) -> Unit = {},
            onError: (String) -> Unit,
            onEmpty: () -> Unit,
            onAverageTreeReceived: (List<*>) -> Unit = {}
        ) {
            // Replaced by a copy of the tree list in the callback; the initial empty list is never
            // read.
            var averageTree = ArrayList<LibraryAverageTreePojo>()
            val resourcesListener = object : ResourcesListener {
                override fun onSuccess(pair: Pair<List<*>, List<*>>) {
                    // isReady is asked again when the result arrives, so a caller that stopped
                    // being ready meanwhile gets onEmpty instead of the data.
                    if (isReady()) {
                        onSuccess.invoke(pair)
                        // pair.first is the tree list that buildSubjectCards passes, so this
                        // callback gets the same trees as onSuccess.
                        onAverageTreeReceived(pair.first)
                    } else {
                        onEmpty()
                    }
                }

                override fun onError(message: String) {
                    onError.invoke(message)
                }
            }
            if (isReady()) {
                scope.launch {
                    // A missing or non-numeric third id becomes null through toIntOrNull: "12"
                    // gives 12, and "abc" gives null.
                    val subjects = ResourcesModel().getSubject(ids?.third?.toIntOrNull())
                    getAverageTree(useCacheForValidation && useCacheForRetrieval, object : LibraryAverageTreeListener {
                        override fun onSuccess(list: List<LibraryAverageTreePojo>) {
                            averageTree = ArrayList(list)
                            // No card list and no cards listener are passed, so buildSubjectCards
                            // answers only resourcesListener, with (trees, subjects).
                            buildSubjectCards(subjects, averageTree, null, null, resourcesListener)
                        }

                        override fun onError(message: String) {
                            onError.invoke(message)
                        }
                    })
                }
            } else {
                // The caller isn't ready at the start, so nothing is fetched.
                onEmpty()
            }
        }

        /**
         * Only true reads the database; null or false give the listener an empty list right away.
         */
        fun getAverageTree(
            useCacheForValidation: Boolean?,
            listener: LibraryAverageTreeListener
        ) {
            if (useCacheForValidation == true) {
                DatabaseHelper.createQuery(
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
                )?.findAllAsync(object : DBResult<List<LibraryAverageTreePojo>> {
                    override fun onSuccess(t: List<LibraryAverageTreePojo>?) {
                        listener.onSuccess(t!!)
                    }

                    override fun onError(errorMsg: String) {
                        listener.onError(errorMsg)
                    }
                }, false, null)
            } else {
                listener.onSuccess(emptyList())
            }
        }

        /**
         * A listener for getAverageTree that tells [onChecked] whether the stored trees hold the
         * subject [subjectId] (false when they can't be read).
         */
        fun isAverageTreeLoaded(subjectId: Int?, onChecked: (Boolean) -> Unit) =
            object : LibraryAverageTreeListener {
                override fun onSuccess(list: List<LibraryAverageTreePojo>) {
                    // Matches by id only; for a null subjectId, only a tree whose id is null
                    // counts.
                    onChecked(list.any { it.id == subjectId })
                }

                override fun onError(message: String) {
                    onChecked(false)
                }
            }

        /**
         * One class's average tree for a subject, from the server; answers on the main thread.
         */
        fun getSingleAverageTree(
            subjectId: String,
            classId: String,
            onSuccess: (LibraryAverageTreePojo) -> Unit,
            onError: (String?) -> Unit
        ) {
            // A new Main-dispatcher scope is made for each call, so the request isn't cancelled
            // along with any caller's scope.
            CoroutineScope(Dispatchers.Main).launch {
                // Results that are neither Success nor Error reach neither callback.
                when (val result = ResourcesModel().getAverageTree(subjectId, classId)) {
                    is Result.Success -> onSuccess(result.data)
                    is Result.Error -> onError(result.error.message)
                    else -> {}
                }
            }
        }

        /**
         * Deletes the stored average trees through a query that carries the tree's related
         * classes; only success or failure is reported.
         */
        fun clearAllAverageTree(onComplete: (Boolean) -> Unit) {
            DatabaseHelper.createQuery(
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
            )?.deleteAll(object : DBResult<Void?> {
                override fun onSuccess(t: Void?) {
                    onComplete(true)
                }

                override fun onError(errorMsg: String) {
                    onComplete(false)
                }
            })
        }

        /**
         * Clears every stored e-book with its subjects, asset types and levels; the error text is
         * dropped.
         */
        fun clearAllEbookPojo(onComplete: (Boolean) -> Unit) {
            DatabaseHelper.createQuery(
                EBookPojo::class,
                setOf(StudentSubjectEbookPojo::class, EbookAssetTypePojo::class, EbookLevelPojo::class)
            )?.deleteAll(ClearAllEbookPojoListener(onComplete))
        }

        /**
         * Uses the default query with no related classes and reports only true or false.
         */
        fun clearAllSearchSuggestions(onComplete: (Boolean) -> Unit) {
            DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)?.deleteAll(object : DBResult<Void?> {
                override fun onSuccess(t: Void?) {
                    onComplete(true)
                }

                override fun onError(errorMsg: String) {
                    onComplete(false)
                }
            })
        }

        /**
         * The answer from getAverageTree: the stored trees, or an empty list when the cache is
         * skipped.
         */
        interface LibraryAverageTreeListener {
            fun onSuccess(list: List<LibraryAverageTreePojo>)
            fun onError(message: String)
        }

        /**
         * Signals the end of a database insert, so that card building waits for the saved data.
         */
        interface DatabaseInsertListener {
            fun onInsertComplete()
            fun onError(message: String)
        }

        /**
         * Called after each subject's tree arrives. It decides whether to wait, to save and then
         * build, or to build at once.
         */
        fun finishLoadingIfComplete(
            averageTree: List<LibraryAverageTreePojo>,
            subjectCardMap: MutableList<SubjectCardPojo>?,
            subjects: List<SubjectPojo>?,
            coroutineScope: CoroutineScope,
            subjectCardsListener: SubjectCardsListener?,
            shouldSave: Boolean,
            resourcesListener: ResourcesListener?
        ) {
            // Null or empty subjects skip both the wait and the save and go straight to
            // buildSubjectCards.
            if (!subjects.isNullOrEmpty()) {
                // Wait until every subject has its average tree
                if (averageTree.size < subjects.size) {
                    return
                }
                // The flag guards the save so that one runs at a time; it is cleared when the
                // insert ends, so a later round with shouldSave stores its trees again.
                if (shouldSave && !isAverageTreeSaving) {
                    isAverageTreeSaving = true
                    val loadingCompleteListener = ifLoadingComplete(
                        subjects, averageTree, subjectCardMap, subjectCardsListener, resourcesListener
                    )
                    // The insert works on a copy, while loadingCompleteListener keeps the live
                    // list, so the cards are built from whatever that list holds when the insert
                    // finishes.
                    val averageTrees = ArrayList<LibraryAverageTreePojo>()
                    averageTrees.addAll(averageTree)
                    coroutineScope.launch {
                        // The stored trees go first, with their chapters, topics, videos and
                        // reports (these have no key, so storing a tree again would add them
                        // twice): one tree is kept a subject.
                        DatabaseHelper.createQuery(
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
                        )?.insertAll(averageTrees, isSignOut = true, dbCallback = object : DBResult<Void?> {
                            override fun onSuccess(t: Void?) {
                                isAverageTreeSaving = false
                                loadingCompleteListener.onInsertComplete()
                            }

                            override fun onError(errorMsg: String) {
                                isAverageTreeSaving = false
                                loadingCompleteListener.onError(errorMsg)
                            }
                        })
                    }
                    // The cards are built later by loadingCompleteListener, not here.
                    return
                }
            }
            buildSubjectCards(
                subjects, averageTree, subjectCardMap, subjectCardsListener, resourcesListener
            )
        }

        /**
         * Starts one server request per subject for its average tree and lets
         * finishLoadingIfComplete assemble the cards once all of them have arrived.
         */
        fun handleSubjects(
            subjects: List<SubjectPojo>?,
            coroutineScope: CoroutineScope,
            averageTree: ArrayList<LibraryAverageTreePojo>,
            subjectCardMap: MutableList<SubjectCardPojo>?,
            subjectCardsListener: SubjectCardsListener,
            shouldSave: Boolean
        ) {
            if (subjects.isNotEmptyValue()) {
                // isReady is checked for each subject. If it changes mid-loop, some subjects are
                // requested and onLoadingSkipped fires once for each skipped subject.
                subjects?.forEach { subjectPojo ->
                    if (subjectCardsListener.isReady()) {
                        coroutineScope.launch {
                            LibraryModel().getAverageTree(subjectPojo.subjectId) { result, initialLoad ->
                                if (initialLoad) {
                                    // Callbacks flagged initialLoad are ignored; only a later
                                    // callback for the subject updates the tree list.
                                    return@getAverageTree
                                }
                                // Replacing rather than appending keeps one entry per subject, so
                                // a repeated answer doesn't inflate the count that
                                // finishLoadingIfComplete compares.
                                averageTree.removeAll { subject -> subject.id == subjectPojo.subjectId }
                                // A failed request, or a tree for another subject, is replaced by
                                // an empty tree carrying only the subject id. The count still
                                // advances, and that subject's card gets null completion and
                                // mastery.
                                averageTree.add(
                                    (result as? Result.Success<LibraryAverageTreePojo>)?.data?.takeIf { subject ->
                                        subjectPojo.subjectId == subject.id
                                    } ?: LibraryAverageTreePojo().apply { id = subjectPojo.subjectId }
                                )
                                // resourcesListener is null here, so only subjectCardsListener
                                // hears the result.
                                finishLoadingIfComplete(
                                    averageTree,
                                    subjectCardMap,
                                    subjects,
                                    coroutineScope,
                                    subjectCardsListener,
                                    shouldSave,
                                    null
                                )
                            }
                        }
                    } else {
                        subjectCardsListener.onLoadingSkipped()
                    }
                }
            } else {
                val emptyList = emptyList<Any>()
                // With no subjects, the listener gets two empty lists at once and no request is
                // made.
                subjectCardsListener.onSuccess(Pair(emptyList, emptyList))
            }
        }

        /**
         * Saves one replacement tree when shouldSave is true; otherwise it reports true without
         * touching the database. Both cases answer from inside the launched coroutine.
         */
        fun replaceAverageTree(
            coroutineScope: CoroutineScope,
            averageTree: LibraryAverageTreePojo,
            shouldSave: Boolean,
            onComplete: (Boolean) -> Unit
        ) {
            coroutineScope.launch {
                if (shouldSave) {
                    DatabaseHelper.createQuery(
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
                        )?.insertAll(listOf(averageTree), object : DBResult<Void?> {
                        override fun onSuccess(t: Void?) {
                            onComplete(true)
                        }

                        override fun onError(errorMsg: String) {
                            onComplete(false)
                        }
                    })
                } else {
                    onComplete(true)
                }
            }
        }

        /**
         * The completion listener for finishLoadingIfComplete's save. On success it builds the
         * cards; on failure it marks subject loading as false and reports the error.
         */
        private fun ifLoadingComplete(
            subjects: List<SubjectPojo>?,
            averageTree: List<LibraryAverageTreePojo>,
            subjectCardMap: MutableList<SubjectCardPojo>?,
            subjectCardsListener: SubjectCardsListener?,
            resourcesListener: ResourcesListener?
        ): DatabaseInsertListener = object : DatabaseInsertListener {
            override fun onInsertComplete() {
                buildSubjectCards(
                    subjects,
                    averageTree,
                    subjectCardMap,
                    subjectCardsListener,
                    resourcesListener
                )
            }

            override fun onError(message: String) {
                isSubjectLoading = false
                // Only subjectCardsListener hears the failure; resourcesListener gets nothing and
                // no cards are built.
                subjectCardsListener?.onError(message)
            }
        }

        /**
         * Appends one entry to each of the three lists, skipping any key the map doesn't already
         * hold. Values go through string templates, so a null id or name becomes the text "null":
         * levelId null gives ("null", levelName).
         */
        fun addFilterValues(
            filterMap: HashMap<String, MutableList<Pair<String, String>>>,
            subjectId: Int?,
            subjectName: String?,
            assetTypeId: Int?,
            assetTypeName: String?,
            levelId: Int?,
            levelName: String?
        ) {
            filterMap["Subjects"]?.add(Pair("$subjectId", "$subjectName"))
            filterMap["Assets"]?.add(Pair("$assetTypeId", "$assetTypeName"))
            filterMap["Levels"]?.add(Pair("$levelId", "$levelName"))
        }

        /**
         * Delivers results to whichever listeners are non-null: the cards listener gets (trees,
         * cards), and the resources listener gets (trees, subjects).
         */
        private fun buildSubjectCards(
            subjects: List<SubjectPojo>?,
            averageTree: List<LibraryAverageTreePojo>,
            subjectCardMap: MutableList<SubjectCardPojo>?,
            subjectCardsListener: SubjectCardsListener?,
            resourcesListener: ResourcesListener?
        ) {
            // With no subjects, both listeners get the trees with an empty second list.
            if (subjects.isNullOrEmpty()) {
                val emptyList = emptyList<Any>()
                subjectCardsListener?.onSuccess(Pair(averageTree, emptyList))
                resourcesListener?.onSuccess(Pair(averageTree, emptyList))
            } else {
                // Each subject is matched to its tree by id; without a match, the card's
                // completion and mastery are null.
                subjects.forEach { subject ->
                    val subjectAverageTree = averageTree.find { averageData ->
                        averageData.id == subject.subjectId
                    }
                    // Cards are appended to whatever the list already holds. When the list is
                    // null, no cards are kept and the cards listener gets a new empty list.
                    subjectCardMap?.add(
                        SubjectCardPojo(
                            subject,
                            subjectAverageTree?.completion,
                            subjectAverageTree?.mastery
                        )
                    )
                }
                subjectCardsListener?.onSuccess(Pair(averageTree, subjectCardMap ?: arrayListOf<SubjectCardPojo>()))
                resourcesListener?.onSuccess(Pair(averageTree, subjects))
            }
        }

        /**
         * Turning loading on wipes the stored trees and search suggestions, ignoring whether
         * either delete succeeds; turning it off only sets the flag.
         */
        fun setAllSubjectLoading(isLoading: Boolean) {
            isSubjectLoading = isLoading
            if (isLoading) {
                clearAllAverageTree {}
                clearAllSearchSuggestions {}
            }
        }
    }
}

/*
 * Drives a search screen over a library's e-books and videos and keeps a local history of past
 * queries. onCreate first gathers videos from the library tree, then calls loadSearchData, which
 * fetches e-books and loads the saved searches; on Indo builds the tree is skipped, and on Nepal
 * builds the e-books are skipped. View signals route typed text to filterSuggestions and taps to
 * submitSearch, which forwards to runSearch only when the last filter found matches or the caller
 * sets check. runSearch stores the matches in ebookResults or videoResults and resets page,
 * reachedEnd and loadingMore, which loadNextPage and clearSearch then use to serve ten more items
 * after a one-second delay. Signals wired in onCreate and runSearch are kept in signals and
 * disabled in onDestroy, where the job and scope are also cancelled.
 */
package com.ixrodor.features.ivySearch

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.ivySearch.helper.PreviousSearchPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.LibraryHelper.Companion.EbookListener
import com.ixrodor.utils.LibraryHelper.Companion.LibraryAverageTreeListener
import com.ixrodor.utils.LibraryHelper.Companion.SubjectCardsListener
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class IvySearchPresenter(val view: IvySearchContract.View) :
    IvySearchContract.Presenter {

    /**
     * Paging state shared by the e-book pager (loadNextPage) and the video pager (clearSearch);
     * runSearch resets it for whichever list the latest search filled.
     */
    var reachedEnd: Boolean = false
    var page: Int = 0

    val signals = CompositeSignal()
    val job = Job()
    /**
     * Every coroutine here runs on Main, so view calls made from launch blocks, including those
     * from the Timer thread, reach the UI thread; cancelling job or scope in onDestroy stops
     * pending work.
     */
    val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    /**
     * Saved searches shown when the query is empty; loaded from the database capped at
     * suggestionLimit, then new searches are prepended in memory, so it can grow past the limit
     * until the next load.
     */
    var suggestions = mutableListOf<PreviousSearchPojo>()
    val suggestionLimit: Int = 10
    val videos = arrayListOf<VideoPojo>()
    val ebooks = arrayListOf<EBookPojo>()
    /**
     * Combined matches from the latest filterSuggestions call; submitSearch treats a non-empty
     * list as permission to search.
     */
    val results = arrayListOf<PreviousSearchPojo>()
    val ebookSuggestions = arrayListOf<PreviousSearchPojo>()
    val videoSuggestions = arrayListOf<PreviousSearchPojo>()
    /**
     * Starts true so both pagers do nothing until a search has completed in runSearch.
     */
    var loadingMore: Boolean = true
    var ebookResults = listOf<EBookPojo>()
    var videoResults = listOf<VideoPojo>()
    val pageSize: Int = 10

    init {
        // Registers with the view as soon as the presenter is built, before the view calls
        // onCreate.
        view.setPresenter(this)
    }

    /**
     *  Interface implementations
     */
    override fun onCreate() {

        /**
         *  Add all the actions on this screen
         */
        view.loadInitialString()

        view.setBusy(true)

        // Indo builds go straight to e-books, so videos stays empty there and video searches find
        // nothing.
        if (isIndoBuild()) {
            loadSearchData()
        } else {
            if (UserUtil.isTeacherProfileLoaded) {
                // Teacher profiles read videos from the average tree; an empty tree falls back to
                // getResources for the same data.
                LibraryHelper.getAverageTree(true, object : LibraryAverageTreeListener {
                    override fun onSuccess(data: List<LibraryAverageTreePojo>) {
                        val isEmpty = data?.isEmpty() ?: false
                        if (isEmpty) {
                            // The lambda that receives data keeps only LibraryAverageTreePojo
                            // items, collects their videos and then loads e-books and history; the
                            // error and network lambdas clear the busy state instead.
                            LibraryHelper.getResources(scope,
                                true, null, false, { view.isNetworkAvailable() }, {},
                                { error -> view.setBusy(false); view.showErrorMessage(description = error) },
                                { view.setBusy(false); view.showNetworkError() },
                                { data ->
                                    collectVideos(data.filterIsInstance<LibraryAverageTreePojo>())
                                    loadSearchData()
                                })
                            // Returning here stops the non-empty path below from also running,
                            // which would call loadSearchData twice.
                            return
                        }
                        data?.let {
                            collectVideos(it)
                            loadSearchData()
                        } ?: kotlin.run {
                            loadSearchData()
                        }
                    }

                    override fun onError(error: String) {
                        view.setBusy(false)
                        view.showErrorMessage(description = error)
                    }
                })
            } else {
                // Student profiles take videos from the first list of the subject-card pair; the
                // second list is ignored.
                LibraryHelper.getSubjectCardsFromSubjects(
                    null, scope,
                    object : SubjectCardsListener {
                        override fun onSuccess(data: Pair<List<*>, List<*>>) {
                            collectVideos(data.first.filterIsInstance<LibraryAverageTreePojo>())
                            loadSearchData()
                        }

                        override fun onLoadingSkipped() {
                            view.setBusy(false)
                            view.showNetworkError()
                        }

                        override fun isReady(): Boolean = view.isNetworkAvailable()


                        override fun onError(error: String) {
                            view.setBusy(false)
                            view.showErrorMessage(description = error)
                        }
                    }, useCacheForValidation = true, ids = null, false
                )
            }
        }

        // The flag passed is null on global builds, true on Alston or Indo builds and false on
        // every other build; the returned map holds the "search" and "back" signals.
        val buildParams = view.buildParams(
            when {
                isGlobalBuild() -> null
                isAlstonBuild() || isIndoBuild() -> true
                else -> false
            }
        )
        buildParams["search"]?.let {
            // An empty query shows saved searches again; any other text is matched against e-book
            // and video titles.
            it.connect { search ->
                if (search.toString().isEmpty()) {
                    showPreviousSearches(suggestions)
                } else {
                    filterSuggestions(search.toString())
                }
            }
            signals.signals.add(it)
        }
        buildParams["back"]?.let {
            it.connect { view.clearSuggestions() }
            signals.signals.add(it)
        }
        val viewAllSignals = view.setClickListeners()
        // View-all buttons rerun the current query on one list only; submitSearch still skips the
        // search if the last typed text matched nothing.
        viewAllSignals["viewAllEbook"]?.let {
            it.connect {
                view.clearResults()
                view.showSuggestions()
                view.setEmptyVisible(false)
                val query = view.getSearchQuery()
                if (query.isNotEmpty()) {
                    submitSearch(title = query)
                }
            }
            signals.signals.add(it)
        }
        viewAllSignals["viewAllIvy"]?.let {
            it.connect {
                view.clearResults()
                view.showSuggestions()
                view.setLoadingMore(false)
                val query = view.getSearchQuery()
                if (query.isNotEmpty()) {
                    submitSearch(title = query, videosOnly = true)
                }
            }
            signals.signals.add(it)
        }
    }


    /**
     * Cancelling the scope stops pending launches, including those queued by the paging timers;
     * disabling signals detaches the view listeners.
     */
    override fun onDestroy() {
        /**
         *  Clear references
         */
        job.cancel()
        scope.cancel()
        /**
         * Clean up signals
         */
        signals.disableAll()
    }


    private fun loadSearchData() {
        // Cleared first so repeated loads do not duplicate books; on Nepal builds it stays empty,
        // so only the history is loaded.
        ebooks.clear()
        if (isNepalBuild()) {
            // Loads all saved searches asynchronously ordered by the "time" field; the busy state
            // is cleared without waiting for them.
            DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)?.findAllAsync(
                searchSuggestionsListener(), true, "time"
            )
            view.setBusy(false)
        } else {
            LibraryHelper.getEbooks(
                scope,
                object : EbookListener {

                    override fun onSuccess(data: List<EBookPojo>) {
                        ebooks.addAll(data)
                        // History is read only after e-books arrive, so suggestions and searches
                        // appear once both sources are ready.
                        DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)?.findAllAsync(
                            searchSuggestionsListener(), true, "time"
                        )

                        view.setBusy(false)
                    }

                    override fun onLoadingSkipped() {
                        view.setBusy(false)
                        view.showNetworkError()
                    }

                    override fun isReady(): Boolean = view.isNetworkAvailable()

                    override fun onError(error: String) {
                        view.setBusy(false)
                        view.showErrorMessage(description = error)
                    }
                }, true,
                null, isStudent = !UserUtil.isTeacherProfileLoaded
            )
        }
    }

    private fun searchSuggestionsListener(): DBResult<List<PreviousSearchPojo>> {
        return object : DBResult<List<PreviousSearchPojo>> {
            override fun onSuccess(data: List<PreviousSearchPojo>?) {
                data?.let {
                    // Example: 14 stored searches leave the first 10 in query order; 6 are kept as
                    // they are.
                    val list =
                        if (it.size > suggestionLimit) it.take(suggestionLimit) else it
                    suggestions = list.toMutableList()
                    showPreviousSearches(suggestions)
                }
            }

            override fun onError(error: String) {
                view.showErrorMessage(description = error)
            }
        }
    }

    private fun showPreviousSearches(it: MutableList<PreviousSearchPojo>) {
        view.setFilterVisible(false)
        // Saved searches fill the first list and the second is empty; the returned pair gives tap
        // and delete signals plus a submit signal.
        val (itemListener, listener) = view.splitResults(
            it,
            listOf(),
            true,
            null
        )
        // Tapping an entry copies its text into the search box and filters suggestions, but does
        // not run a search.
        itemListener.first.connect { search ->
            view.showSearchText(search.search.toString(), false)
            filterSuggestions(search.search.toString())
        }
        // check forces the search to run even though results may be empty at this point.
        listener.connect { search ->
            submitSearch(title = search.search.toString(), check = true)
        }
        // Deletes the row by id; the in-memory list changes only after the database confirms.
        itemListener.second.connect { search ->
            DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)?.remove(
                "id",
                search.id,
                object : DBResult<Void> {
                    override fun onSuccess(data: Void?) {
                        // The index is read before removal, so deleting the third entry passes 2
                        // to the view.
                        view.setTabPosition(it.indexOf(search))
                        it.remove(search)
                    }

                    override fun onError(error: String) {
                        view.showErrorMessage(description = error)
                    }
                }
            )
        }
    }

    fun submitSearch(title: String, check: Boolean = false, videosOnly: Boolean = false) {
        // Example: after typing a word that matched nothing, results is empty and a non-check call
        // does nothing.
        if (results.isNotEmpty() || check)
            runSearch(title, videosOnly)
    }

    private fun runSearch(search: String, videosOnly: Boolean) {
        view.setProgressVisible(true)
        scope.launch {
            view.showSearchText(search, false)
            // Only one list is filtered per search: e-books unless videosOnly, otherwise videos.
            // Matching is a case-insensitive substring test done by uppercasing both sides.
            val filteredEbooks =
                if (videosOnly) listOf()
                else ebooks.filter {
                    it.bookName?.uppercase()
                        ?.contains(search.uppercase(), false) == true
                }
            val filteredVideos =
                if (videosOnly) {
                    videos.filter {
                        it.videoTitle?.uppercase()
                            ?.contains(search.uppercase(), false) == true
                    }
                } else listOf()

            // With no matches the view shows its no-result state, but the query is still recorded
            // below.
            if (filteredEbooks.isEmpty() && filteredVideos.isEmpty()) {
                view.setProgressVisible(false)
                view.setFilterVisible(true)
            } else {
                view.setFilterVisible(false)
                view.setProgressVisible(false)
                ebookResults = filteredEbooks
                videoResults = filteredVideos
                page = 1
                // Example: 25 matching videos leave reachedEnd false so clearSearch can page; 10
                // or fewer set it true.
                reachedEnd = if (videosOnly)
                    filteredVideos.size <= pageSize
                else
                    filteredEbooks.size <= pageSize
                loadingMore = false
                // The view gets the full count but only the first pageSize items; the take
                // argument is never more than the list size.
                val l = view.setIvySearch(
                    search,
                    filteredVideos.size,
                    filteredVideos.take(
                        if (filteredVideos.size > pageSize)
                            pageSize
                        else filteredVideos.size
                    )
                )
                // The video list emits (video, role).
                l.connect { video ->
                    view.openVideo((video as Pair<*, *>).first as VideoPojo)
                }
                // Kept so onDestroy disables it; each search adds two more signals to the set.
                signals.signals.add(l)

                val h = view.setEbookSearch(
                    search,
                    filteredEbooks.size,
                    filteredEbooks.take(
                        if (filteredEbooks.size > pageSize)
                            pageSize
                        else filteredEbooks.size
                    )
                )
                // Empty or null e-book emissions are ignored rather than opened.
                h.connect { h ->
                    if (h.isNotNullOrEmpty()) view.openEBook(h as EBookPojo)
                }
                signals.signals.add(h)
            }

            val pojo = PreviousSearchPojo()
            // History is matched by exact text, so a query differing only in case is stored as a
            // new entry.
            if (suggestions.count { w -> w.search == search } <= 0) {
                // Builds the entry with a random id and the current interaction time, then
                // prepends it to suggestions once the insert succeeds; insert errors are only
                // logged.
                scope.launch {
                    pojo.search = search
                    pojo.id = UUID.randomUUID().toString()
                    val h = InteractionDateTimeUtil.currentTimeMillis()
                    pojo.time = h
                    DatabaseHelper.createDefaultQuery(PreviousSearchPojo::class)
                        ?.insert(pojo,
                            object : DBResult<Void> {

                                override fun onSuccess(data: Void?) {
                                    suggestions.add(0, pojo)
                                }

                                override fun onError(error: String) {
                                    logError(error, "javaClass")
                                }

                            }
                        )
                }
            }
        }
    }

    fun filterSuggestions(title: String) {
        // All three lists are rebuilt on each call, so results reflects only the latest text.
        results.clear()
        videoSuggestions.clear()
        ebookSuggestions.clear()

        ebooks.forEach {
            if (it.bookName?.uppercase()
                    ?.contains(title.uppercase(), false) == true
            ) {
                // Each matching title becomes a suggestion, with e-book matches added to results
                // before video matches.
                val pojo = PreviousSearchPojo()
                pojo.search = it.bookName
                results.add(pojo)
                ebookSuggestions.add(pojo)
            }
        }
        videos.forEach {
            if (it.videoTitle?.uppercase()
                    ?.contains(title.uppercase(), false) == true
            ) {
                val pojo = PreviousSearchPojo()
                pojo.search = it.videoTitle
                results.add(pojo)
                videoSuggestions.add(pojo)
            }
        }
        view.setFilterVisible(results.isEmpty())
        if (results.isNotEmpty()) {
            // Video suggestions go in the first slot and e-book suggestions in the second; only
            // the first item signal and the submit signal are wired.
            val (h, listener) = view.splitResults(
                videoSuggestions,
                ebookSuggestions,
                false,
                title
            )
            h.first.connect { result ->
                submitSearch(title = result.search.toString(), videosOnly = true)
            }
            listener.connect { result ->
                submitSearch(title = result.search.toString(), videosOnly = false)
            }
        }
    }

    override fun loadNextPage() {
        // Blocked while a page is pending, after the last page, and before any search has run.
        if (loadingMore || reachedEnd) return
        view.setListVisible(true)
        loadingMore = true
        page++
        val data = mutableListOf<EBookPojo>()
        // Copies up to pageSize e-books starting at (page - 1) * pageSize. Example: 25 results on
        // page 2 copy indices 10 to 19; page 3 copies 20 to 24 and sets reachedEnd.
        for (
        i in (page - 1) * pageSize until ebookResults.size
        ) {
            if (data.size < pageSize)
                data.add(ebookResults.get(i))
            else break
        }
        // The literal 10 equals pageSize; a full page leaves reachedEnd false, so 20 results give
        // an empty third page before paging stops.
        if (data.size < 10) reachedEnd = true
        // The timer delivers the page after one second on its own thread; UI calls are relaunched
        // on the Main scope and the timer is cancelled after its single run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                scope.launch { view.showFilters(data) }
                // Cleared on the timer thread, which lets the next page be requested.
                loadingMore = false
                scope.launch { view.setListVisible(false) }
                timer.cancel()
            }
        }, 1000L)
    }

    override fun clearSearch() {
        // Pages videoResults with the same rules and delay as loadNextPage, using the refreshing
        // indicator and showResults instead.
        if (loadingMore || reachedEnd) return
        view.setRefreshing(true)
        loadingMore = true
        page++
        val data = mutableListOf<VideoPojo>()
        for (
        i in (page - 1) * pageSize until videoResults.size
        ) {
            if (data.size < pageSize)
                data.add(videoResults.get(i))
            else break
        }
        if (data.size < 10) reachedEnd = true
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                scope.launch { view.showResults(data) }
                loadingMore = false
                scope.launch { view.setRefreshing(false) }
                timer.cancel()
            }
        }, 1000L)
    }

    private fun collectVideos(data: List<LibraryAverageTreePojo>) {
        // Walks chapters, topics and videos, appending each video and skipping any null level; the
        // map calls are used only for their side effects, and repeated calls accumulate rather
        // than replace.
        data.map { datum ->
            datum.chapters?.map { chapter ->
                chapter.topics?.map { topic ->
                    topic.videos?.map { video ->
                        videos.add(video)
                    }
                }
            }
        }
    }

}

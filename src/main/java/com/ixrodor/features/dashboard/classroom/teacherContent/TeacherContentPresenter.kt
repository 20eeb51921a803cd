/*
 * Drives a classroom tab that lists teachers together with the content each one shares. When the
 * classroom screen emits a class, the presenter records its id, fetches the class's teachers, then
 * fetches each teacher's content and hands the view only the teachers that have content. Every
 * request runs through the model in coroutines launched on a scope built from the main dispatcher
 * and one Job. onCreate wires the view's signals to these loads, and onDestroy disables the
 * composite's signals and cancels the scope. Selecting a content item fetches access data and
 * passes it to the view to download.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeacherContentDAO
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherContentPresenter  (private val view: TeacherContentContract.View) : TeacherContentContract.Presenter {

    /**
     * Gathers signals created here so onDestroy can disable them together; only the classroom
     * relay is added to it.
     */
    private val signal: CompositeSignal = CompositeSignal()
    private val job = Job()
    /**
     * Built from the main dispatcher and this Job, which onDestroy cancels along with the scope.
     */
    private val scope: CoroutineScope =
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model = TeacherContentModel()
    /**
     * Teacher list from the latest load; it is rewritten on each successful load and filtered
     * before reaching the view.
     */
    private val items = ArrayList<TeacherContentDAO>()

    /**
     * Empty until the classroom signal delivers an id; an empty id is sent as 0 when content is
     * requested.
     */
    private var classId: String = ""

    init {
        // Registers with the view during construction, before onCreate runs.
        view.setPresenter(this)
    }

    override fun onCreate() {
        // Refresh stays off until a load starts, because loadClassTeachers turns it on.
        view.setRefreshEnabled(false)
        view.createRefreshSignal().connect {
            if (it == true) {
                loadClassTeachers()
            }
        }
        view.createRefreshSignal().connect {
            if (it == true) {
                loadClassTeachers()
            }
        }
        // The classroom's signal outlives this tab: it is passed on through one of this
        // presenter's signals, which onDestroy disables with the others.
        val classroomRefresh = Signal<ClassroomDetailPojo?>()
        view.getClassroomRefreshSignal().connect { classroomRefresh.emit(it) }
        signal.add(classroomRefresh)
        classroomRefresh.connect {
            // Null emissions are ignored.
            if (it != null) {
                if (it.classId.isNotNull()) {
                    // Kept as text because the teacher request takes a string; the content request
                    // parses it back to Int.
                    classId = it.classId.toString()
                    // Receives 0 if the id is null at this point.
                    view.setContentType(it.classId ?: 0)
                    view.showEmptyState()
                    loadClassTeachers()
                } else {
                    // With no class id there is nothing to load, so refresh is turned off and the
                    // empty state is shown.
                    view.setRefreshEnabled(false)
                    view.showEmptyState()
                    view.hideLoading()
                }
            }
        }
        view.getClassroomDataSignal().connect {
            view.scrollToTop()
        }
    }

    /**
     * Two stages: fetch the class's teachers, then request content for each teacher in turn inside
     * a nested launch on the same scope.
     */
    fun loadClassTeachers() {
        view.setRefreshEnabled(true)
        if (view.isNetworkAvailable()) {
            scope.launch {
                // The role "Student" uses the student endpoint; any other role uses the parent
                // endpoint with the selected child id.
                val result = if (view.getRole() == "Student") {
                    model.getClassTeachers(classId)
                } else {
                    model.getParentClassTeachers(classId, view.getChildId())
                }

                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        if (view.isNetworkAvailable()) {
                            scope.launch {
                                val itemList = ArrayList<TeacherContentDAO>()
                                // When no teachers come back, the list is cleared and the view
                                // receives an empty list.
                                if (!data.isNotEmpty()) {
                                    items.clear()
                                    val emptyArray = emptyList<TeacherContentDAO>()
                                    items.addAll(emptyArray)
                                } else {
                                    data.forEach {
                                        // Parsed only for roles other than student; for students
                                        // or a blank child id it stays null and 0 is sent.
                                        var childId: Int? = null
                                        if (view.getRole() != "Student") {
                                            val childIdText = view.getChildId()
                                            if (!childIdText.isNullOrEmpty()) {
                                                childId = childIdText.toInt()
                                            }
                                        }
                                        val tId = it.teacherId ?: 0
                                        // For example, classId "42" is sent as 42; before any
                                        // class arrives it is empty and 0 is sent.
                                        val cId = if (classId.isEmpty()) 0 else classId.toInt()
                                        val res =
                                            model.getTeachersContent(childId ?: 0, tId, cId, 0)
                                        when (res) {
                                            is Result.Success -> {
                                                itemList.add(
                                                    TeacherContentDAO(
                                                        it.name ?: "",
                                                        it.teacherId ?: 0,
                                                        res.data.items
                                                    )
                                                )
                                            }
                                            is Result.Error -> {
                                                // A teacher whose content request fails is left out
                                                // and an error is shown, while the remaining
                                                // teachers still load.
                                                view.showErrorMessage(description = res.error.message)
                                            }
                                            is Result.AuthError -> {}
                                        }
                                        items.clear()
                                        items.addAll(itemList)
                                    }
                                }
                                // Drops teachers with no content: three teachers holding 2, 0 and
                                // 5 items yield two entries.
                                view.setTeachers(
                                    items.filter {
                                        it.contents.isNotEmpty()
                                    } as ArrayList<TeacherContentDAO>
                                )
                            }
                        }
                    }
                    is Result.Error -> {
                        view.showErrorMessage(description = result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            // No request is made while offline.
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // The relay is disabled first, so classroom emissions after destruction no longer reach
        // this presenter; cancelling the scope then stops requests in flight.
        signal.disableAll()
        scope.cancel()
        job.cancel()
    }

    /**
     * Downloads only on success and shows the message on error; an auth error or no network does
     * nothing.
     */
    override fun onContentSelected(contentId: Int, cellId: Int, fileName: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                val result = model.getResourceAccess(contentId, cellId)
                if (result is Result.Success) {
                    view.downloadFile(result.data, fileName)
                }
                if (result is Result.Error) {
                    view.showErrorMessage(description = result.error.message)
                }
            }
        }
    }

}

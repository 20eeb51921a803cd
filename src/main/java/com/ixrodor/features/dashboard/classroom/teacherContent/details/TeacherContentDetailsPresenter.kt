/*
 * Loads a teacher-content folder listing and resource access through TeacherContentModel and
 * passes each result to the view. The presenter registers itself with the view on construction,
 * and onCreate connects the back and refresh signals. fetchFolderContents saves its arguments so a
 * refresh can repeat the same request. Requests run as coroutines in a main-dispatcher scope built
 * with job, and onDestroy disables the signals and cancels that work.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.details

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.classroom.teacherContent.TeacherContentModel
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TeacherContentDetailsPresenter(private val view: TeacherContentDetailsContract.View) :
    TeacherContentDetailsContract.Presenter {

    private val model = TeacherContentModel()

    private val signals = CompositeSignal()
    private val job = Job()
    private val scope: CoroutineScope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    init {
        view.setPresenter(this)
    }

    /**
     * These hold the arguments of the last fetchFolderContents call. They start at 0, so a refresh
     * before any fetch requests with all zeros.
     */
    private var folderId = 0
    private var subjectId = 0
    private var parentFolderId = 0
    private var pageSize = 0

    override fun fetchFolderContents(folderId: Int, subjectId: Int, parentFolderId: Int, pageSize: Int) {
        this.folderId = folderId
        this.subjectId = subjectId
        this.pageSize = pageSize
        this.parentFolderId = parentFolderId

        // Nothing is requested unless view.isNetworkAvailable() is true.
        if (view.isNetworkAvailable()) {
            scope.launch {
                // The model takes parentFolderId before subjectId, which is the reverse of this
                // method's parameter order.
                val result = model.getTeachersContent(folderId, parentFolderId, subjectId, pageSize)
                // AuthError leaves the view unchanged. Success shows the items, and Error shows
                // its message with no title.
                when (result) {
                    is Result.Success -> view.setFolderContents(result.data.items)
                    is Result.AuthError -> {}
                    is Result.Error -> view.showErrorMessage(null, result.error.message)
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onCreate() {
        // Only the "back" entry of the returned map is used. If that key is absent, no back
        // handler is connected.
        val back = view.setClickListeners()["back"]
        back?.let { signal ->
            signal.connect {
                view.navigateBack()
            }
            // The signal is kept so that disableAll in onDestroy disconnects it.
            signals.signals.add(signal)
        }

        // Swipe-to-refresh reloads the last requested folder
        view.getRefreshSignal().connect { refresh ->
            if (refresh == true) {
                fetchFolderContents(folderId, subjectId, parentFolderId, pageSize)
            }
        }
    }

    override fun onDestroy() {
        // Signals are disabled before the cancels, so no click can launch new work while the scope
        // is being torn down.
        signals.disableAll()
        scope.cancel()
        job.cancel()
    }

    override fun onFileClick(resourceId: Int, resourceType: Int, fileName: String) {
        // When offline, this does nothing and shows no network error, unlike fetchFolderContents.
        if (view.isNetworkAvailable()) {
            scope.launch {
                val result = model.getResourceAccess(resourceId, resourceType)
                when (result) {
                    is Result.Success -> view.downloadFile(result.data, fileName)
                    else -> {}
                }
                // Only Result.Error shows a message; an AuthError is ignored without notice.
                if (result is Result.Error) {
                    view.showErrorMessage(null, result.error.message)
                }
            }
        }
    }
}

/*
 * Drives the ebook chapter report screen. It reads the child, chapter and student from the screen
 * arguments, asks the model for one student's page-wise report and hands the pages to the view.
 * onCreate wires the back signal and shows loading. It then either launches the fetch on the
 * main-thread scope or shows a network error. Student details are shown at once, without waiting
 * for the fetch. onDestroy disables the collected signals and cancels the scope, so a fetch still
 * running cannot update a destroyed view.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport

import android.view.View
import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookChapterPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ActivityEbookChapterReportPresenter(val view: ActivityEbookChapterReportContract.View) :
    ActivityEbookChapterReportContract.Presenter {

    private val signal = CompositeSignal()
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val model = ActivityEbookChapterReportModel()

    /**
     * Each argument is read once at construction and is null when absent. Whether childDetail or
     * student is present decides whose id and details are used.
     */
    private val childDetail = view.getScreenArguments()?.getSerializableCompat("CHILD_DETAIL", ChildDetailPojo::class.java)
    private val chapter =
        view.getScreenArguments()?.getSerializableCompat("CHAPTER", ActivityEbookChapterPojo::class.java)
    private val student =
        view.getScreenArguments()?.getParcelableCompat("STUDENT", StudentDetailPojo::class.java)

    override fun onCreate() {
        (view.setClickListeners()["back"] as Signal<Any>?)?.also { signal.add(it) }?.connect { view.navigateBack() }
        view.showLoading(true)
        view.setReportTitle(chapter?.chapterName.toString())
        if (view.isNetworkAvailable()) {
            scope.launch {
                val studentId =
                    if (childDetail.isNull()) student?.userId.toString() else childDetail?.studentUserId.toString()
                val classesId = chapter?.classId.toString()
                val chapterId = chapter?.chapterId

                // The when covers each Result case. AuthError makes no view call here.
                when (val result = model.fetchChapterReport(studentId, classesId, chapterId)) {
                    is Result.Success -> {
                        view.showLoading(false)
                        val reports = result.data.pageWiseReport
                        view.showReports(reports)
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.showLoading(false)
                        view.showErrorMessage(null, result.error.message)
                        view.showLoading(false)
                    }
                }
            }
        } else {
            view.showLoading(false)
            view.showNetworkError()
            view.showLoading(false)
        }

        // A student argument takes priority for name, nickname and photo. Chip visibility always
        // comes from childDetail's isLite, so it is false whenever childDetail is absent.
        if (student.isNull()) {
            view.showStudentDetails(
                childDetail?.studentName,
                childDetail?.nickname,
                childDetail?.photoUrl,
                isChipVisible = childDetail?.isLite == true
            )
        } else {
            view.showStudentDetails(
                student?.studentName,
                student?.nickName,
                student?.photoUrl,
                isChipVisible = childDetail?.isLite == true
            )
        }
    }

    override fun onDestroy() {
        signal.disableAll()
        scope.cancel()
    }
}

/*
 * Drives the ebook list screen for one student's class subject, in either a parent or a teacher
 * role. onCreate filters the class list from the arguments for the subject sheet, wires the click
 * signals, fills the student header by role and starts the first load. loadEbooks fetches through
 * ActivityEbookModel on a main-thread scope and sends item clicks to the parent or teacher chapter
 * screens. A subject picked in the sheet waits in selectedClass until the changeSubject click
 * applies it. onDestroy disables the signals and cancels the scope.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ActivityEbookPresenter(
    private val view: ActivityEbookContract.View
) : ActivityEbookContract.Presenter {

    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val model: ActivityEbookModel = ActivityEbookModel()
    private val compositeSignal = CompositeSignal()
    private val classList = view.getFragmentArgs()?.getSerializableCompat("CHILD_CLASSES", ChildClassList::class.java)
    private val classes: ArrayList<ChildClassPojo> = arrayListOf()

    var studentDetail: StudentDetailPojo? = null
    var childDetail: ChildDetailPojo? = null

    /**
     * The class whose subject is loaded; it starts from the fragment argument and is replaced only
     * in the changeSubject handler.
     */
    private var currentClass =
        view.getFragmentArgs()?.getSerializableCompat("CHILD_CLASS", ChildClassPojo::class.java)
    var selectedClass: ChildClassPojo? = null

    init {
        view.setPresenter(this)
    }

    /**
     * Without a network it stops the spinner and shows the network error instead of calling the
     * model.
     */
    private fun loadEbooks() {
        if (view.isNetworkAvailable()) {
            view.setLoading(true)
            scope.launch {
                // A null studentDetail marks the parent path, so the view's child id is used; the
                // teacher path sends the student's userId.
                val id = if (isNull(studentDetail)) {
                    view.getChildId().toString()
                } else studentDetail?.userId.toString()

                when (val result =
                    model.getActivityEbooks(id, currentClass?.subjectId.toString())) {
                    is Result.Success -> {
                        view.setLoading(false)
                        // The click lambda reads studentDetail and childDetail when an item is
                        // tapped, so it uses whatever values they hold at that moment.
                        view.showEbooks(result.data) {
                            if (isNull(studentDetail)) {
                                view.navigateToParentChapters(it, childDetail, currentClass)
                            } else view.navigateToTeacherChapters(it, studentDetail, currentClass)
                        }
                    }
                    is Result.AuthError -> {}
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(null, result.error.message)
                    }
                }
            }
        } else {
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun onCreate() {
        // Keeps only classes whose isIvyClass and isGeneralClass are both false; a null flag also
        // drops the class, because null == false is false.
        classList?.classList?.map {
            if (isNotNull(it)) {
                if (it?.isIvyClass == false && it.isGeneralClass == false) {
                    classes.add(it)
                }
            }
        }

        // Position of the current class in the filtered list, or -1 when it is absent; for
        // example, classes [B, C] with current class A give -1.
        val selectedPosition = classes.indexOfFirst { it.classId == currentClass?.classId }

        view.showSubjectSheet(
            selectedPosition,
            classes
        ).connect {
            selectedClass = it
        }

        setClickListeners()

        view.loadInitialString()

        when (view.getRole()) {
            "Parent" -> {
                // The parent path fetches by child id, so loadEbooks below does not depend on this
                // callback; childDetail is only needed later for chapter navigation.
                UserUtil.getStudent(view.getChildId(),
                    object : UserUtil.Companion.SelectedStudent {
                        override fun onStudentSelected(data: ChildDetailPojo?, position: String?) {
                            childDetail = data
                            view.setStudentInfo(
                                data?.studentName,
                                data?.nickname,
                                data?.photoUrl,
                                data?.isLite == true
                            )
                        }

                        override fun onError(message: String?) {
                            view.showErrorMessage(null, message)
                        }
                    })
                loadEbooks()
            }
            "Teacher" -> {
                // The student comes from the STUDENT argument, and a non-null value sends
                // loadEbooks and navigation down the teacher branch.
                studentDetail =
                    view.getFragmentArgs()?.getParcelableCompat("STUDENT", StudentDetailPojo::class.java)
                view.setStudentInfo(studentDetail?.studentName, studentDetail?.nickName, studentDetail?.photoUrl, false)
                loadEbooks()
            }
        }
        view.setStudentNames(currentClass?.className, currentClass?.subjectName)

    }

    /**
     * Disabling the registered signals and cancelling the scope's Job stop click handlers and any
     * running load from touching the view afterwards.
     */
    override fun onDestroy() {
        compositeSignal.disableAll()
        scope.cancel()
    }

    private fun setClickListeners() {
        // Each handle present in the view's map gets its handler and is added to compositeSignal
        // so onDestroy can disable it; absent keys are skipped.
        view.getClickParams().run {
            this["back"]?.run {
                connect {
                    view.navigateBack()
                }
                compositeSignal.signals.add(this)
            }
            this["openSubject"]?.run {
                connect {
                    view.showBottomSheet()
                }
                compositeSignal.signals.add(this)
            }
            this["closeBottomDialog"]?.run {
                connect {
                    view.dismissBottomSheet()
                }
                compositeSignal.signals.add(this)
            }
            this["changeSubject"]?.run {
                connect {
                    // Falls back to currentClass when nothing was picked, so the classIds match
                    // and only the sheet closes; picking class B while on A switches the class,
                    // updates the header and reloads.
                    val selected = selectedClass ?: currentClass
                    val isSameClass = currentClass?.classId == selected?.classId
                    if (!isSameClass) {
                        currentClass = selected
                        view.setStudentNames(currentClass?.className, currentClass?.subjectName)
                        loadEbooks()
                    }
                    view.dismissBottomSheet()
                    view.dismissBottomSheet()
                }
                compositeSignal.signals.add(this)
            }

        }
    }

}

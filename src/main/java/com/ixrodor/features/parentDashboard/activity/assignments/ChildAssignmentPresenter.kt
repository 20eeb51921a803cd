/*
 * Presents a child's assignments for one selected class. onCreate sets up the views and click
 * actions and, for the Teacher role, reads a student from the bundle. handleClasses stores the
 * class list, fetches assignments on a main-thread coroutine scope and binds both the results and
 * the class spinner. A spinner pick is held as pendingClass until the changeSubject action passes
 * it back into handleClasses. Each connected Signal goes into one CompositeSignal, and onDestroy
 * cancels the scope and disables them all.
 */
package com.ixrodor.features.parentDashboard.activity.assignments

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChildAssignmentPresenter(private val view: ChildAssignmentContract.View) :
    ChildAssignmentContract.Presenter {

    /**
     * Assigned only in handleClasses, so that method must run before the changeSubject action
     * reads it.
     */
    private lateinit var classes: List<ChildClassPojo?>
    private var selectedClass: ChildClassPojo? = null
    /**
     * Holds the spinner's latest pick without applying it; changeSubject applies it.
     */
    private var pendingClass: ChildClassPojo? = null
    private val model = ChildAssignmentsModel()
    private val signals = CompositeSignal()
    /**
     * Main dispatcher keeps the view calls inside launch on the main thread, and the Job lets
     * onDestroy cancel any pending fetch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private var student: StudentDetailPojo? = null

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.initViews()
        setClickListeners()

        // For any other role student stays null, so handleClasses asks the view for the child id.
        if (view.getRole() == "Teacher") {
            student = bundle?.getParcelableCompat<StudentDetailPojo>(
                "STUDENT", StudentDetailPojo::class.java
            )
            view.setStudentDetails(
                student?.studentName,
                student?.nickName,
                student?.photoUrl,
                false
            )
        }

        view.loadInitialString()
    }

    private val bundle
        get() = view.getBundle()

    fun handleClasses(selectedClass: ChildClassPojo?, list: List<ChildClassPojo?>) {
        classes = list
        val isValid = list.isNotEmpty()

        // With an empty list the stored selection is left as it was, but the parameter
        // selectedClass, which shadows the field, is still used below.
        if (isValid) {
            this.selectedClass = selectedClass
            view.setSelectedClass(
                selectedClass?.className,
                selectedClass?.subjectName
            )
        }

        val id = if (student.isNull())
            view.getChildId()
        else
            student?.userId.toString()

        // For a classId of 7 this gives
        // "class_id=7&page=1&limit=10000&order_column=deadline&order=desc", one large page sorted
        // by deadline, newest first.
        val params = "class_id=${selectedClass?.classId}" +
                "&page=${1}&limit=${10000}" +
                "&order_column=deadline&order=desc"

        view.setLoading(true)

        // The fetch runs only with a network connection, while the spinner binding below runs
        // either way and does not wait for the coroutine.
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val state = model.getChildAssignments(id, params)) {
                    is Result.Success -> {
                        view.setLoading(false)

                        val count = state.data.data?.report

                        // Non-empty reports are bound and each tapped report opens its detail;
                        // otherwise the empty state is shown.
                        if (count.isNotEmpty()) {
                            val assignmentSignal = view.bindAssignments(count, state.data.signedCookie)
                            assignmentSignal.connect {
                                view.showReport(it)
                            }
                            // The composite holds Signal<Any>, so the typed Signal is cast before
                            // it is added.
                            @Suppress("UNCHECKED_CAST")
                            signals.signals.add(assignmentSignal as Signal<Any>)
                        } else {
                            view.showEmptyState()
                        }
                    }
                    is Result.Error -> {
                        view.showErrorMessage(description = state.error.message)
                        view.dismissFilter()
                    }
                    else -> {
                    }
                }
            }
        }

        // Gives -1 when no class in the list has the selected classId.
        val selected = list.indexOfFirst { it?.classId == selectedClass?.classId }

        val spinnerSignal = view.bindClassSpinner(selected, list)
        spinnerSignal.connect {
            pendingClass = it
        }
        @Suppress("UNCHECKED_CAST")
        signals.signals.add(spinnerSignal as Signal<Any>)

        // Fetches the view's action map again and connects to its Signals again, adding them to
        // the composite.
        setClickListeners()
    }

    override fun onDestroy() {
        // Cancelling the scope first stops an in-flight fetch from updating the view after it is
        // torn down.
        scope.cancel()
        signals.disableAll()
    }

    private fun setClickListeners() {
        @Suppress("UNCHECKED_CAST")
        val actions = view.setClickListeners() as HashMap<String, Signal<Any>>

        actions["back"]?.let {
            it.connect {
                view.dismissFilter()
            }
            signals.signals.add(it)
        }

        // The filter action closes the filter, as the back action does.
        actions["filter"]?.let {
            it.connect {
                view.dismissFilter()
            }
            signals.signals.add(it)
        }

        actions["selectClasses"]?.let {
            it.connect {
                view.openClassSelection()
            }
            signals.signals.add(it)
        }

        actions["closeBottomSheet"]?.let {
            it.connect {
                view.hideBottomSheet()
            }
            signals.signals.add(it)
        }

        actions["closeBottomDialog"]?.let {
            it.connect {
                view.dismissDialog()
            }
            signals.signals.add(it)
        }

        actions["changeSubject"]?.let {
            it.connect {
                // Apply the class picked in the spinner, keeping the current one if none was picked
                val nClass = pendingClass ?: selectedClass
                selectedClass = nClass
                view.dismissDialog()
                // Reloads with the list stored by the previous handleClasses call, which rebinds
                // the spinner and the click actions.
                handleClasses(nClass, classes)
                view.dismissDialog()
            }
            signals.signals.add(it)
        }
    }


}

/*
 * Presents the teacher's give-assignment dialog. It connects the view's click signals to handlers,
 * loads assignment grades and teacher classes through the model, and tracks the chosen grade and
 * the checked classes. It also applies upload limits from UploadLimitDelegates to check attachment
 * count, extension and size and to build the MIME list. The init block registers this presenter
 * with the view, onCreate wires everything and starts the loads, and onDestroy cancels the
 * coroutines and disables the collected signals. The classes and selectedClasses lists are shared
 * between setSelectedItems, its removal callback and the class-loading coroutine.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.api.Result
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.helper.AssignmentGradePojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Takes the view in its constructor and keeps it for every callback and coroutine result.
 */
class GiveAssignmentPresenter(private val view: GiveAssignmentContract.View) :
    GiveAssignmentContract.Presenter {

    /**
     * Gathers every connected click and validation signal so that onDestroy can disable them
     * together.
     */
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Both network loads run on the Main dispatcher, so their results can touch the view directly,
     * and cancelling job stops them.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val model = GiveAssignmentModel()
    private var grades: List<AssignmentGradePojo> = emptyList()
    private var selectedGrade: String = ""
    /**
     * classes holds every class with its check state, and selectedClasses is a filtered copy
     * holding only the checked entries.
     */
    private var classes = ArrayList<MultiSelectPojo>()
    private var selectedClasses = ArrayList<MultiSelectPojo>()
    /**
     * These three are filled only at the end of onCreate. While they are null, isValidExtension
     * returns false, isValidSize passes only sizes of zero or less, and getFileName returns an
     * empty string.
     */
    var attachmentUploadLimit: AttachmentFileUploadLimitPojo? = null
    var fileUploadLimit: FileUploadLimitPojo? = null
    var allowedExtensions: List<String>? = null

    init {
        view.setPresenter(this)
    }

    override fun getAssignmentType(): String {
        return selectedGrade
    }

    /**
     * Branches are checked in order. If the attachment count is within the limit and "available
     * later" is set, the view gets the limit and the result is false, even when a deadline is set.
     * Otherwise the result is false without a deadline and true with one.
     */
    override fun isValid(): Boolean {
        return when {
            UploadLimitDelegates.isWithinAttachmentLimit(
                attachmentUploadLimit,
                view.getAttachmentCount()
            ) && view.isAvailableLater() -> {
                // Falls back to 1 when the limit object or either nested field is null.
                val limit =
                    attachmentUploadLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                        ?: 1
                view.setAttachmentCount(limit)
                false
            }

            !view.isDeadlineSet() -> {
                return false
            }

            else -> {
                return true
            }
        }
    }

    /**
     * A null argument keeps the current list but still recomputes the selection from it. A
     * non-null list is copied into a new ArrayList, while the item objects themselves stay shared.
     */
    override fun setSelectedItems(classes: List<MultiSelectPojo>?) {
        classes?.let {
            this.classes = ArrayList(it)
        }
        selectedClasses = ArrayList(this.classes.filter { it.isChecked })
        // The progress view is shown only while no class is checked.
        view.setProgressVisible(selectedClasses.isEmpty())
        // A null signal from submitAssignment skips this step. Each item the signal emits is
        // dropped from the selection and unchecked in classes, which relies on indexOf finding it
        // there.
        view.submitAssignment(this.selectedClasses)?.connect {
            selectedClasses.remove(it)
            val index = this@GiveAssignmentPresenter.classes.indexOf(it)
            val pojo: MultiSelectPojo = this@GiveAssignmentPresenter.classes[index]
            pojo.isChecked = false
            // Removing the entry and putting it back at the same index keeps the list order; the
            // object was already unchecked in place.
            this@GiveAssignmentPresenter.classes.removeAt(index)
            this@GiveAssignmentPresenter.classes.add(index, pojo)
            view.setProgressVisible(selectedClasses.isEmpty())
        }
    }

    override fun onCreate() {
        // A key missing from the returned map yields null, so its handler is simply not connected.
        val clickSignals = view.setClickListeners()
        signals.run {
            (clickSignals["availableLater"] as Signal<Any>?)?.let {
                it.connect {
                    view.clearAttachments()
                }
                signals.add(it)
            }
            (clickSignals["back"] as Signal<Any>?)?.let {
                it.connect {
                    view.dismissDialog()
                }
                signals.add(it)
            }
            (clickSignals["continue"] as Signal<Any>?)?.let {
                it.connect {
                    // Acts only when isValid passes: with no class checked it opens the date
                    // picker, otherwise it asks the view to validate.
                    if (isValid()) {
                        if (selectedClasses.isEmpty()) {
                            view.openDatePicker()
                        } else {
                            view.validate()
                        }
                    }
                }
                signals.add(it)
            }
            (clickSignals["deadline"] as Signal<Any>?)?.let {
                it.connect {
                    view.setTitle("Deadline Date")
                }
                signals.add(it)
            }
            (clickSignals["availableDate"] as Signal<Any>?)?.let {
                it.connect {
                    view.setTitle("Availability Date")
                }
                signals.add(it)
            }
            (clickSignals["attach"] as Signal<Any>?)?.let {
                // When the count is within the attachment limit the view gets the limit, using the
                // same fallback of 1; otherwise the form is cleared.
                it.connect {
                    when {
                        UploadLimitDelegates.isWithinAttachmentLimit(
                            attachmentUploadLimit,
                            view.getAttachmentCount()
                        ) -> {
                            val limit =
                                attachmentUploadLimit?.assignmentAttachmentFileUploadLimit?.assignmentAttachmentFileUploadLimit
                                    ?: 1
                            view.setAttachmentCount(limit)
                        }

                        else -> {
                            view.clearForm()
                        }
                    }
                }
                signals.add(it)
            }
            (clickSignals["addAnother"] as Signal<Any>?)?.let {
                it.connect {
                    // The result is discarded; this runs only for the setAttachmentCount side
                    // effect of isValid.
                    isValid()
                }
                signals.add(it)
            }
            (clickSignals["info"] as Signal<Any>?)?.let {
                it.connect {
                    view.showProgress()
                }
                signals.add(it)
            }
            (clickSignals["deadlineTime"] as Signal<Any>?)?.let {
                it.connect {
                    view.showMessage("Deadline Time")
                }
                signals.add(it)
            }
            (clickSignals["availableTime"] as Signal<Any>?)?.let {
                it.connect {
                    view.showMessage("Availability Time")
                }
                signals.add(it)
            }
            (clickSignals["gradeSelection"] as Signal<Any>?)?.let {
                // The emitted value must be an Int position inside grades; a grade with a null id
                // stores an empty string.
                it.connect { pos ->
                    selectedGrade = grades[pos as Int].id.orEmpty()
                }
                signals.add(it)
            }
            (clickSignals["timezone"] as Signal<Any>?)?.let {
                it.connect {
                    view.onSubmitSuccessNavigate()
                }
                signals.add(it)
            }
            (clickSignals["selectClass"] as Signal<Any>?)?.let {
                it.connect {
                    view.setAttachments(classes)
                }
                signals.add(it)
            }
            (clickSignals["classSpace"] as Signal<Any>?)?.let {
                it.connect {
                    view.setAttachments(classes)
                }
                signals.add(it)
            }
        }
        // Each load checks the network on its own; without a network nothing is fetched and no
        // message is shown.
        if (view.isNetworkAvailable()) {
            scope.launch {
                val gradesResult = model.getAssignmentGrades()
                when (gradesResult) {
                    is Result.Success -> {
                        grades = gradesResult.data.grades
                        // The first grade becomes the default; an empty list leaves no grade
                        // selected.
                        selectedGrade = grades.firstOrNull()?.id.orEmpty()
                        view.showSelectedClasses(gradesResult.data.grades)
                    }

                    is Result.Error -> {
                        view.showErrorMessage(null, gradesResult.error.message)
                        // A grade-loading error shows its message and then closes the dialog.
                        view.dismissDialog()
                    }
                    is Result.AuthError -> {}
                }
            }
        }
        view.loadInitialString()
        if (view.isNetworkAvailable()) {
            scope.launch {
                val result = model.getTeacherClasses()
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        // Fills classes only when it is empty, so a list already given through
                        // setSelectedItems is not replaced or duplicated.
                        if (classes.isEmpty()) {
                            data.forEach {
                                classes.add(
                                    MultiSelectPojo(
                                        id = it.classId.toString(),
                                        option = it.className.orEmpty(),
                                        extra1 = it.subjectId.toString(),
                                        isChecked = (it.classId.toString() == view.getTimeZone())
                                    )
                                )
                            }
                            // Passing classes itself copies it and recomputes selectedClasses and
                            // the progress state before the UI refreshes.
                            setSelectedItems(classes)
                            view.refreshUi()
                        }
                    }

                    is Result.Error -> {
                        view.showErrorMessage(null, result.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }
        view.onSubmitSuccess()
        // The signal is collected before it is connected. The error branch runs only when
        // scheduled and both parsed dates compare as after; a null first parse makes the
        // comparison false and falls to the else branch.
        view.setUiValidations().also { signals.add(it) }.connect {
            when {
                view.isScheduled() && InteractionDateTimeUtil.parseDateTime(
                    view.getTitle()
                )?.after(
                    InteractionDateTimeUtil.parseDateTime(view.getDescription())
                ) == true -> {
                    view.showErrorMessage(null, "")
                }

                else -> {
                    view.showAttachments(selectedClasses)
                }
            }
        }
        // getAllowedFileTypes reads fileUploadLimit, so it must run after this line's neighbour
        // fills that field.
        attachmentUploadLimit = UploadLimitDelegates.getAttachmentFileUploadLimit()
        fileUploadLimit = UploadLimitDelegates.getFileUploadLimitPojo()
        allowedExtensions = UploadLimitDelegates.getAllowedFileTypes(fileUploadLimit)
        view.showError(getFileName())
    }

    override fun onDestroy() {
        // Cancelling the scope cancels the same job again; disableAll then detaches the collected
        // signals.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Empty when any link in the chain is null.
     */
    override fun getFileName() =
        fileUploadLimit?.assignmentAttachmentTeacherFileSizeLimit?.fileUploadSizeLimit
            .orEmpty()

    /**
     * Stored extensions carry a leading dot, so "pdf" matches ".pdf"; the match is exact and
     * case-sensitive, and a null list gives false.
     */
    override fun isValidExtension(extension: String) =
        allowedExtensions?.contains(".$extension") == true

    /**
     * The limit is in bytes and inclusive: with a limit of 1000, 1000 passes and 1001 fails. A
     * missing limit becomes 0.
     */
    override fun isValidSize(size: Long) =
        size <= (fileUploadLimit?.assignmentAttachmentTeacherFileSizeLimit
            ?.fileUploadSizeLimitByte ?: 0)

    /**
     * Only when allowedUploadFileType is non-null are image types and then file types
     * concatenated; otherwise the result is an empty string.
     */
    override fun getMimeType(): String {
        val limitObj =
            fileUploadLimit?.assignmentAttachmentTeacherFileSizeLimit?.takeIf { obj ->
                obj.allowedUploadFileType != null
            }?.let {
                it.allowedUploadImageType
                    .orEmpty() + it.allowedUploadFileType.orEmpty()
            }
        // distinct compares the type objects before mapping, so equal value strings from different
        // objects can both appear; values are joined with the default ", " separator.
        return limitObj.orEmpty().distinct().map { it.value.orEmpty() }.joinToString()
    }
}

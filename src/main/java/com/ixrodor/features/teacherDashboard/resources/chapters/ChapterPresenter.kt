/*
 * Drives a chapter screen where the user picks a subject, then a class, and then browses the
 * chapters of the matching average tree. onCreate wires the back button and reads an optional
 * subject and class id from the bundle. It then loads subjects on the main-thread scope: picking a
 * subject loads its classes, and picking a class fetches the tree and shows its chapters. A
 * chapter click opens an interactive video built from all of that chapter's videos. The pending
 * ids steer the first selections toward the passed-in subject and class, and onDestroy disables
 * the collected signals and cancels the scope.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.dashboard.classroom.ClassroomModel
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.teacherDashboard.resources.ResourcesModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.toAssetUrl
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The constructor registers itself with the view, so the view has its presenter before onCreate
 * runs.
 */
class ChapterPresenter(
    private val view: ChapterContract.View
) : ChapterContract.Presenter {

    /**
     * Collects the signals connected in onCreate so onDestroy can disable them together.
     */
    private val signals = CompositeSignal()
    private val classroomModel: ClassroomModel
    /**
     * Each tree delivered by getSingleAverageTree is appended, so picking classes again adds
     * further entries.
     */
    private val loadedAverageTrees = ArrayList<LibraryAverageTreePojo>()
    /**
     * The Main dispatcher keeps view calls on the UI thread, and the Job lets onDestroy cancel
     * every load launched here, nested launches included.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    private var selectedSubject: SubjectPojo? = null
    /**
     * Replaced on each successful load; the selection callbacks index into these lists by the
     * picked position.
     */
    private var subjects = emptyList<ClassroomSubjectPojo>()
    private var classroomDetails = emptyList<ClassroomDetailPojo>()
    /**
     * Both stay 0 until a subject or class is picked.
     */
    private var selectedSubjectId = 0;
    private var selectedClassId = 0;

    // Subject and class ids passed in the bundle; they are selected in the lists once those load.
    private var pendingSubjectId: String? = null
    private var pendingClassId: String? = null

    init {
        classroomModel = ClassroomModel()
        ResourcesModel()
        view.setPresenter(this)
    }

    override fun onCreate() {
        // The view returns its click signals in a map; only the "back" entry is used, and a
        // missing entry is skipped.
        val backSignal = view.setClickListeners()["back"] as Signal<Any>?
        if (backSignal != null) {
            backSignal.connect { view.navigateBack() }
            signals.signals.add(backSignal)
        }

        val bundle = view.getBundle()
        selectedSubject = bundle?.getParcelableCompat("SUBJECT", SubjectPojo::class.java)
        // With no subject in the bundle this stays null, so the first subject callback
        // loads classes for the current entry.
        pendingSubjectId = selectedSubject?.subjectId?.toString()
        pendingClassId = bundle?.getString("CLASS_ID")
        // Plain labels first, so the formatted title below stays.
        view.loadInitialString()
        view.setChapterName(selectedSubject?.name)

        // Checked once up front; with no network nothing loads and the network error is shown
        // instead.
        if (view.isNetworkAvailable()) {
            scope.launch {
                view.setContentVisible(true)

                val result = classroomModel.getClassroomSubjects()
                if (result is Result.Success) {
                    val subjectNames = ArrayList<String>()
                    subjects = result.data
                    for (subject in subjects) subjectNames.add(subject.subjectName.toString())

                    // The view builds the subject list and returns a signal that fires with the
                    // picked position.
                    val s = view.populateSubjects(subjectNames)
                    s.connect { position ->
                        val classroomSubjectPojo = subjects[position]

                        selectedSubjectId = classroomSubjectPojo.subjectId ?: 0

                        // A subject was passed in: select it in the list instead of the current entry.
                        if (pendingSubjectId.isNotNullOrEmpty() && selectedSubjectId.toString() != pendingSubjectId) {
                            view.setSubjectSelection(subjects.indexOfFirst { it.subjectId.toString() == pendingSubjectId })
                            pendingSubjectId = null
                        } else {
                            pendingSubjectId = null
                            view.showImage(classroomSubjectPojo.photoUrl.orEmpty().toAssetUrl())
                            // Copied so the class callbacks below keep using the subject these
                            // classes were loaded for, even if another subject is picked later.
                            val subjectId = selectedSubjectId
                            if (view.isNetworkAvailable()) {
                                scope.launch {
                                    view.setClassLoading(true)

                                    val detailResult = classroomModel.getClassroomDetail(subjectId)
                                    if (detailResult is Result.Success) {
                                        val classNames = ArrayList<String>()
                                        classroomDetails = detailResult.data
                                        // True when at least one class came back; only then is a
                                        // class list built.
                                        val isEmpty = classroomDetails.isNotEmpty()

                                        if (isEmpty) {
                                            for (classroomDetail in classroomDetails) {
                                                classNames.add(classroomDetail.className.toString())
                                            }
                                            val s2 = view.populateClasses(classNames)
                                            // Each class pick records the class id and requests
                                            // the average tree for the captured subject and that
                                            // class.
                                            s2.connect { classPosition ->
                                                selectedClassId = classroomDetails[classPosition].classId!!

                                                // Select the passed-in class once no subject selection is pending.
                                                if (pendingClassId.isNotNullOrEmpty() && isNull(pendingSubjectId) && selectedClassId.toString() != pendingClassId) {
                                                    view.setClassSelection(classroomDetails.indexOfFirst { it.classId.toString() == pendingClassId })
                                                    pendingClassId = null
                                                }

                                                val subjectIdString = subjectId.toString()
                                                val classIdString = selectedClassId.toString()

                                                // Takes a success callback and an error callback; on
                                                // success the tree is kept and its chapters are
                                                // shown, and the error text goes to the view.
                                                LibraryHelper.getSingleAverageTree(subjectIdString, classIdString, {
                                                    loadedAverageTrees.add(it)
                                                    // The flag is true only when the bundle supplied a
                                                    // subject whose isStudentPremium is false; with no
                                                    // bundle subject it is false.
                                                    view.showChapters(it.chapters ?: emptyList(), selectedSubject?.isStudentPremium == false).connect { chapter ->
                                                        val videos = ArrayList<VideoPojo>()
                                                        chapter.topics?.let {
                                                            for (topic in it) {
                                                                topic.videos?.let {
                                                                    for (video in it) videos.add(video)
                                                                }
                                                            }
                                                        }
                                                        view.openInteractiveVideo(chapter, videos.toRealmList())
                                                    }
                                                }, {
                                                    view.showErrorMessage(description = it)
                                                })
                                            }
                                            signals.signals.add(s2)
                                        } else {
                                            // With no classes, tapping the class prompt only shows
                                            // the no-classes message.
                                            view.selectClassPrompt().connect {
                                                view.showNoClasses()
                                            }
                                        }
                                        // The class loading indicator is cleared on both outcomes
                                        // of the detail request.
                                        view.setClassLoading(false)
                                    } else if (detailResult is Result.Error) {
                                        view.setClassLoading(false)
                                        view.showErrorMessage(description = detailResult.error.message)
                                    }
                                }
                            } else {
                                view.setContentVisible(false)
                                view.showNetworkError()
                            }
                        }
                        // Runs for every subject pick, including one that redirects the selection,
                        // so the title follows the entry just picked.
                        view.setChapterName(classroomSubjectPojo.subjectName)
                    }
                    signals.signals.add(s)

                    // Reached right after the subject list is populated, before any class has
                    // loaded.
                    view.setContentVisible(false)
                } else if (result is Result.Error) {
                    view.setContentVisible(false)
                    view.showErrorMessage(description = result.error.message)
                }
            }
        } else {
            view.setContentVisible(false)
            view.showNetworkError()
        }
    }

    /**
     * Returns 0 until a class has been picked.
     */
    override fun getClassId(): Int = selectedClassId

    /**
     * Disables every collected signal and cancels the scope, stopping unfinished loads launched
     * from it.
     */
    override fun onDestroy() {
        signals.disableAll()
        scope.cancel()
    }
}

/*
 * Drives the classroom screen. On each visibility change it connects the view's click signals,
 * loads the school photo title for the user's role, fetches classroom settings and sets the pager
 * adapter. It then either reuses subject and classroom lists saved in the view or fetches them
 * through loadSubjects. loadSubjects connects a subject selector whose handler calls
 * loadClassroomDetail, and that method connects a class selector which emits the chosen classroom
 * on three view signals. readBundleSelection must run before loadSubjects so the saved ids,
 * restoringSelection and tabMode are ready; selectSubjectAndClass later moves the view to those
 * ids. All coroutines share one scope built on the Main dispatcher with job, and onPause cancels
 * them and disables every signal collected in signals.
 */
package com.ixrodor.features.dashboard.classroom

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.components.RecyclerViewComponent
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.parentDashboard.home.ParentHomeModel
import com.ixrodor.features.teacherDashboard.home.TeacherHomeModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.isPartnerBuild
import com.ixrodor.utils.joinNewClass
import com.ixrodor.utils.toAssetUrl
import com.ixrodor.utils.toNepalUrl
import com.ixrodor.utils.verifyJoinNewClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter logic and click events of the classroom screen
 */
class ClassroomPresenter(
    private val view: ClassroomContract.View
) : ClassroomContract.Presenter {

    /**
     * Every signal connected by this presenter is added here, so onPause can disable all of them
     * with one call.
     */
    private val signals = CompositeSignal()
    /**
     * Id of the subject picked last; it falls to 0 in onVisibilityChanged when the saved subject
     * id matches nothing.
     */
    private var selectedSubjectId: Int = 0
    /**
     * Set by the class selector in loadClassroomDetail, from the classId of the tapped classroom.
     */
    private var selectedClassId: Int = 0
    /**
     * Saved subject and class ids are kept as strings and compared with the text of the numeric
     * ids; each is set to null once the view has been moved to it.
     */
    private var initialSubjectId: String? = null
    private var initialClassId: String? = null
    /**
     * Set true by readBundleSelection and false by selectSubjectAndClass; while true, a successful
     * classroom load restores the saved subject and class.
     */
    private var restoringSelection: Boolean = false
    /**
     * Pager page applied by setViewPagerItem after subjects load; the code sets it to 0, 1 or 2
     * depending on role, edit mode and bundle flags.
     */
    private var tabMode: Int = 0
    /**
     * Lets the first subject emission at position 0 take the restore path even when the view's
     * subject position differs.
     */
    private var firstLoad: Boolean = false

    private val job = Job()
    private val dispatcher = Dispatchers.Main
    /**
     * The scope is built on the Main dispatcher, so launched blocks call the view directly between
     * suspending loads.
     */
    private val scope = ApiUtils.createScope(dispatcher, dispatcher, job)
    private val classroomModel = ClassroomModel()
    private val homeModel = HomeModel()
    private val teacherHomeModel = TeacherHomeModel()
    private val parentHomeModel = ParentHomeModel()

    /**
     * Latest lists, replaced either by fetch results or by the view's saved data; most handlers
     * read these fields when they fire, not when they were connected.
     */
    private var subjects: List<ClassroomSubjectPojo> = emptyList()
    private var classrooms: List<ClassroomDetailPojo> = emptyList()

    /**
     * Read once at construction and compared with the literals "Student", "Teacher" and "Parent".
     */
    private val userType = view.getRoleState()

    init {
        // The view gets this presenter before any listener is bound.
        view.setPresenter(this)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Listeners are keyed by name; a key the map lacks is skipped and no handler is connected
        // for it.
        val viewSignals = view.setClickListeners()

        viewSignals["openSubjectSpinner"]?.let { signal ->
            signal.connect { view.showEmptyState() }
            signals.signals.add(signal)
        }

        viewSignals["openClassSpinner"]?.let { signal ->
            signal.connect {
                // A class spinner tap shows a snackbar when classrooms are loaded, and a toast
                // when the list is still empty.
                val hasPermission = classrooms.isNotEmpty()
                if (hasPermission) view.showSnackbar() else view.showToast()
            }
            signals.signals.add(signal)
        }

        viewSignals["openDownloads"]?.let { signal ->
            signal.connect { view.openDownloadView() }
            signals.signals.add(signal)
        }

        viewSignals["openJoinClass"]?.let { signal ->
            signal.connect { openJoinClass() }
            signals.signals.add(signal)
        }

        // Any role other than Student or Teacher is treated as a parent here; a missing profile or
        // photo url becomes the text "null" through toString.
        scope.launch {

            if (userType == "Student") {
                val studentProfile = homeModel.getStudentProfile()
                view.setTitle(studentProfile?.schoolPhotoUrl.toString())
            } else if (userType == "Teacher") {
                val teacherProfile = teacherHomeModel.getTeacherProfile()
                view.setTitle((teacherProfile as TeacherProfilePojo?)?.schoolPhotoUrl.toString())
            } else {
                val parentProfile = parentHomeModel.loadParentProfile()
                val childDetails = parentProfile?.childDetails
                if (childDetails != null && childDetails.isNotEmpty()) {
                    // A parent sees the school of the child whose studentUserId equals
                    // view.classId; a parent with no children gets no title.
                    val selectedChild = childDetails.firstOrNull { it.studentUserId == view.classId }
                    view.setTitle(selectedChild?.schoolPhotoUrl.toString())
                }
            }
        }

        // A notification id kept in saved state is cancelled in the system tray.
        val notifId = view.savedState?.getInt("NOTIFICATION")
        if (notifId.isNotNull()) {
            view.notificationDetail
            view.cancelById(notifId!!)
        }

        // Parents never fetch settings, and the fetch is also skipped offline; an AuthError result
        // changes nothing.
        if (!UserUtil.isParentRole(userType) && view.isNetworkAvailable()) {
            scope.launch {
                when (val response = classroomModel.getClassroomSetting()) {
                    is Result.Success -> {
                        view.setSettings(response.data)
                    }
                    is Result.Error -> {
                        view.showErrorMessage(description = response.error.message)
                    }
                    is Result.AuthError -> {}
                }
            }
        }

        // Teachers get their adapter at once; for parents the lite flag is known only after the
        // profile loads, so the adapter is set inside a coroutine.
        if (userType == "Teacher") {
            view.setTeacherPagerAdapter()
        } else if (userType == "Parent") {
            scope.launch {
                val parentProfile = parentHomeModel.loadParentProfile()
                val classStatus = parentProfile?.childDetails?.firstOrNull { it.studentUserId == view.classId }
                view.setStudentPagerAdapter(classStatus?.isLite == true)
            }
        } else {
            view.setStudentPagerAdapter(UserUtil.isLiteUser == true)
        }

        view.loadInitialString()
        // A DIALOG flag set to true chooses one of the two branches below; when the flag is absent
        // or false, tabMode keeps its value.
        val flowStatus = view.savedState?.getBoolean("DIALOG")

        // Without permission, the flag is removed and tabMode becomes 2 for teachers; other roles
        // get 1, or 0 in edit mode. With permission, the flag is stored as false and tabMode
        // becomes 1.
        if (!view.hasPermission() && flowStatus == true) {
            view.savedState?.remove("DIALOG")

            if (userType == "Teacher") {
                // The grading popup listeners are bound only when backSignal fires, not at this
                // point.
                view.backSignal.connect {
                    bindPopupSignals(this@ClassroomPresenter, view.teacherAssignmentListener)
                }

                tabMode = 2
            } else {
                tabMode = if (!view.isEditMode) 1 else 0

                view.searchSignal.connect {
                    val assignmentSignals = view.assignmentClickListener
                    assignmentSignals["close"]?.let { signal ->
                        signal.connect { view.hideKeyboard() }
                        signals.signals.add(signal)
                    }
                    assignmentSignals["openFullScreen"]?.let { signal ->
                        signal.connect { view.showError("resources/submit_assignments.mp4".toNepalUrl()) }
                        signals.signals.add(signal)
                    }
                }
            }
        } else if (flowStatus == true) {
            view.savedState?.putBoolean("DIALOG", false)
            tabMode = 1
        }

        // The CLASSROOM_DIALOG flag is consumed once; while the view refreshes it stays stored for
        // a later call.
        if (!view.getIsRefreshing && view.savedState?.getBoolean("CLASSROOM_DIALOG") == true) {
            view.savedState?.remove("CLASSROOM_DIALOG")

            view.createSignal.connect {
                val activitySignals = view.activityClickListener
                activitySignals["close"]?.let { signal ->
                    signal.connect { view.clearList() }
                    signals.signals.add(signal)
                }
                activitySignals["openFullScreen"]?.let { signal ->
                    signal.connect { view.showError("resources/activity_in_classroom.mp4".toNepalUrl()) }
                    signals.signals.add(signal)
                }
            }
        }

        if (isVisible) {
            firstLoad = true

            // A parent whose classId differs from getSortOrder starts a fresh load, then still
            // runs the saved-data check below.
            if (userType == "Parent" && view.classId != view.getSortOrder()) {
                readBundleSelection()
                loadSubjects()
                view.setTabPosition(view.classId)
            }

            val data = view.getSavedData()
            // Only elements of the expected pojo type are kept from each saved list; other
            // elements are dropped.
            subjects = (data["subjects"] as List<*>).filterIsInstance<ClassroomSubjectPojo>()
            classrooms = (data["classrooms"] as List<*>).filterIsInstance<ClassroomDetailPojo>()
            // The view's subject id and current page are the values the restore step below matches
            // against.
            val classroomPosition = view.subjectId
            val pageIndex = view.currentPage

            // When both saved lists hold data they are reused without any request, and the method
            // returns early; otherwise they are fetched.
            if (subjects.isNotEmpty() && classrooms.isNotEmpty()) {
                val nameList = arrayListOf<String>()

                if (isIndoBuild() || isPartnerBuild()) {
                    view.reloadClassroom()
                }

                subjects.forEach {
                    nameList.add(it.subjectName.toString())
                }

                // Names are added in subject order, so the position the signal emits indexes
                // subjects directly.
                val filterSignal = view.createSubjectSignal(nameList)
                filterSignal.connect {
                    val position = it as Int
                    val tabCount = view.subjectPosition

                    // The restore path runs when the emitted position equals the view's subject
                    // position, or for the first emission at 0; firstLoad is cleared, so later
                    // taps at 0 go to the else branch. Example: subjectPosition 3, first emission
                    // 0, so item 3 is selected.
                    if (tabCount == position || (firstLoad && position == 0)) {
                        firstLoad = false
                        view.selectItem(view.subjectPosition)
                        val tabIndex = view.subjectPosition
                        view.setScrollPosition(tabIndex)
                        // A non-empty saved subject id wins over the tab index; when no subject
                        // has that id, selectedSubject is null and the id becomes 0.
                        val selectedSubject = if (classroomPosition.isNotEmpty())
                            subjects.firstOrNull { it.subjectId == classroomPosition }
                        else subjects[tabIndex]

                        selectedSubjectId = selectedSubject?.subjectId ?: 0

                        view.setTabCount(selectedSubjectId)
                        view.showMessage(selectedSubject?.photoUrl.orEmpty().toAssetUrl())

                        // The class selection keeps working on the classrooms known at this point
                        val classroomList = classrooms
                        if (classroomList.isNotEmpty()) {
                            val classNames = arrayListOf<String>()

                            classroomList.forEach {
                                classNames.add(it.className.toString())
                            }

                            // The shared paging state of RecyclerViewComponent is reset before a
                            // new class list drives the tabs.
                            RecyclerViewComponent.batchSize = 1
                            RecyclerViewComponent.limitReached = false

                            val sortSignal = view.createSortSignal(classNames)
                            sortSignal.connect {
                                // The index is read from the captured list, so a later fetch into
                                // the field does not shift it.
                                val classIdentifier = classroomList[it as Int]

                                view.removeItem(classIdentifier.classId ?: 0)
                                view.getSignal().emit(classIdentifier)

                                // The class goes out even when the page is unchanged: the
                                // assignments tab of a rebuilt view starts with none.
                                view.deleteSignal().emit(classIdentifier)

                                view.getSignal.emit(classIdentifier)
                            }
                            signals.signals.add(sortSignal)

                            view.setRefreshing(false)
                            // selectSubjectAndClass matches these strings against the text of
                            // subjectId and classId.
                            selectSubjectAndClass(
                                subjectId = classroomPosition.toString(),
                                classId = pageIndex.toString()
                            )
                        } else {
                            // With no classrooms, tapping shows a toast, and the tabs get a null
                            // and empty pojos so they clear.
                            view.clickSignal.connect { view.showToast() }

                            view.scrollToTop()
                            view.setRefreshing(false)
                            view.getSignal().emit(null)
                            view.deleteSignal().emit(ClassroomDetailPojo())
                            view.getSignal.emit(ClassroomDetailPojo())
                        }
                    } else {
                        // Any other tab switch fetches classrooms for that subject; a subject
                        // without an id is requested as 0.
                        val subject = subjects[position]
                        val subjectId = subject.subjectId ?: 0
                        view.setTabCount(subjectId)
                        view.setScrollPosition(position)
                        view.showMessage(subject.photoUrl.orEmpty().toAssetUrl())
                        loadClassroomDetail(subjectId)
                    }
                }
                signals.signals.add(filterSignal)

                view.setFabVisible(false)
                // This return skips the parent setTabPosition call at the end of the method.
                return
            } else {
                readBundleSelection()
                loadSubjects()
            }
        } else {
            readBundleSelection()
            loadSubjects()
        }

        if (userType == "Parent")
            // Runs only after the fetch branches, where the lists come from loadSubjects.
            view.setTabPosition(view.classId)
    }

    private fun setupMenu(boolean: Boolean) {
        // With true, the notification and search items get handlers; with false, the menu is
        // hidden, and the menu visibility flag is always set to the opposite of the argument.
        if (boolean) {
            val menuMap = view.menuItems
            menuMap["notification"]?.let { signal ->
                signal.connect { view.finishScreen() }
                signals.signals.add(signal)
            }

            menuMap["search"]?.let { signal ->
                signal.connect { view.hideProgress() }
                signals.signals.add(signal)
            }
        } else view.hideMenu()

        view.setMenuVisible(!boolean)
    }

    override fun onMenuRefresh() {
        // The menu is first set up from current connectivity, then again with the value each menu
        // click passes.
        setupMenu(view.isNetworkAvailable())

        view.setOnMenuClick { setupMenu(it) }
    }

    override fun onMenuSelect() {
        scope.launch {
            // The unseen notification count goes straight to the menu item.
            val response = homeModel.countUnseenNotifications()
            view.showMenuItem(response)
        }
    }

    /**
     * Load the related classrooms w.r.t a specific [subjectId]
     */
    private fun loadClassroomDetail(subjectId: Int) {
        // Offline, no request is made: the FAB is shown with a network error.
        if (view.isNetworkAvailable()) scope.launch {
            view.setRefreshing(true)
            val isParent = UserUtil.isParentRole(userType)
            // Parents need view.classId to pick the child's classrooms; other roles request by
            // subject only.
            val classrooms = if (isParent) classroomModel.getParentClassroomDetail(
                subjectId, view.classId
            ) else classroomModel.getClassroomDetail(subjectId)

            // The subject photo is shown before the result is checked, so it also appears when the
            // request fails.
            val selectedSubject = subjects.lastOrNull { it.subjectId == subjectId }
            view.showMessage(selectedSubject?.photoUrl.orEmpty().toAssetUrl())

            when (classrooms) {
                is Result.Success -> {
                    val classNames = arrayListOf<String>()
                    // The field is replaced here, and the class selector below indexes this field
                    // when a tap arrives, so it always reads the latest list.
                    this@ClassroomPresenter.classrooms = classrooms.data

                    view.showClassrooms(this@ClassroomPresenter.classrooms)

                    if (this@ClassroomPresenter.classrooms.isNotEmpty()) {
                        this@ClassroomPresenter.classrooms.forEach {
                            classNames.add(it.className.toString())
                        }

                        RecyclerViewComponent.batchSize = 1
                        RecyclerViewComponent.limitReached = false

                        val sortSignal = view.createSortSignal(classNames)
                        sortSignal.connect {
                            val currentIndex = it as Int
                            // A classroom without classId throws here because of the non-null
                            // assertion.
                            selectedClassId = this@ClassroomPresenter.classrooms[currentIndex].classId!!
                            view.removeItem(selectedClassId)
                            view.setPageIndex(currentIndex)

                            // The saved class is restored here only when no saved subject is
                            // pending. Example: ids [5, 8], initialClassId "8", tap on 5, so
                            // setGridColumns(1) runs and the saved id is cleared.
                            if (initialClassId.isNotNullOrEmpty() && initialSubjectId.isNull() &&
                                selectedClassId.toString() != initialClassId
                            ) {
                                val selectedClass = this@ClassroomPresenter.classrooms.firstOrNull {
                                        classroomDetail -> classroomDetail.classId.toString() == initialClassId
                                }

                                view.setGridColumns(this@ClassroomPresenter.classrooms.indexOf(selectedClass))

                                initialClassId = null
                            }

                            // The chosen classroom goes out on three signals in this order:
                            // getSignal(), deleteSignal(), then the getSignal property.
                            view.getSignal().emit(this@ClassroomPresenter.classrooms[currentIndex])
                            view.deleteSignal().emit(this@ClassroomPresenter.classrooms[currentIndex])
                            view.getSignal.emit(this@ClassroomPresenter.classrooms[currentIndex])
                        }
                        signals.signals.add(sortSignal)

                        view.setRefreshing(false)

                        // The saved selection is applied only after the class list exists, since
                        // selectSubjectAndClass looks up class indices in it.
                        if (restoringSelection)
                            selectSubjectAndClass(initialSubjectId, initialClassId)
                    } else {
                        // An empty result clears the tabs with null and empty pojos, and later
                        // taps show a toast.
                        view.clickSignal.connect { view.showToast() }

                        view.setRefreshing(false)
                        view.getSignal().emit(null)
                        view.getSignal.emit(ClassroomDetailPojo())
                        view.deleteSignal().emit(ClassroomDetailPojo())
                        view.scrollToTop()
                    }
                }
                is Result.Error -> {
                    // On error the spinner stops and the message is shown; the previous classrooms
                    // stay in the field.
                    view.setRefreshing(false)
                    view.showErrorMessage(description = classrooms.error.message)
                }
                is Result.AuthError -> {}
            }
        } else {
            view.setFabVisible(true)
            view.showNetworkError()
        }
    }

    /**
     * Query all the subjects of the current user
     */
    private fun loadSubjects() {
        // Offline, the fetch is skipped: the FAB is hidden and a network error is shown.
        if (view.isNetworkAvailable()) scope.launch {
            // The FAB is shown while loading and hidden again in every result branch except
            // AuthError.
            view.setFabVisible(true)
            val isParent = UserUtil.isParentRole(userType)
            val subjects = if (isParent) classroomModel.getParentClassroomSubjects(
                view.classId
            ) else classroomModel.getClassroomSubjects()

            when (subjects) {
                is Result.Success -> {
                    val nameList = arrayListOf<String>()
                    // Subjects are stored before the selector is built, so the handler's positions
                    // index this list.
                    this@ClassroomPresenter.subjects = subjects.data
                    view.setSubjects(this@ClassroomPresenter.subjects)

                    this@ClassroomPresenter.subjects.forEach {
                        nameList.add(it.subjectName.toString())
                    }

                        val filterSignal = view.createSubjectSignal(nameList)
                        filterSignal.connect {
                            val position = it as Int

                            view.setScrollPosition(position)
                            val subject = this@ClassroomPresenter.subjects[position]
                            val subjectId = subject.subjectId ?: 0
                            view.setTabCount(subjectId)

                            // A subject without subjectId throws here, even though the line above
                            // used 0 for the tab count.
                            selectedSubjectId = subject.subjectId!!

                            // While a saved subject id differs from the tapped one, the view is
                            // moved to the saved subject and the id cleared, with no classroom
                            // fetch. Example: ids [3, 7], saved "7", emission 0, so selectItem(1)
                            // runs.
                            if (initialSubjectId.isNotNullOrEmpty() && selectedSubjectId.toString() != initialSubjectId) {
                                val selectedSubject = this@ClassroomPresenter.subjects.firstOrNull {
                                    subjectDetail -> subjectDetail.subjectId.toString() == initialSubjectId
                                }

                                // indexOf gives -1 when no subject has the saved id.
                                view.selectItem(this@ClassroomPresenter.subjects.indexOf(selectedSubject))
                                initialSubjectId = null
                            } else {
                                view.showMessage(subject.photoUrl.orEmpty().toAssetUrl())
                                loadClassroomDetail(selectedSubjectId)

                                if (isIndoBuild() || isPartnerBuild()) {
                                    view.reloadClassroom()
                                }
                            }
                        }
                        signals.signals.add(filterSignal)

                    // tabMode, set earlier by onVisibilityChanged or readBundleSelection, is
                    // applied only once subjects have arrived.
                    view.setViewPagerItem(tabMode)
                    view.setFabVisible(false)

                    // An empty subject list scrolls the view back to the top.
                    if (this@ClassroomPresenter.subjects.isEmpty()) view.scrollToTop()
                }
                is Result.Error -> {
                    view.setFabVisible(false)
                    view.showErrorMessage(description = subjects.error.message)
                }
                is Result.AuthError -> {}
            }
        } else {
            view.setFabVisible(false)
            view.showNetworkError()
        }
    }

    override fun setClassroomTab(position: Int) {
        // position must be a valid index into the classrooms currently held; otherwise the list
        // access throws.
        view.deleteSignal().emit(classrooms[position])
    }

    override fun onMenuLoad() {
        // The notification count is fetched only online, but the paging reset below runs in every
        // case.
        if (view.isNetworkAvailable()) scope.launch {
            val response = homeModel.countUnseenNotifications()
            view.showMenuItem(response)
        }

        RecyclerViewComponent.batchSize = 1
        RecyclerViewComponent.limitReached = false
    }

    private fun readBundleSelection() {
        // Every selection hint is read from this bundle, which is cleared at the end so each hint
        // applies once.
        val bundle = view.saveState

        initialSubjectId = bundle?.getString("SUBJECT")
        initialClassId = bundle?.getString("CLASS_ID")

        // Set true even when the bundle holds no ids; selectSubjectAndClass then only clears it.
        restoringSelection = true

        if (initialSubjectId.isNotNullOrEmpty() && initialClassId.isNotNullOrEmpty()) {
            val fromAssignment = bundle?.getBoolean("ASSIGNMENT") ?: false

            // With both ids present, tabMode follows this table. Assignment: teacher 2; others 1,
            // or 0 in edit mode. Resources: 2. Neither: teacher 1, others 0.
            tabMode = if (fromAssignment) {
                if (userType == "Teacher" ) 2 else {
                    if (!view.isEditMode) 1 else 0
                }
            } else {
                val fromResource = bundle?.getBoolean("TEACHERSRESOURCES") ?: false

                if (fromResource) 2 else {
                    if (userType == "Teacher" ) 1 else 0
                }
            }
        } else if (bundle?.getBoolean("SCHEDULE") == true) {
            // A schedule link opens page 1.
            tabMode = 1
        } else if (bundle?.getBoolean("ASSIGNMENT") == true) {
            val flowStatus = view.savedState?.getBoolean("DIALOG")
            // The grading popup listeners are bound on back only when offline and the DIALOG flag
            // is true.
            if (!view.isConnected && flowStatus == true) {
                view.backSignal.connect {
                    bindPopupSignals(this@ClassroomPresenter, view.teacherAssignmentListener)
                }
            }

            tabMode = 2
        } else if (bundle?.getString("TEACHER_RESOURCES").isNotNull()) {
            // The subject to restore comes from savedState under TEACHER_RESOURCES, not from this
            // bundle.
            initialSubjectId = view.savedState?.getString("TEACHER_RESOURCES")
            view.savedState?.putString("TEACHERSRESOURCES", null)

            // The performance popup is bound to showSignal only when the view is not refreshing.
            if (!view.isRefreshing) view.showSignal.connect {
                val resourceSignals = view.performanceClickListener

                resourceSignals["close"]?.let { signal ->
                    signal.connect { view.navigateBack() }
                    signals.signals.add(signal)
                }

                resourceSignals["openFullScreen"]?.let { signal ->
                    signal.connect { view.showError("resources/review_student_performance.mp4".toNepalUrl()) }
                    signals.signals.add(signal)
                }
            }
        }

        bundle?.clear()
    }

    private fun bindPopupSignals(
        presenter: ClassroomPresenter, map: HashMap<String, Signal<Any>>
    ) = with(presenter) {
        map["close"]?.let { signal ->
            signal.connect { view.openSettings() }
            signals.signals.add(signal)
        }

        map["openFullScreen"]?.let { signal ->
            signal.connect { view.showError("resources/grade_assignments.mp4".toNepalUrl()) }
            signals.signals.add(signal)
        }
    }

    private fun selectSubjectAndClass(subjectId: String?, classId: String?) {
        // Class ids are matched only when a subject id is given; either index is -1 when nothing
        // matches.
        if (subjectId.isNotNullOrEmpty()) {
            val matchingSubjectIndex = subjects.indexOfFirst {
                it.subjectId.toString() == subjectId
            }

            view.selectItem(matchingSubjectIndex)

            if (classId.isNotNullOrEmpty()) {
                val matchingClassIndex = classrooms.indexOfFirst {
                    it.classId.toString() == classId
                }

                view.setGridColumns(matchingClassIndex)
            }
        }

        // Cleared on every call, so the restore runs at most once per readBundleSelection.
        restoringSelection = false
    }

    private fun openJoinClass() {
        // The code the user enters is uppercased, verified, then used to join; both steps run on
        // this presenter's scope.
        view.setOnItemSelected { code: String ->
            val upperCaseCode = code.uppercase()
            view.setSwipeEnabled(true)

            verifyJoinNewClass(
                upperCaseCode,
                scope = scope,
                isLogin = view.isNetworkAvailable(),
                success = {
                    joinNewClass(
                        upperCaseCode,
                        {
                            view.setSwipeEnabled(true)
                            view.showNetworkError()
                        },
                        { classDetail ->
                            view.setSwipeEnabled(false)
                            view.showProgressDialog()
                            // After a join, a call with false takes the fetch branch: bundle hints
                            // are read again and subjects reloaded.
                            onVisibilityChanged(false)

                            // Closing the class detail calls openJoinClass again, which sets a new
                            // code callback on the view.
                            view.showClassDetail(classDetail, function = {
                                openJoinClass()
                            })
                        },
                        {
                            view.setSwipeEnabled(false)
                            view.showErrorMessage(description = it)
                        },
                        scope,
                        view.isNetworkAvailable(),
                    )
                },
                needLogin = {
                    view.setSwipeEnabled(true)
                    view.showNetworkError()
                },
                errorCallback = {
                    view.setSwipeEnabled(false)
                    view.showErrorMessage(description = it?.toString())
                }
            )
        }
    }

    override fun onPause() {
        // Cancelling job and scope drops loads still in progress, so their results never reach the
        // view.
        job.cancel()
        scope.cancel()
        // Every signal collected in signals is disabled, including those added by lazily connected
        // handlers.
        signals.disableAll()
    }
}
